package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;

import java.util.List;

/**
 * Items are project type codes 1..14, the same codes StudentScoreEntity.getType uses in
 * InsertStudentScoreAdapter. Each code maps to a fixed title.
 */
public class ScoreProjectAdapter extends SimpleAdapter<Integer> {


    public ScoreProjectAdapter(Context context, List<Integer> data) {
        super(context, R.layout.view_score_project_item, data);
    }


    RadiusTextView tvTitle;

    @Override
    protected void convert(BaseViewHolder holder, Integer data, int position) {
        tvTitle = (RadiusTextView) holder.itemView;

        // A code outside 1..14 sets no text, so a reused row keeps its earlier title. A null item
        // throws NullPointerException when unboxed here.
        switch (data) {
            case 1:
                tvTitle.setText("1分钟跳绳");
                break;
            case 2:
                tvTitle.setText("1分钟仰卧起坐");
                break;
            case 3:
                tvTitle.setText("50米跑");
                break;
            case 4:
                tvTitle.setText("肺活量");
                break;
            case 5:
                tvTitle.setText("坐位体前屈");
                break;
            case 6:
                tvTitle.setText("体重指数(BMI)");
                break;
            case 7:
                tvTitle.setText("50米跑x8");
                break;
            case 8:
                tvTitle.setText("1000\u2f76跑(男)/800\u2f76跑(\u2f25)");
                break;
            case 9:
                tvTitle.setText("立定跳远");
                break;
            case 10:
                tvTitle.setText("引体向上(男)/1分钟仰卧起坐(\u2f25)");
                break;
            case 11:
                tvTitle.setText("15米绕障碍跑");
                break;
            case 12:
                tvTitle.setText("走平衡木");
                break;
            case 13:
                tvTitle.setText("双脚连续跳");
                break;
            case 14:
                tvTitle.setText("握力");
                break;
        }
    }
}
