/*
 * Shows the students of a sign-in group as radio buttons, each checked from its entity's flag and
 * labelled with the student's name. A suffix marks students whose class flag is 0.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;

import com.aries.ui.view.radius.RadiusRadioButton;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SignGroupDataEntity;

import java.util.List;

public class SignGroupSubListAdapter extends SimpleAdapter<SignGroupDataEntity.ListBeanX.ListBean> {


    /**
     * Held for callers through getIndex and setIndex; nothing in this adapter reads it.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public SignGroupSubListAdapter(Context context, List<SignGroupDataEntity.ListBeanX.ListBean> data) {
        super(context, R.layout.view_sign_group_sub_item, data);
    }


    RadiusRadioButton cbName;

    @Override
    protected void convert(BaseViewHolder holder, SignGroupDataEntity.ListBeanX.ListBean data, int position) {
        // The root view of view_sign_group_sub_item must be a RadiusRadioButton, or this cast
        // throws ClassCastException.
        cbName = (RadiusRadioButton) holder.itemView;
        // Checked state comes from the entity on every bind, so a recycled row shows this
        // student's state instead of the previous one.
        cbName.setChecked(data.isCheck());

        // Only a getIsThisClass value of 0 adds the suffix; any other value shows the name alone.
        cbName.setText(data.getStudentName() + (data.getIsThisClass() == 0 ? "(非本班)" : ""));
    }
}
