/*
 * Shows each tenant's name in a row whose root view is itself the text view.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.UserInfoAndTenantListDataEntity;

import java.util.List;

public class TenantListAdapter extends SimpleAdapter<UserInfoAndTenantListDataEntity.UserTenantListBean> {
    Context context;
    RadiusTextView itemView;
    public TenantListAdapter(Context context, List<UserInfoAndTenantListDataEntity.UserTenantListBean> datas) {
        super(context, R.layout.view_project_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoAndTenantListDataEntity.UserTenantListBean item, int position) {
        // The layout's root view must be a RadiusTextView, or this cast throws.
        itemView = (RadiusTextView) holder.itemView;
        itemView.setText(item.getTenantName());
    }
}
