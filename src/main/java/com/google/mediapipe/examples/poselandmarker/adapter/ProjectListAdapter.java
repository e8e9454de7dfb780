/*
 * Shows each project's name in a colored row, alternating two colors by position so that
 * neighbouring rows differ.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.entity.ProjectItemEntity;

import java.util.List;

public class ProjectListAdapter extends SimpleAdapter<ProjectItemEntity> {

    /**
     * The stored context is used to resolve the two row colors.
     */
    Context context;

    public ProjectListAdapter(Context context, List<ProjectItemEntity> data) {
        super(context, R.layout.view_project_item, data);
        this.context = context;
    }


    RadiusTextView itemView;

    @Override
    protected void convert(BaseViewHolder holder, ProjectItemEntity data, int position) {
        // The root view of view_project_item must be a RadiusTextView, or this cast throws
        // ClassCastException.
        itemView = (RadiusTextView) holder.itemView;
        // Even positions get blue and odd get green: position 0 is blue, 3 is green. The color is
        // set on every bind, so a recycled row never keeps its old color.
        if (position % 2 == 0) {
            itemView.getDelegate().setBackgroundColor(context.getColor(R.color.mp_color_blue));
        } else {
            itemView.getDelegate().setBackgroundColor(context.getColor(R.color.mp_color_green));
        }
        itemView.setText(data.getName());
    }
}
