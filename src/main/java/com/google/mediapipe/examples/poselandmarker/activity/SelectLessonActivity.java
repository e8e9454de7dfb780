/*
 * Lets the user pick a school and a date, loads that day's lessons from the server and opens a
 * chosen lesson in SelectProjectActivity. onResume drives loading: on the first visit it fetches
 * the school list, which fills the spinner, stores the first school's id in MyApplication and
 * loads lessons; later visits only reload lessons. The spinner, the date picker and the refresh
 * icon each call getLessonList, which replaces lessonEntities and pushes it into the adapter that
 * initAdapter builds on first use. The search box filters lessonEntities locally by name without a
 * network call, and getLessonList reapplies the same filter after every successful reload.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.LessonListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySelectLessonBinding;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SchoolListDataEntity;
import com.google.mediapipe.examples.poselandmarker.setting.SeetingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/***
 * 选择课程
 *
 * */
public class SelectLessonActivity extends AppCompatActivity {
    /**
     * Holds the activity itself, set in onCreate, and is used for the adapter, the layout manager
     * and starting the settings screen.
     */
    private Context context;
    private ActivitySelectLessonBinding viewBinding;
    /**
     * Full lesson list from the last successful load; search results are separate filtered lists
     * built from it, so this list itself is only ever replaced, never narrowed.
     */
    List<LessonListDataEntity> lessonEntities = new ArrayList<>();

    private LessonListAdapter lessonListAdapter;

    /**
     * Current search text, null until the watcher first fires; both null and empty mean no filter.
     */
    private String searchStr ;

    /**
     * Set only when the spinner reports a selection; lesson clicks read its tenant id.
     */
    SchoolListDataEntity.RowsBean currentSchool ;
    List<LessonListDataEntity> searchLessonList ;
    /**
     * Date in yyyy-MM-dd form, shared by the header label, MyApplication and each lesson request.
     */
    private String dateStr;

    /**
     * Parallel to schoolListData by index, so a spinner position picks the matching school in both
     * lists.
     */
    private List<String> schoolNames;

