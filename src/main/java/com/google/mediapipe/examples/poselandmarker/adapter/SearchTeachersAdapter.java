/*
 * Lists teacher search results by name, one row each, writing the name into the tv_title view of
 * the view_unsign_item layout.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.widget.TextView;

import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SearchTeacherEntity;

import java.util.List;

public class SearchTeachersAdapter extends SimpleAdapter<SearchTeacherEntity> {


    public SearchTeachersAdapter(Context context, List<SearchTeacherEntity> data) {
        super(context, R.layout.view_unsign_item, data);
    }

    TextView tvTitle;

    @Override
    protected void convert(BaseViewHolder holder, SearchTeacherEntity data, int position) {
        // The view is looked up again on every bind, so the field always points at the row being
        // bound.
        tvTitle = holder.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(data.getName());
    }
}
