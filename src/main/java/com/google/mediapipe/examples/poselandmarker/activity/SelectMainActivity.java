/*
 * Shows the main selection layout and registers the activity as click listener for its two text
 * views, the pose and object entries; both clicks reach onClick, which switches on the clicked
 * view's id.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.mediapipe.examples.poselandmarker.R;

/***
 * 主界面
 *
 */
public class SelectMainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvPose;
    private TextView tvObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_main);

        tvPose = findViewById(R.id.tv_pose);
        tvObject = findViewById(R.id.tv_object);


        tvPose.setOnClickListener(this);
        tvObject.setOnClickListener(this);
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()){


        }
    }
}