    private String spTxt;
    List<SchoolListDataEntity.RowsBean>  schoolListData ;
    /**
     * Taken from the launching intent and only forwarded to the share screen.
     */
    String tenantId ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState) ;


        viewBinding = ActivitySelectLessonBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        context = this ;

        // Passes true so the reload also clears the search text and confirms with a toast.
        viewBinding.ivRefresh.setOnClickListener(v->getLessonList(true));

        // Today's date is stored in MyApplication before any lesson request is made.
        dateStr = TimeUtils.date2String(TimeUtils.getNowDate(),"yyyy-MM-dd");
        viewBinding.tvDate.setText("日期："+dateStr);
        MyApplication.getInstance().setLessonDate(dateStr);

        tenantId  = getIntent().getStringExtra("tenantId") ;


        // Tapping the date label toggles the picker between shown and hidden.
        viewBinding.tvDate.setOnClickListener(v->{
            viewBinding.dpDate.setVisibility(viewBinding.dpDate.getVisibility() == View.VISIBLE ?View.GONE:View.VISIBLE);
        });


        viewBinding.dpDate.setOnDateChangedListener(new DatePicker.OnDateChangedListener(){

            @Override
            public void onDateChanged(DatePicker v, int year, int monthOfYear,
                                      int dayOfMonth) {

                // DatePicker months are zero-based, so one is added, and month and day are
                // zero-padded to two digits; month index 2 with day 7 gives "-03-07", matching the
                // format built at startup.
                int currentMonth = monthOfYear+1 ;
                String currentMonthStr =  currentMonth < 10?"0"+currentMonth:String.valueOf(currentMonth);
                String currentDayStr =  dayOfMonth < 10?"0"+dayOfMonth:String.valueOf(dayOfMonth);
                dateStr = year +"-" +currentMonthStr+"-"+currentDayStr ;
                viewBinding.tvDate.setText("日期："+dateStr);
                // The picker closes after a pick, and the new date is stored before the lessons
                // are reloaded for it.
                viewBinding.dpDate.setVisibility(View.GONE);
                MyApplication.getInstance().setLessonDate(dateStr);
                // 重新获取课程
                getLessonList(false);

            }
        });

        // A tap anywhere on the content area closes an open picker.
        viewBinding.rlContent.setOnClickListener(v->{
            viewBinding.dpDate.setVisibility(View.GONE);
        });

        viewBinding.tvDataChart.setOnClickListener(v->{
                    Bundle bundle  = new Bundle();
                    bundle.putInt("type",1);
                    // The chart page receives the current user token as a query parameter.
                    bundle.putString("url","https://charts.example/app-chart?token="+ MyApplication.getInstance().getUserToken());
                    bundle.putString("title","数据看板");
                    bundle.putString("subTitle","");
                    ActivityUtils.startActivity(bundle,WebViewActivity.class);
                });

        viewBinding.etSreach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //这里的s即搜索内容
                searchStr = s.toString() ;
                // Text can change before the first lesson load has created the adapter, so it is
                // built here on demand.
                if (lessonListAdapter == null) {

                    initAdapter(); // 只有在 lessonListAdapter 为 null 时才创建并初始化
                }

                // Clearing the text shows the full list again; any other text keeps the lessons
                // whose name contains it as a case-sensitive substring.
                if (TextUtils.isEmpty(searchStr)){
                    lessonListAdapter.setDatas(lessonEntities);
                }else {

                    List<LessonListDataEntity> searchLessons = lessonEntities.stream().filter(lessonListDataEntity -> lessonListDataEntity.getName().contains(searchStr)).collect(Collectors.toList());
                    lessonListAdapter.setDatas(searchLessons);
                }

            }
        });


        viewBinding.seeting.setOnClickListener(v->{
            startActivity(new Intent(context,SeetingActivity.class));
        });

        viewBinding.tvShare.setOnClickListener(v->{
                    Bundle bundle  = new Bundle() ;
                    bundle.putString("tenantId",tenantId);
                    ActivityUtils.startActivity(bundle,SelectShareWxActivity.class);
                });


    }


    /**
     * Needs a non-null, non-empty schoolListData, which getSchoolList checks before calling this;
     * the names keep the same order as the school rows.
     */
    private void initSchoolSp() {

        // 动态生成字符串类型的数组
         schoolNames = new ArrayList<>();


        schoolNames = schoolListData.stream()
                .map(SchoolListDataEntity.RowsBean::getName)
                .collect(Collectors.toList());


        // 创建适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.view_spinner_lesson_item, schoolNames);

        // 将适配器关联到 Spinner
        viewBinding.spSchool.setAdapter(adapter);

        // The first school is the default until the spinner reports a selection.
        if(!schoolNames.isEmpty()){
            spTxt = schoolNames.get(0) ;
        }


        // 设置下拉列表项点击监听器
        viewBinding.spSchool.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 在这里处理用户选择的下拉列表项
                spTxt = schoolNames.get(position);
                // The id goes to MyApplication before the lesson reload, and the search text is
                // cleared afterward so the new school's list is not left under the old filter.
                currentSchool = schoolListData.get(position) ;
                MyApplication.getInstance().setSchoolId(currentSchool.getId());
                getLessonList(false);

                // 清空输入
                viewBinding.etSreach.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }



    /**
     * Creates the adapter and RecyclerView wiring only once; later calls just push the current
     * lessonEntities into the existing adapter.
     */
    private void initAdapter() {

        if (lessonListAdapter == null) {

            lessonListAdapter = new LessonListAdapter(context, lessonEntities);
            viewBinding.rvTiceLesson.setLayoutManager(new LinearLayoutManager(context));
            viewBinding.rvTiceLesson.setAdapter(lessonListAdapter);

            lessonListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    //跳转界面
                    Bundle bundle = new Bundle() ;
                    // Reads from the adapter's current data, not lessonEntities, so the
                    // position matches a filtered list.
                    bundle.putString("lesson", GsonUtils.toJson(lessonListAdapter.getDatas().get(position)));
                    // Tenant id comes from the spinner's current school, and role from SPUtils
                    // with 0 as the default; SelectProjectActivity shows its report tab only for
                    // role 1.
                    bundle.putInt("tenantId",currentSchool.getTenantId());
                    bundle.putInt("role", SPUtils.getInstance().getInt("role", 0));
                    ActivityUtils.startActivity(bundle, SelectProjectActivity.class);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                    
                }
            });
        } else {
            lessonListAdapter.setDatas(lessonEntities);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Until the school list has loaded, the school list is fetched first; after that,
        // returning to this screen only refreshes the lessons for the stored date.
        if(schoolListData!=null){
            getLessonList(false);
        }else{
            getSchoolList();
        }

    }

    /**
     * Replaces the full lesson list for dateStr and reapplies any search text, so a filtered view
     * survives a reload. A refused answer keeps the list as it is and shows the server's message.
     */
    private void getLessonList(boolean isUser){
        NetApiUtil.getLessonList(this, dateStr, new EntityCallBack<ResultVo<List<LessonListDataEntity>>>() {
            @Override
            public void onResult(ResultVo<List<LessonListDataEntity>> entity) {
                if (entity.getCode() != 200) {
                    ToastUtils.showShort(entity.getMsg());
                    return;
                }
                // initAdapter either builds the adapter around this new list or pushes it in with
                // setDatas, so the full list is shown before the search filter below narrows it.
                lessonEntities = entity.getData() ;
                initAdapter();

                if (isUser){
                    // Clearing the text fires the watcher, which empties searchStr, so the filter
                    // below is skipped.
                    viewBinding.etSreach.setText("");
                    ToastUtils.showShort("课程已刷新");
                }

                if (!TextUtils.isEmpty(searchStr)){

                    List<LessonListDataEntity> searchLessons = lessonEntities.stream().filter(lessonListDataEntity -> lessonListDataEntity.getName().contains(searchStr)).collect(Collectors.toList());
                    lessonListAdapter.setDatas(searchLessons);
                }
            }
        });
    }

    /**
     * On success with rows, the first school's id is stored before the spinner is built, so the
     * following lesson request already has a school set.
     */
    private void getSchoolList(){
        NetApiUtil.getSchoolList(this,  new EntityCallBack<SchoolListDataEntity>() {
            @Override
            public void onResult(SchoolListDataEntity entity) {
                if(entity.getCode()==200){
                    schoolListData = entity.getRows();

                    // With no schools, a toast is shown and loading stops, leaving the spinner
                    // empty and no lessons requested.
                    if (schoolListData==null||schoolListData.size()==0){
                        ToastUtils.showShort("学校列表为空");
                        return;
                    }

                    MyApplication.getInstance().setSchoolId( schoolListData.get(0).getId());
                    initSchoolSp();
                    getLessonList(false);
                }else{
                    // A refused answer leaves schoolListData as it was, so on the first load the
                    // next onResume asks for schools again.
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }
}
