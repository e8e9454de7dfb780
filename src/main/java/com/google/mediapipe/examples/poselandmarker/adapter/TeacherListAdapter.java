/*
 * Binds teacher group tiles with a title, a selection highlight shared by three views, and a count
 * of report-list entries. The add icon appears only on the last tile.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;

import java.util.List;

public class TeacherListAdapter extends SimpleAdapter<TeacherAndStudentDataEntity> {
    private RadiusTextView tvTitle;
    private RadiusTextView tvNum;
    private ImageView ivAdd;
    private RadiusRelativeLayout rlContent;
    private TeacherAndStudentDataEntity emptyEntity = new TeacherAndStudentDataEntity();
    public TeacherListAdapter(Context context, List<TeacherAndStudentDataEntity> datas) {
        super(context, R.layout.view_teacher_item, datas);
    }

    @Override
    public void setDatas(List<TeacherAndStudentDataEntity> datas) {
        super.setDatas(datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherAndStudentDataEntity item, int position) {
        tvTitle = holder.itemView.findViewById(R.id.tv_title);
        tvNum = holder.itemView.findViewById(R.id.tv_num);
        ivAdd = holder.itemView.findViewById(R.id.iv_add);
        rlContent = holder.itemView.findViewById(R.id.rl_content);
        ivAdd.setOnClickListener(holder);
        // Only the last position shows the add icon; with three tiles, that is position 2.
        if(position == datas.size()-1){
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }

        tvTitle.setText(item.getName());
        tvTitle.setSelected(item.isSelect());
        rlContent.setSelected(item.isSelect());
        tvNum.setSelected(item.isSelect());
        // The count is the size of the item's report list, so that list must not be null.
        tvNum.setText(item.getReportList().size()+"人");
    }
}
