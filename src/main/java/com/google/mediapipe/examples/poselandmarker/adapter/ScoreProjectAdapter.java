/*
 * Shows each sport type code in the list as its fixed display label, one row per code. The codes
 * are the SportTypeEntity constants, the same ones InsertStudentScoreAdapter switches on to choose
 * input fields, so a code added there needs a label case here too.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.entity.SportTypeEntity;

import java.util.List;

/**
 * Items are plain Integer codes, not entities, so the list order is the order in which the labels
 * appear.
 */
public class ScoreProjectAdapter extends SimpleAdapter<Integer> {


    public ScoreProjectAdapter(Context context, List<Integer> data) {
        super(context, R.layout.view_score_project_item, data);
    }


    RadiusTextView tvTitle;

    @Override
    protected void convert(BaseViewHolder holder, Integer data, int position) {
        // The root view of view_score_project_item must be a RadiusTextView, or this cast throws
        // ClassCastException.
        tvTitle = (RadiusTextView) holder.itemView;

        // Switching on the Integer unboxes it, so a null item throws NullPointerException. A code
        // with no case leaves the text set by the row's previous bind.
        switch (data) {
            case SportTypeEntity.SPORT_TYPE_JUMP_ROPE:
                tvTitle.setText("1分钟跳绳");
                break;
            case SportTypeEntity.SPORT_TYPE_SIT_UPS:
                tvTitle.setText("1分钟仰卧起坐");
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS:
                tvTitle.setText("50米跑");
                break;
            case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY:
                tvTitle.setText("肺活量");
                break;
            case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND:
                tvTitle.setText("坐位体前屈");
                break;
            case SportTypeEntity.SPORT_TYPE_BMI:
                tvTitle.setText("体重指数(BMI)");
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS_X8:
                tvTitle.setText("50米跑x8");
                break;
            case SportTypeEntity.SPORT_TYPE_1000M_OR_800M:
                // This label names two variants of the run under one type code.
                tvTitle.setText("1000\u2f76跑(男)/800\u2f76跑(\u2f25)");
                break;
            case SportTypeEntity.SPORT_TYPE_LONG_JUMP:
                tvTitle.setText("立定跳远");
                break;
            case SportTypeEntity.SPORT_TYPE_UP_BODY:
                // This label also names two variants under one type code.
                tvTitle.setText("引体向上(男)/1分钟仰卧起坐(\u2f25)");
                break;
            case SportTypeEntity.SPORT_TYPE_FIFTEEN_METERS:
                tvTitle.setText("15米绕障碍跑");
                break;
            case SportTypeEntity.SPORT_TYPE_BALANCE_BEAM:
                tvTitle.setText("走平衡木");
                break;
            case SportTypeEntity.SPORT_TYPE_TWO_FOOT_JUMP:
                tvTitle.setText("双脚连续跳");
                break;
            case SportTypeEntity.SPORT_TYPE_GRIP:
                tvTitle.setText("握力");
                break;
        }
    }
}
