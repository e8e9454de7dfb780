/*
 * Shows a form that either creates a student and signs them into a lesson (type 0) or edits an
 * existing student (any other type), as chosen by the "type" intent extra. In add mode the teacher
 * list and the lesson arrive as JSON extras, the teacher spinner is filled at once, and the grade
 * list is fetched on every resume. In edit mode the student's details are fetched first and only
 * then the grade list, so that the grade spinner can preselect the stored grade. Spinner and radio
 * listeners keep teacherIndex, gradeIndex and sex up to date, and the commit button reads these
 * fields to build the request for whichever mode applies.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySignDetailsBinding;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity2.AddAndSignPostEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentDetailsInfoEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentGradeListEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * StudentAddActivity用于添加和修改学生信息的Activity。
 */
public class StudentAddActivity extends AppCompatActivity {

    // 视图绑定
    private ActivitySignDetailsBinding viewBinding;
    // 学生信息实体
    private StudentDetailsInfoEntity studentInfo;
    // 性别
    private int sex;
    // 操作类型：0-添加，其他-修改
    private int type;
    // 年级列表
    private List<StudentGradeListEntity> gradeListEntities;
    // 年级名称列表
    private List<String> gradeData = new ArrayList<>();
    // 年级索引
    private int gradeIndex;
    // 课程数据
    private LessonListDataEntity lessonData;
    // 添加签到请求实体
    private AddAndSignPostEntity addAndSignPostEntity;
    // 老师和学生数据实体列表
    private List<TeacherAndStudentDataEntity> teacherAndStudentDataEntities;
    // 分组名称列表
    private List<CharSequence> groupData = new ArrayList<>();
    // 老师索引
    private int teacherIndex;

    /**
     * Activity创建时的处理，初始化布局和数据。
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化View Binding
        viewBinding = ActivitySignDetailsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        // 获取操作类型
        type = getIntent().getIntExtra("type",0);
        // Any type other than 0 takes the edit path, and a missing extra reads as 0, so the
        // default is add mode.
        if (type == 0){ // 添加操作
            // 获取从Intent中传递过来的老师和学生数据列表
            teacherAndStudentDataEntities = GsonUtils.fromJson(getIntent().getStringExtra("teachers"),new TypeToken<List<TeacherAndStudentDataEntity>>() {}.getType());
            // 获取课程数据
            lessonData = GsonUtils.fromJson(getIntent().getStringExtra("lesson"), LessonListDataEntity.class);
            // 初始化分组下拉框
            initGroupList();
            // 显示分组区域
            viewBinding.rlGroup.setVisibility(View.VISIBLE);
            // 设置标题为课程名称
            viewBinding.title.titleBar.setTitleMainText(lessonData.getName());
        }else { // 修改操作
            // Edit mode needs a "student" JSON extra. Its studentId must be a numeric string,
            // because it is passed through Integer.parseInt below.
            TeacherAndStudentDataEntity.StudentData studentData = GsonUtils.fromJson(getIntent().getStringExtra("student"), TeacherAndStudentDataEntity.StudentData.class);
            // 隐藏分组区域
            viewBinding.rlGroup.setVisibility(View.GONE);
            // 设置标题为学生姓名
            viewBinding.title.titleBar.setTitleMainText(studentData.getRealName());
            // 设置姓名和备注信息
            viewBinding.etName.setText(studentData.getRealName());
            viewBinding.etRemark.setText(studentData.getRemark());
            // 获取学生详细信息
            NetApiUtil.getStudentInfo(this, Integer.parseInt(studentData.getStudentId()), new EntityCallBack<ResultVo<StudentDetailsInfoEntity>>() {
                @Override
                public void onResult(ResultVo<StudentDetailsInfoEntity> resultVo) {
                    // Only code 200 counts as success. The detail entity is stored before
                    // getGradeList runs because initGradeList reads studentInfo to preselect the
                    // student's grade. Without it, the grade spinner would open at its first
                    // entry.
                    if (resultVo.getCode() == 200){ // 请求成功
                        // 获取学生信息实体
                        studentInfo = resultVo.getData();
                        // 设置性别
                        viewBinding.rbMan.setChecked(studentInfo.getSex() == 1);
                        // A stored sex of 1 checks the male button and 0 checks the female one.
                        // Any other value leaves both buttons unchecked.
                        viewBinding.rbWoman.setChecked(studentInfo.getSex() == 0);
                        // 获取年级列表数据
                        getGradeList();
                    }else {
                        ToastUtils.showShort(resultVo.getMsg()+":"+resultVo.getCode());
                    }
                }
            });
        }
        // 初始化性别选择监听器
        viewBinding.rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // sex keeps its default 0 until this group reports a change. Picking rb_man gives
                // 1, and any other button gives 0.
                sex = checkedId == R.id.rb_man? 1 : 0;// 根据选择的性别设置sex变量值
            }
        });
        // 设置标题栏左键单击监听器
        viewBinding.title.titleBar.setOnLeftTextClickListener(view -> finish());
        // 根据操作类型设置提交按钮的文本
        viewBinding.tvCommit.setText(type == 0?"提交并签到":"修改");
        // 设置提交按钮的单击监听器
        viewBinding.tvCommit.setOnClickListener(view -> {
            if (type == 0){ // 添加操作
                commitAddStudent();
            }else { // 修改操作
                changeStudentInfo();
            }
        });
    }

    /**
     * 当activity重新变成可见状态时的处理，如果为添加操作则重新获取年级列表数据。
     */
    @Override
    protected void onResume() {
        // Add mode refetches grades on every resume, which also covers the first display because
        // onResume follows onCreate. Edit mode fetches grades only from the detail callback.
        super.onResume();
        // 如果操作类型为添加
        if (type == 0){
            // 获取年级列表数据
            getGradeList();
        }
    }

