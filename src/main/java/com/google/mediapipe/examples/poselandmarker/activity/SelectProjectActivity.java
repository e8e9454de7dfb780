/*
 * Hosts the screens for one lesson as pages of a ViewPager under a tab bar. The lesson JSON and a
 * role come from the launching intent and both go to ControlFragment; role 1 also gets a
 * ReportFragment with the tab bar shown, while any other role gets only the control page and a
 * hidden tab bar. Tab taps move the pager and page swipes move the selected tab, so the two stay
 * in step.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.tab.CommonTabLayout;
import com.aries.ui.view.tab.listener.CustomTabEntity;
import com.aries.ui.view.tab.listener.OnTabSelectListener;
import com.blankj.utilcode.util.GsonUtils;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.entity.TabEntity;
import com.google.mediapipe.examples.poselandmarker.fragment.tice.ControlFragment;
import com.google.mediapipe.examples.poselandmarker.fragment.tice.ReportFragment;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;

import java.util.ArrayList;

/**
 * 选择项目的页面
 */
public class SelectProjectActivity extends AppCompatActivity {


    /**
     * Filled once in onCreate; the pager adapter reads its size and items, so list order is page
     * order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Indexed by page position, like the two icon arrays below, and read by both the tab bar and
     * the pager adapter.
     */
    private final String[] mTitles = {"控制", "报表"};
    private final int[] mIconSelectIds = {
            R.mipmap.ic_control_white, R.mipmap.ic_report_white};
    private final int[] mIconUnSelectIds = {
            R.mipmap.ic_control_white, R.mipmap.ic_report_white};

    private ViewPager vpProject;
    private CommonTabLayout tlProject;

    /**
     * Read from the intent with 0 as the default; only 1 adds the report page.
     */
    private int roleType = 0 ;

    private LessonListDataEntity lessonData ;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_project);


        roleType = getIntent().getIntExtra("role",0);
        // The lesson is parsed from JSON and serialised again for each fragment it is handed to.
        lessonData = GsonUtils.fromJson(getIntent().getStringExtra("lesson"),LessonListDataEntity.class);

        tlProject = findViewById(R.id.tl_project);
        vpProject = findViewById(R.id.vp_project);
        //添加选中界面
        mFragments.add(ControlFragment.newInstance(roleType,GsonUtils.toJson(lessonData)));

        if (roleType ==1){
            mFragments.add(ReportFragment.newInstance(roleType,GsonUtils.toJson(lessonData)));
            tlProject.setVisibility(View.VISIBLE);
        }else {
            tlProject.setVisibility(View.GONE);

        }

        //viewpage的适配器
        vpProject.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Both tabs are built from mTitles even when only the control page exists; in that case
        // the tab bar is hidden.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],
                    mIconSelectIds[i],
                    mIconUnSelectIds[i]));
        }

        tlProject.setTabData(mTabEntities);
        //tab的点击事件
        tlProject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpProject.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The pager always opens on the control page.
        vpProject.setCurrentItem(0);

        vpProject.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tlProject.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves the fragments already built in mFragments rather than creating them, and titles each
     * page from mTitles by the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);

        }

    }

}
