/*
 * Lists score projects numbered 1 to 14 and, on a tap, starts InputScoreActivity with the
 * launching extras plus the chosen number under "type".
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.mediapipe.examples.poselandmarker.adapter.ScoreProjectAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySelectScoreProjectBinding;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择分数项目的界面
 */

public class SelectScoreProjectActivity extends AppCompatActivity {

    ActivitySelectScoreProjectBinding viewBinding;

    Context context ;

    ScoreProjectAdapter scoreProjectAdapter ;

    /**
     * Project numbers shown one per row; position 0 holds 1.
     */
    List<Integer> scoreProjects = new ArrayList<>() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);

        viewBinding = ActivitySelectScoreProjectBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        context = this ;

        viewBinding.title.titleBar.setTitleMainText("项目名称");
        viewBinding.title.titleBar.setOnLeftTextClickListener(v->{
           finish();
        });

        // Starting at 1 and stopping below 15 gives 14 entries, 1 through 14.
        for (int i = 1; i < 15; i++) {
            scoreProjects.add(i);
        }

        scoreProjectAdapter = new ScoreProjectAdapter(context,scoreProjects);

        scoreProjectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Extras from the launching intent are passed on with "type" added; a tap on
                // position 3 sends type 4.
                Bundle bundle = getIntent().getExtras();

                bundle.putInt("type",scoreProjects.get(position));
                ActivityUtils.startActivity(bundle, InputScoreActivity.class);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        viewBinding.rvScoreProject.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvScoreProject.setAdapter(scoreProjectAdapter);



    }
}