    /**
     * 获取年级列表数据
     */
    private void getGradeList() {
        // On success, gradeListEntities and gradeData are both replaced. A null data payload
        // leaves the earlier lists and the spinner as they were. gradeData holds the names in the
        // same order as the entities, so a spinner position is also an index into
        // gradeListEntities.
        NetApiUtil.getGradeList(this, new EntityCallBack<ResultVo<List<StudentGradeListEntity>>>() {
            @Override
            public void onResult(ResultVo<List<StudentGradeListEntity>> resultVo) {
                if (resultVo.getCode() == 200){ // 请求成功
                    if (resultVo.getData() != null){ // 返回数据不为空
                        // 设置年级列表数据
                        gradeListEntities = resultVo.getData();
                        // 获取年级名称列表
                        gradeData = resultVo.getData().stream().map(StudentGradeListEntity::getName).collect(Collectors.toList());
                        // 初始化年级下拉框
                        initGradeList();
                    }
                }else {
                    ToastUtils.showShort(resultVo.getMsg());
                }
            }
        });
    }

    /**
     * 初始化年级下拉框
     */
    private void initGradeList() {
        // 创建一个ArrayAdapter对象，用于将年级名称列表数据和年级下拉框绑定起来
        ArrayAdapter adapter = new ArrayAdapter<String>(StudentAddActivity.this, R.layout.view_spinner_group_item, gradeData);
        // 将适配器设置为年级下拉框的数据源
        viewBinding.spGrade.setAdapter(adapter);
        // 设置年级下拉框的选项选择监听器
        viewBinding.spGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 更新年级下拉框的选项选择索引值
                gradeIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only in edit mode, where studentInfo is set, is the stored grade id looked up. The first
        // entity whose id matches is selected in the spinner. If nothing matches, the spinner
        // keeps its default position.
        if (studentInfo != null){ // 如果学生信息实体不为空
            for (int i=0;i<gradeListEntities.size();i++){
                // 判断当前年级实体类的ID是否等于学生信息实体类的年级
                if (gradeListEntities.get(i).getId() == studentInfo.getGrade()){ // 如果相等
                    // 将年级下拉框的选项选择索引值设置为当前年级实体类的索引值
                    viewBinding.spGrade.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * 初始化分组下拉框
     */
    private void initGroupList() {
        // 使用Java 8的Stream API将老师和学生数据列表中的姓名取出，并将结果转换为List类型
        groupData = teacherAndStudentDataEntities.stream().map(TeacherAndStudentDataEntity::getName).collect(Collectors.toList());
        // 创建一个ArrayAdapter对象，用于将分组名称列表数据和分组下拉框绑定起来
        ArrayAdapter adapter = new ArrayAdapter<CharSequence>(StudentAddActivity.this, R.layout.view_spinner_group_item, groupData);
        // 将适配器设置为分组下拉框的数据源
        viewBinding.spGroup.setAdapter(adapter);
        // 设置分组下拉框的选项选择监听器
        viewBinding.spGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // groupData is mapped from teacherAndStudentDataEntities in order, so this position
            // indexes that list directly when the coach id is read at submit time.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 更新老师索引值
                teacherIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 提交添加学生
     */
    private void commitAddStudent() {
        // A fresh request entity is built on every press. Validation ends with a toast, before any
        // network call, when the name is empty or no grades have been loaded.
        addAndSignPostEntity = new AddAndSignPostEntity();
        String name = viewBinding.etName.getText().toString();
        if (TextUtils.isEmpty(name)){ // 如果姓名为空
            ToastUtils.showShort("姓名不能为空！");
        }else if (gradeListEntities == null || gradeListEntities.isEmpty()){ // 年级列表未取到
            ToastUtils.showShort("未获取到年级列表");
        }else { // 姓名不为空且年级列表已取到
            addAndSignPostEntity.setName(name);
            String remark = viewBinding.etRemark.getText().toString();
            // The remark text is sent in the ukey field of the request.
            addAndSignPostEntity.setUkey(remark);
            addAndSignPostEntity.setSex(sex);
            // The submit requires a loaded teacher list, and the grade list checked above, since
            // both indices default to 0 and are used with get(). coachId and the lesson id must be
            // numeric strings.
            addAndSignPostEntity.setCoachId(Integer.parseInt(teacherAndStudentDataEntities.get(teacherIndex).getCoachId()));
            addAndSignPostEntity.setCourseId(Integer.parseInt(lessonData.getId()));
            addAndSignPostEntity.setGrade(gradeListEntities.get(gradeIndex).getId());
            // On code 200 the screen closes after a success toast. Otherwise the server message is
            // shown and the form stays open, so the user can press again.
            NetApiUtil.addStudentAndSign(this, addAndSignPostEntity, new EntityCallBack<ResultVo<String>>() {
                @Override
                public void onResult(ResultVo<String> resultVo) {
                    if (resultVo.getCode() == 200){ // 请求成功
                        ToastUtils.showShort("添加成功");
                        finish();
                    }else {
                        ToastUtils.showShort(resultVo.getMsg());
                    }
                }
            });
        }
    }

    /**
     * 修改学生信息
     */
    private void changeStudentInfo() {
        // The fetched studentInfo is edited in place and the whole entity is sent. Fields this
        // form does not show therefore keep the values the detail request returned.
        String name = viewBinding.etName.getText().toString();
        if (TextUtils.isEmpty(name)){ // 姓名为空
            ToastUtils.showShort("姓名不能为空！");
        }else if (studentInfo == null || gradeListEntities == null || gradeListEntities.isEmpty()){ // 详情或年级未取到
            ToastUtils.showShort("未获取到学员信息");
        }else {
            studentInfo.setName(name);
            studentInfo.setSex(sex);
            studentInfo.setRemark(viewBinding.etRemark.getText().toString());
            // gradeIndex is the last spinner position reported by the listener. It stays 0 if no
            // selection event has arrived.
            studentInfo.setGrade(gradeListEntities.get(gradeIndex).getId());
            NetApiUtil.changeStudentInfo(this, studentInfo, new EntityCallBack<ResultVo<String>>() {
                @Override
                public void onResult(ResultVo<String> resultVo) {
                    // Success closes the screen. Failure appends a fixed suffix to the server
                    // message and keeps the form open.
                    if (resultVo.getCode() == 200){ // 请求成功
                        ToastUtils.showShort("修改成功");
                        finish();
                    }else {
                        ToastUtils.showShort(resultVo.getMsg()+":修改失败");
                    }
                }
            });
        }
    }
}
