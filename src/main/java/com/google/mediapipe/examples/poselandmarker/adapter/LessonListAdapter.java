/*
 * Shows each lesson's name as the text of the row's root view, reusing the project-item row
 * layout.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;

import java.util.List;

public class LessonListAdapter extends SimpleAdapter<LessonListDataEntity> {

    Context context;

    public LessonListAdapter(Context context, List<LessonListDataEntity> data) {
        super(context, R.layout.view_project_item, data);
        this.context = context;
    }


    RadiusTextView itemView;

    @Override
    protected void convert(BaseViewHolder holder, LessonListDataEntity data, int position) {
        // The root view of view_project_item must be a RadiusTextView, or this cast throws
        // ClassCastException.
        itemView = (RadiusTextView) holder.itemView;
        itemView.setText(data.getName());
    }
}
