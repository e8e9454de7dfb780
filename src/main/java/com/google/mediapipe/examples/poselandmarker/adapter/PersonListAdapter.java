/*
 * Lists people by real name, showing the selection flag from each UserCollectInfoEntity as the
 * selected state of the row's root layout.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserCollectInfoEntity;

import java.util.List;

public class PersonListAdapter extends SimpleAdapter<UserCollectInfoEntity> {


    Context context;


    public PersonListAdapter(Context context, List<UserCollectInfoEntity> data) {
        super(context, R.layout.view_person_item, data);
        this.context = context;
    }


    RadiusRelativeLayout itemView;
    private TextView tvTitle;
    private ImageView ivPeople;

    @Override
    protected void convert(BaseViewHolder holder, UserCollectInfoEntity data, int position) {
        // The root view of view_person_item must be a RadiusRelativeLayout, or this cast throws
        // ClassCastException.
        itemView = (RadiusRelativeLayout) holder.itemView;

        tvTitle = itemView.findViewById(R.id.tv_title);
        // Selected state is set on every bind, so a recycled row takes this entity's flag instead
        // of the previous row's.
        itemView.setSelected(data.isSelect());

        tvTitle.setText(data.getRealName());

    }
}
