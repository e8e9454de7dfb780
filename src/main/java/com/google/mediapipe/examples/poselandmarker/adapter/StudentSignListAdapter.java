/*
 * Binds rows of a sign-in student list, showing remaining class hours and name. Which action
 * buttons appear depends on signType and on the groupName set by the caller. Each row forwards its
 * button clicks to the view holder. setGroupName and setSignType only change fields, so rows
 * change on the next bind.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;

import java.util.List;

public class StudentSignListAdapter extends SimpleAdapter<TeacherAndStudentDataEntity.StudentData> {
    private TextView tvNum;
    private TextView tvName;
    private RelativeLayout rlRemark;
    private RadiusTextView tvRemark;
    private RadiusTextView tvChangeGroup;
    private RadiusTextView tvSignSelf;
    private RadiusTextView tvAddFace;
    private RadiusTextView tvChangeInfo;
    private RadiusTextView tvChangeHour;
    private int signType;
    private RadiusTextView tvReport;
    private CheckBox cbTest;
    private Spinner spGroup;
    private String lessonId;
    /**
     * An empty group name takes the else branch in convert: the add-face button is hidden and the
     * remark is shown.
     */
    private String groupName = "";

    public StudentSignListAdapter(Context context, List<TeacherAndStudentDataEntity.StudentData> datas, int signType, String lessonId) {
        super(context, R.layout.view_student_sign_item, datas);
        this.signType = signType;
        this.lessonId = lessonId;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherAndStudentDataEntity.StudentData item, int position) {
        tvNum = holder.itemView.findViewById(R.id.tv_num);
        tvName = holder.itemView.findViewById(R.id.tv_name);
        rlRemark = holder.itemView.findViewById(R.id.rl_remark);
        tvRemark = holder.itemView.findViewById(R.id.tv_remark);
        tvChangeGroup = holder.itemView.findViewById(R.id.tv_change_group);
        tvReport = holder.itemView.findViewById(R.id.tv_report);
        tvSignSelf = holder.itemView.findViewById(R.id.tv_sign_self);
        cbTest = holder.itemView.findViewById(R.id.cb_test);
        spGroup = holder.itemView.findViewById(R.id.sp_group);
        tvAddFace = holder.itemView.findViewById(R.id.tv_add_face);
        tvChangeInfo = holder.itemView.findViewById(R.id.tv_change_info);
        tvChangeHour = holder.itemView.findViewById(R.id.tv_change_hour);

        // Whole values drop their trailing zero: 3.0 becomes "3.0", which ends in "0", so 3 is
        // shown. A value like 2.5 is shown as is.
        String residueClasshour = String.valueOf(item.getResidueClasshour());
        if(residueClasshour.endsWith("0")) {
            tvNum.setText(""+(int)item.getResidueClasshour());
        } else {
            tvNum.setText(residueClasshour);
        }
        tvName.setText(item.getRealName());

        tvSignSelf.setOnClickListener(holder);
        tvReport.setVisibility(View.VISIBLE);
        // signType 0 shows the change-group and change-hour buttons. Any other value shows the
        // sign-self button instead.
        if (signType == 0) {
            tvSignSelf.setVisibility(View.GONE);
            tvChangeGroup.setVisibility(View.VISIBLE);
            tvChangeHour.setVisibility(View.VISIBLE);
        } else {
            tvSignSelf.setVisibility(View.VISIBLE);
            tvChangeGroup.setVisibility(View.GONE);
            tvChangeHour.setVisibility(View.GONE);
        }
        // Needs an exact match with this literal. In that group, the add-face button appears only
        // for face status 1.
        if(groupName.equals("未签到")) {
            tvAddFace.setVisibility(item.getFaceStatus() ==1?View.VISIBLE:View.GONE);
            tvRemark.setVisibility(View.GONE);
        } else {
            tvAddFace.setVisibility(View.GONE);
            tvRemark.setVisibility(View.VISIBLE);
        }

        tvSignSelf.setOnClickListener(holder);
        tvChangeGroup.setOnClickListener(holder);
        tvAddFace.setOnClickListener(holder);
        tvReport.setOnClickListener(holder);
        tvChangeInfo.setOnClickListener(holder);
        tvChangeHour.setOnClickListener(holder);
        tvRemark.setOnClickListener(holder);
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * This does not redraw rows. The caller must notify the adapter for the change to show.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }
}
