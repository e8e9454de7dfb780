/*
 * Shows one line of text per face-sign student, joining a class marker, the name, the sex and a
 * grade suffix with dashes.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.widget.TextView;

import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.http.entity2.FaceSignStudentEntity;

import java.util.List;

public class StudentUnsignAdapter extends SimpleAdapter<FaceSignStudentEntity.ListBean> {
    TextView tvTitle;
    public StudentUnsignAdapter(Context context, List<FaceSignStudentEntity.ListBean> datas) {
        super(context, R.layout.view_unsign_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, FaceSignStudentEntity.ListBean item, int position) {
        tvTitle = holder.itemView.findViewById(R.id.tv_title);

        // Grades 1–6 become a numbered suffix, so 3 gives "-3年级". Grades 7, 8, 9 and 21 or 22 have
        // named suffixes. Grade 0, negative grades, 10–20 and anything above 22 get no suffix.
        String gradeSuffix = "";
        if(item.getGrade() > 0 && item.getGrade() < 7){
            gradeSuffix = "-"+item.getGrade()+"年级";
        } else if(item.getGrade() > 6){
            switch (item.getGrade()){
                case 7:
                    gradeSuffix = "-初一";
                    break;
                case 8:
                    gradeSuffix = "-初二";
                    break;
                case 9:
                    gradeSuffix = "-初三";
                    break;
                case 21:
                case 22:
                    gradeSuffix = "-初中毕业";
                    break;
            }
        }

        // isThisClass 1 picks one marker and any other value the other. The same holds for sex 1
        // against any other value.
        tvTitle.setText((item.getIsThisClass() == 1?"本班-":"非本班-")+item.getStudentName()+"-"+ (item.getSex() ==1?"男":"女") + gradeSuffix);


    }
}
