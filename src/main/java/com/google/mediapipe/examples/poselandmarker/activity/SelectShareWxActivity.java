/*
 * Offers two mini-program share options and opens WxShareDetailsActivity for either, passing on
 * the launching extras with "type" 0 for the student option and 1 for the report option.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySelectShareWxBinding;

public class SelectShareWxActivity extends AppCompatActivity {


    ActivitySelectShareWxBinding viewBinding ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = ActivitySelectShareWxBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.title.titleBar.setTitleMainText("小程序分享");
        viewBinding.title.titleBar.setOnLeftTextClickListener(v->{
            finish();
        });

        // One bundle is shared by both listeners, including the tenantId put by
        // SelectLessonActivity; each click sets "type" again just before starting, so the value
        // sent always matches the option tapped.
        Bundle bundle  = getIntent().getExtras();

        viewBinding.tvShareStudent.setOnClickListener(v->{
            bundle.putInt("type",0);
            ActivityUtils.startActivity(bundle,WxShareDetailsActivity.class);

        });
        viewBinding.tvShareReport.setOnClickListener(v->{
            bundle.putInt("type",1);
            ActivityUtils.startActivity(bundle,WxShareDetailsActivity.class);
        });




    }
}
