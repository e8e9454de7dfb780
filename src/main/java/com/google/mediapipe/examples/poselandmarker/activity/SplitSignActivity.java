/*
 * This activity runs the sign-in board for one lesson on the date held by MyApplication. It shows
 * a horizontal row of coach groups and, below it, the students of the selected group. In onResume,
 * getUnFaceStudentList runs first and then calls getTeacherAndStudents, whose result replaces
 * teacherDataEntities and is pushed into both adapters by initAdapter. The fields
 * currentTeacherIndex, currentStudentIndex, studentList and type record the current selection, and
 * the dialogs and sheets read them. After a remark, class-hour, group, manual sign-in or coach
 * change succeeds, the board is reloaded. Sign-in, face capture, student editing, reports and
 * group photo sign-in are handed to other activities as JSON strings in a Bundle.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.widget.BasisDialog;
import com.aries.ui.widget.action.sheet.UIActionSheetDialog;
import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.SearchTeachersAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.StudentSignListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.TeacherListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySplitSignBinding;
import com.google.mediapipe.examples.poselandmarker.entity.ProjectItemEntity;
import com.google.mediapipe.examples.poselandmarker.http.ApiConstant;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SearchTeacherEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentScoreCommitEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentScoreEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentUnFaceListEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;
import com.google.mediapipe.examples.poselandmarker.util.view.ConfirmationDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class SplitSignActivity extends AppCompatActivity {

    /**
     * Log tag, used by initAdapter.
     */
    private static final String TAG = "SplitSignActivity";
    private ActivitySplitSignBinding viewBinding;
    private Context context;
    /**
     * Parsed from the "lesson" extra in onCreate. Its id keys every request here, and it is
     * serialised back to JSON for each activity this one starts.
     */
    private LessonListDataEntity lessonData;
    /**
     * Groups from the last accepted server answer, one per coach, possibly including a group named
     * 未签到. The whole list is replaced on each refresh, and its last item hosts the add-coach icon
     * (R.id.iv_add).
     */
    private List<TeacherAndStudentDataEntity> teacherDataEntities;
    private TeacherListAdapter teacherListAdapter;
    private StudentSignListAdapter studentListAdapter;
    /**
     * Students without face data, set by getUnFaceStudentList. initAdapter sets faceStatus 1 on
     * every listed student whose id matches one of these.
     */
    private List<StudentUnFaceListEntity> unfaceList;
    /**
     * Working value of the class-hour overlay. It is reset to 1 each time the overlay opens, moved
     * by the plus and minus buttons or by typing, and rounded to two decimals before it is sent.
     */
    private float changeHour;
    private SearchTeachersAdapter searchTeachersAdapter;
    /**
     * Search results shown by searchTeachersAdapter. searchTeachers replaces the list, and empty
     * search text clears it.
     */
    private List<SearchTeacherEntity> searchTeacherEntities = new ArrayList<>();
    /**
     * The search hit picked in the confirm dialog. addTeacherToGroup reads its id and name,
     * including when the server answers.
     */
    private SearchTeacherEntity selectTeacher;
    /**
     * Names offered by the action sheet in showSheetDialog. changeGroup and studentSelfSign index
     * into this list with the sheet position, so it must stay as built until the sheet is clicked.
     */
    List<CharSequence> teacherNames = new ArrayList<>();

    /**
     * currentTeacherIndex is the position of the selected group in teacherDataEntities and stays 0
     * until a group is tapped. currentStudentIndex is the position in studentList of the student
     * whose action button was last tapped. A refresh resets neither of them.
     */
    private int currentTeacherIndex, currentStudentIndex;
    /**
     * Report list of the selected group, the same list handed to studentListAdapter. It is null
     * when the server sends no list for that group.
     */
    private List<TeacherAndStudentDataEntity.StudentData> studentList;
    /**
     * Set to 1 only when the selected group's name is exactly 未签到. It chooses the main button
     * label, the destination of signOrAdd and whether the sheet changes a group or signs a student
     * in.
     */
    private int type;//单板页面类型 0：已签到  1：未签到

    private UIAlertDialog scoreDialog;
    private int sportType;
    /**
     * Score lists keyed by the category index 0 to 7 used in getStudentScoreList. Each answer
     * overwrites its own key, and a non-200 answer stores null there.
     */
    private Map<Integer, List<StudentScoreEntity>> studentScoreListMap = new HashMap<>();
    /**
     * List sent as scoreList when the score dialog is saved.
     */
    private List<StudentScoreEntity> currentStudentScoreDataEntities = new ArrayList<>();
    private ProjectItemEntity projectItem;

    /**
     * True until the first successful unfaced-list answer. The first board load passes isSync
     * false, and every later load passes true.
     */
    private boolean isFirstGet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivitySplitSignBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        context = this;
        // The rest of the activity needs the "lesson" extra, since lessonData is dereferenced
        // right below and in every request.
        lessonData = GsonUtils.fromJson(getIntent().getStringExtra("lesson"), LessonListDataEntity.class);
        viewBinding.title.titleBar.setTitleMainText("签到");
        viewBinding.title.titleBar.setTitleSubText(lessonData.getName());
        viewBinding.title.titleBar.setTitleSubTextColor(Color.WHITE);
        // The refresh icon reloads with isTips true, so a success toast appears, and with isSync
        // true.
        viewBinding.title.titleBar.setRightTextDrawable(R.mipmap.ic_refresh_white2).setOnRightTextClickListener(v -> getTeacherAndStudents(true,true));

        viewBinding.title.titleBar.setOnLeftTextClickListener(v -> finish());

        viewBinding.tvSign.setOnClickListener(v -> {//签到/新增学生
            signOrAdd();
        });

        // Forwards the incoming extras, such as "lesson" and "tenantId", with the selected group's
        // coach id added as "teacherId".
        viewBinding.tvScoreInsert.setOnClickListener(v -> {
            Bundle bundle = getIntent().getExtras();
            bundle.putString("teacherId",teacherDataEntities.get(currentTeacherIndex).getCoachId());
            ActivityUtils.startActivity(bundle,SelectScoreProjectActivity.class);
        });
        // The send button posts the batch report for the whole lesson and date, not only for the
        // selected group.
        viewBinding.tvSend.setOnClickListener(v -> sendReport());
        // Both lists start empty so that the refresh callback can iterate teacherDataEntities
        // before the first answer arrives.
        teacherDataEntities = new ArrayList<>();
        studentList = new ArrayList<>();
        //班级拍照
        viewBinding.tvSignGroup.setOnClickListener(v -> {
            showPhotoSelector();
        });
    }

    /**
     * Posts a batch report for the lesson and date. A code of 200 shows a success toast and any
     * other code shows the server message. onError has an empty body, so a transport failure shows
     * nothing.
     */
    private void sendReport(){
        NetApiUtil.postBatchReportByDate(this, lessonData.getId(),
                MyApplication.getInstance().getLessonDate(), new EntityCallBack<ResultVo<String>>() {
                    @Override
                    public void onResult(ResultVo<String> result) {
                        if (result.getCode() == 200){
                            ToastUtils.showShort("发送成功");
                        }else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<ResultVo<String>> response) {

                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs every time the activity returns to the front, for example after a camera or student
        // page closes. It reloads the unfaced list and then the board, so changes made elsewhere
        // appear.
        super.onResume();
        getUnFaceStudentList();//获取未上人脸学生
    }

    /**
     * 班级签到，拍照
     */
    void takePhoto() {
        // Starts group sign-in with type 0, meaning a live camera capture. selectPhoto starts the
        // same page with type 1 and an image path.
        Bundle bundle = new Bundle();
        bundle.putString("teacher", GsonUtils.toJson(teacherDataEntities.get(currentTeacherIndex)));
        bundle.putString("lesson", GsonUtils.toJson(lessonData));
        bundle.putInt("type",0);
        ActivityUtils.startActivity(bundle, CameraSignGroupActivity.class);
    }

    /**
     * Opens the system gallery for one image, compresses it with Luban, and then starts group
     * sign-in with the chosen file.
     */
    void selectPhoto(){
        PictureSelector.create(this).openSystemGallery(SelectMimeType.ofImage()).setSelectionMode(SelectModeConfig.SINGLE).
                setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // ignoreBy(2000) leaves images at or under the size threshold
                        // uncompressed. Either way, the callback maps the source to the compressed
                        // path, or to null when compression fails.
                        Luban.with(context).load(source).ignoreBy(2000).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    call.onCallback(source, compressFile.getPath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                }).forSystemResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // An empty or missing result stops here with a toast, before the group list is
                // read.
                if (result==null||result.size()==0){
                    ToastUtils.showShort("选择异常，请重新选择");
                    return;
                }
                // A selection without a path is refused the same way.
                if (result.get(0).getPath()==null){
                    ToastUtils.showShort("选择异常，请重新选择");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("teacher", GsonUtils.toJson(teacherDataEntities.get(currentTeacherIndex)));
                bundle.putString("lesson", GsonUtils.toJson(lessonData));
                // Uses the compressed path when there is one. Otherwise it falls back to the real
                // path, which covers both skipped and failed compression.
                bundle.putString("image",TextUtils.isEmpty(result.get(0).getCompressPath())?result.get(0).getRealPath():result.get(0).getCompressPath() );
                bundle.putInt("type",1);
                ActivityUtils.startActivity(bundle, CameraSignGroupActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Loads every group and its students for the lesson and date. isTips adds a success toast, and
     * isSync is passed straight to the request. On success the data goes through initAdapter, and
     * the selected group's score lists are fetched.
     */
    public void getTeacherAndStudents(boolean isTips,boolean isSync) {//获取老师和学生数据
        String lessonDate = MyApplication.getInstance().getLessonDate();
        NetApiUtil.getTeacherAndStudentListRefresh(this, lessonData.getId(), 1, lessonDate,isSync, new EntityCallBack<ResultVo<List<TeacherAndStudentDataEntity>>>() {
            @Override
            public void onResult(ResultVo<List<TeacherAndStudentDataEntity>> result) {
                List<TeacherAndStudentDataEntity> data = result.getData();
                // The answer is used only when it holds more groups than currentTeacherIndex, so
                // the saved index still points at a group. For example, index 2 with a two-group
                // answer is rejected and the old board stays.
                if (data != null && data.size() > currentTeacherIndex) {
                    // Copies each old group's select flag onto the new group with the same coach
                    // id, so the highlight survives a refresh. Groups that are new in the answer
                    // keep the flag the server sent.
                    teacherDataEntities.stream().forEach(item -> {//保留选中状态
                        data.stream().forEach(d -> {
                            if (d.getCoachId().equals(item.getCoachId())) {
                                d.setSelect(item.isSelect());
                            }
                        });
                    });
                } else {
                    // A failed answer, or one without the selected group, leaves the board as it is.
                    ToastUtils.showShort(result.getCode() == 200 ? "暂无数据" : result.getMsg());
                    return;
                }
                // The new list replaces the old one before initAdapter runs, because initAdapter
                // reads teacherDataEntities and currentTeacherIndex.
                teacherDataEntities = data;
                initAdapter();
                if (isTips){
                    ToastUtils.showShort("数据已刷新");
                }
                //同时获取当前教练分组下的学生成绩列表
                if (teacherDataEntities.get(currentTeacherIndex).getReportList() != null && teacherDataEntities.get(currentTeacherIndex).getReportList().size() > 0) {

                    // Requests score categories 0 to 7 for the selected group's coach. Each answer
                    // lands under its own key in studentScoreListMap, whatever order the answers
                    // arrive in.
                    for (int i = 0; i < 8; i++) {
                        getStudentScoreList(i);
                    }
                }
            }
        });
    }

    /**
     * The first call builds both adapters and their click listeners and selects group 0. Later
     * calls only push the new lists into the existing adapters. Both kinds of call then mark
     * students who lack face data.
     */
    private void initAdapter() {
        Log.d(TAG, "initAdapter: ");
        if (teacherDataEntities == null) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        // First-time setup. The click listener reads the fields at click time, so it still works
        // after teacherDataEntities is replaced.
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter(this, teacherDataEntities);
            viewBinding.rvTeacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            viewBinding.rvTeacher.setAdapter(teacherListAdapter);
            teacherListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int itemPosition) {
                    // Only a tap on the add icon of the last item opens the coach search. Any
                    // other tap, including one elsewhere on the last item, selects that group.
                    if (itemPosition == teacherDataEntities.size() - 1 && view.getId() == R.id.iv_add) {
                        showSearchTeacherDialog();
                    } else {
                        // Selecting a group clears every other select flag. It then swaps the
                        // student list, recomputes type from the group name, and updates the
                        // student adapter and the main button label.
                        currentTeacherIndex=itemPosition;
                        teacherDataEntities.stream().forEach(item -> item.setSelect(false));
                        teacherDataEntities.get(itemPosition).setSelect(true);
                        teacherListAdapter.setDatas(teacherDataEntities);
                        studentList = teacherDataEntities.get(itemPosition).getReportList();
                        type = teacherDataEntities.get(itemPosition).getName().equals("未签到") ? 1 : 0;
                        studentListAdapter.setSignType(type);
                        studentListAdapter.setGroupName(teacherDataEntities.get(itemPosition).getName());
                        studentListAdapter.setDatas(studentList);
                        viewBinding.tvSign.setText(type==0?"签到":"新增学生");
                        // Score entry is offered only for a signed-in group that has students. The
                        // score lists are then refetched for the newly selected coach.
                        if (studentList != null && studentList.size() > 0 && type==0) {
                            viewBinding.tvScoreInsert.setVisibility(View.VISIBLE);
                            for (int i = 0; i < 8; i++) {
                                getStudentScoreList(i);
                            }
                        } else {
                            viewBinding.tvScoreInsert.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int itemPosition) {

                }
            });
            // Initial selection: group 0 is highlighted and the sign buttons are shown.
            // currentTeacherIndex is not touched here because it is already 0 on first build.
            if (teacherDataEntities.size() > 0) {
                teacherDataEntities.get(0).setSelect(true);
                // A null or empty name is replaced by "" so that the equals call below and in the
                // listeners does not run on null.
                if (TextUtils.isEmpty(teacherDataEntities.get(0).getName())){
                    teacherDataEntities.get(0).setName("");
                }
                // type becomes 1 only when the first group is 未签到. Otherwise it keeps its current
                // value, 0 on a first build.
                if (teacherDataEntities.get(0).getName().equals("未签到")){
                    type=1;
                }
                viewBinding.tvSign.setVisibility(View.VISIBLE);
                viewBinding.tvSign.setText(type==0?"签到":"新增学生");
                viewBinding.tvSignGroup.setVisibility(View.VISIBLE);
                // Shows score entry only for a signed-in first group that has students, matching
                // the rule used when a group is tapped.
                if(teacherDataEntities.get(0).getReportList() !=null && teacherDataEntities.get(0).getReportList().size()>0 && type==0) {
                    viewBinding.tvScoreInsert.setVisibility(View.VISIBLE);
                }else {
                    viewBinding.tvScoreInsert.setVisibility(View.GONE);
                }
            }
        } else {
            teacherListAdapter.setDatas(teacherDataEntities);
        }

        if (studentListAdapter == null) {

            // The student list starts from group 0, or an empty list when there are no groups.
            if (teacherDataEntities.size() > 0) {
                studentList = teacherDataEntities.get(0).getReportList();
            } else {
                studentList = new ArrayList<>();
            }
            studentListAdapter = new StudentSignListAdapter(this, studentList, 1,lessonData.getId());
            if (teacherDataEntities.size() > 0) {
                studentListAdapter.setGroupName(teacherDataEntities.get(0).getName());
            }
            viewBinding.rvStudent.setLayoutManager(new LinearLayoutManager(this));
            viewBinding.rvStudent.setAdapter(studentListAdapter);
            studentListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int itemPosition) {
                    // Stored for the dialogs and sheets opened below, which all read studentList
                    // at this index.
                    currentStudentIndex = itemPosition;
                    Bundle bundle = new Bundle();
                    switch (view.getId()) {
                        // Both the change-group and the manual sign-in buttons open the same
                        // sheet. showSheetDialog picks the action from type.
                        case R.id.tv_change_group://更改班级
                        case R.id.tv_sign_self://人工签到
                            showSheetDialog();
                            break;
                        case R.id.tv_add_face://补录人脸
                            //去除未签到分组
                            bundle.putString("teachers", GsonUtils.toJson(teacherDataEntities.stream().filter(item->!item.getName().equals("未签到")).collect(Collectors.toList())));
                            bundle.putString("lesson", GsonUtils.toJson(lessonData));
                            // The tapped student travels as JSON. signType 1 marks face
                            // re-capture, while signOrAdd uses 0 for normal sign-in.
                            bundle.putString("student", GsonUtils.toJson(studentList.get(currentStudentIndex)));
                            bundle.putInt("signType",1);
                            ActivityUtils.startActivity(bundle, CameraSignActivity.class);

                            break;
                        case R.id.tv_change_hour://更改课时
                            showChangeHourDialog();
                            break;
                        case R.id.tv_remark://备注
                            showRemarkDialog();
                            break;
                        case R.id.tv_change_info://修改基础信息
                            // type 1 opens the student page in edit mode for this student.
                            // signOrAdd opens the same page with the group list and no type.
                            bundle.putInt("type",1);
                            bundle.putString("student",GsonUtils.toJson(studentList.get(itemPosition)));
                            ActivityUtils.startActivity(bundle, StudentAddActivity.class);
                            break;
                        case R.id.tv_report://查看报告
                            // The URL ends in lessonId/studentId/date. For example, lesson 12,
                            // student 34 and date value D give base + "12/34/D". The "path" extra
                            // carries the same three values as query parameters.
                            String url = ApiConstant.STUDENT_REPORT_URL() + lessonData.getId()+"/"+studentList.get(itemPosition).getStudentId()+"/"+MyApplication.getInstance().getLessonDate();
                            String title = studentList.get(itemPosition).getRealName()+"  "+MyApplication.getInstance().getLessonDate();
                            bundle.putString("url", url);
                            bundle.putString("path", String.format("pages/report-detail/report-detail?courseId=%s&studentId=%s&courseDate=%s&source=mini",lessonData.getId(),studentList.get(itemPosition).getStudentId(),MyApplication.getInstance().getLessonDate()));
                            bundle.putString("title",title);
                            bundle.putString("name",studentList.get(itemPosition).getRealName());
                            bundle.putString("subTitle",lessonData.getName());
                            // Forwards this activity's tenantId extra, or 0 when it is absent.
                            bundle.putInt("tenantId",getIntent().getIntExtra("tenantId", 0));
                            ActivityUtils.startActivity(bundle,WebViewActivity.class);
                            break;
                    }
                }

                @Override
                public void onItemLongClick(View view, int itemPosition) {

                }
            });
        } else {
            // On later refreshes the student list comes from the selected group, so the view stays
            // on that group.
            studentList = teacherDataEntities.get(currentTeacherIndex).getReportList();
            studentListAdapter.setDatas(studentList);
        }

        // Marks every student, in every group, whose id string equals an unfaced entry's id in
        // string form. For example, unface id 34 matches studentId "34". Because every group is
        // marked, switching groups keeps the marks.
        if (unfaceList != null && unfaceList.size() > 0) {
            teacherDataEntities.stream().forEach(teacher -> {
                if (teacher.getReportList() == null) {
                    return;
                }
                teacher.getReportList().stream().forEach(student -> {
                    unfaceList.stream().forEach(unface -> {
                        if (student.getStudentId().equals(String.valueOf(unface.getId()))) {
                            student.setFaceStatus(1);
                        }
                    });
                });
            });
            studentListAdapter.setDatas(studentList);
        }

    }

    /**
     * Shows the remark overlay filled with the current student's remark. The listeners are set
     * again on each open, replacing those from the last one.
     */
    private void showRemarkDialog() {
        viewBinding.rlRemark.setVisibility(View.VISIBLE);
        KeyboardHelper.openKeyboard(viewBinding.etRemark);
        viewBinding.etRemark.setText(studentList.get(currentStudentIndex).getRemark());
        // Tapping the backdrop closes the overlay and hides the keyboard. The cancel button below
        // only hides the overlay.
        viewBinding.rlRemark.setOnClickListener(v -> {
            viewBinding.rlRemark.setVisibility(View.GONE);
            KeyboardHelper.closeKeyboard(viewBinding.etRemark);
        });
        viewBinding.tvRemarkCancel.setOnClickListener(v -> {
            viewBinding.rlRemark.setVisibility(View.GONE);
        });
        viewBinding.tvRemarkCommit.setOnClickListener(v -> {
            String remark = viewBinding.etRemark.getText().toString();
            // Sends the typed remark for the current student under the selected group's coach. On
            // success the overlay closes and the board reloads with isSync true. On failure the
            // overlay stays open with the server message.
            NetApiUtil.changeStudentRemark(this, lessonData.getId(), MyApplication.getInstance().getLessonDate(), studentList.get(currentStudentIndex).getStudentId(), teacherDataEntities.get(currentTeacherIndex).getCoachId(), remark, new EntityCallBack<ResultVo<String>>() {
                @Override
                public void onResult(ResultVo<String> result) {
                    if (result.getCode() == 200) {
                        viewBinding.rlRemark.setVisibility(View.GONE);
                        KeyboardHelper.closeKeyboard(viewBinding.etRemark);
                        getTeacherAndStudents(false,true);
                        ToastUtils.showLong("修改成功");
                    } else {
                        ToastUtils.showLong(result.getMsg());
                    }
                }
            });
        });
    }

    /**
     * Opens the class-hour overlay for the current student. The value starts at 1 on every open
     * and is sent only when it is non-zero and the field is not empty.
     */
    private void showChangeHourDialog() {

        changeHour = 1;

        viewBinding.rlChangeHour.setVisibility(View.VISIBLE);
        viewBinding.etHour.setText(String.valueOf(changeHour));
        // An empty click listener makes the inner panel consume taps, so they do not reach the
        // backdrop listener that closes the overlay.
        viewBinding.llChangeHour.setOnClickListener(v -> {
        });
        viewBinding.rlChangeHour.setOnClickListener(v -> {
            viewBinding.rlChangeHour.setVisibility(View.GONE);
            KeyboardHelper.closeKeyboard(viewBinding.etHour);
        });
        viewBinding.tvHourName.setText("【" + studentList.get(currentStudentIndex).getRealName() + "】本次签到");
        viewBinding.tvHourCancel.setOnClickListener(v -> {
            viewBinding.rlChangeHour.setVisibility(View.GONE);
            KeyboardHelper.closeKeyboard(viewBinding.etHour);
        });
        // Each button moves the value by 1, for example 1.0 to 0.0 to -1.0, and rewrites the text,
        // which also runs the watcher below.
        viewBinding.ivHourCut.setOnClickListener(v -> {
            changeHour -= 1f;
            viewBinding.etHour.setText(String.valueOf(changeHour));
        });
        viewBinding.ivHourAdd.setOnClickListener(v -> {
            changeHour += 1f;
            viewBinding.etHour.setText(String.valueOf(changeHour));
        });
        // Keeps changeHour in step with the typed text. Empty text leaves the last value in place,
        // and the commit check catches that case.
        viewBinding.etHour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s.toString())) {

                    // A lone "." (the start of ".5"), or the "-" or "-." left of a minus value, counts
                    // as 0, so the commit refuses it.
                    changeHour = s.toString().matches("-?\\.?") ? 0 : Float.parseFloat(s.toString());
                }
            }
        });
        viewBinding.tvHourCommit.setOnClickListener(v -> {
            String hourText = viewBinding.etHour.getText().toString();
            // Refuses a zero value or an empty field. For example, clearing the text keeps the old
            // changeHour, but the empty hourText still blocks the commit.
            if (changeHour == 0 || StringUtils.isEmpty(hourText)) {
                ToastUtils.showShort("签到课时不能为0");
                return;
            }
            float num = Float.parseFloat(hourText);
            // Keeps two decimals by rounding half up, for example 1.256 gives Math.round(125.6) =
            // 126, then 1.26. The value is parsed from the text field again here rather than
            // trusted from changeHour.
            changeHour = Math.round(num * 100) / 100f;
            // On success the overlay closes, the keyboard hides and the board reloads. On failure
            // the overlay stays open with the server message.
            NetApiUtil.changeStudentClassHour(this, lessonData.getId(), MyApplication.getInstance().getLessonDate(),
                    studentList.get(currentStudentIndex).getStudentId(),
                    teacherDataEntities.get(currentTeacherIndex).getCoachId(), changeHour, new EntityCallBack<ResultVo<String>>() {
                        @Override
                        public void onResult(ResultVo<String> result) {
                            if (result.getCode() == 200) {
                                ToastUtils.showLong("修改成功");
                                viewBinding.rlChangeHour.setVisibility(View.GONE);
                                KeyboardHelper.closeKeyboard(viewBinding.etHour);
                                getTeacherAndStudents(false,true);
                            } else {
                                ToastUtils.showLong(result.getMsg());
                            }
                        }
                    });
        });

    }

    /**
     * Opens the coach search overlay with a new adapter over searchTeacherEntities. Every text
     * change queries the server, and picking a result asks for confirmation before
     * addTeacherToGroup runs.
     */
    private void showSearchTeacherDialog() {
        KeyboardHelper.openKeyboard(viewBinding.etSreach);
        viewBinding.rlSearch.setVisibility(View.VISIBLE);
        viewBinding.tvCancel.setOnClickListener(v -> {
            viewBinding.rlSearch.setVisibility(View.GONE);
            KeyboardHelper.closeKeyboard(viewBinding.etSreach);
        });
        searchTeachersAdapter = new SearchTeachersAdapter(this, searchTeacherEntities);
        searchTeachersAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                KeyboardHelper.closeKeyboard(viewBinding.etSreach);
                // Reads the entity from the field at click time, so the position matches the list
                // last given to the adapter.
                selectTeacher = searchTeacherEntities.get(itemPosition);
                String msg = "确认添加教练【" + selectTeacher.getName() + "】的分组？";
                new UIAlertDialog.DividerIOSBuilder(context)
                        .setTitle("提示")
                        .setTitleTextColor(Color.parseColor("#333333"))
                        .setMessage(msg)
                        .setMessageTextColorResource(R.color.mp_color_primary_dark)
                        .setNegativeButtonTextColorResource(R.color.mp_color_dodgerblue)
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButtonTextColorResource(R.color.white)
                        .setPositiveButton("确认", (dialog, which) -> {
                            //添加教练到课程班级
                            addTeacherToGroup();
                        })
                        .setMinHeight(SizeUtils.dp2px(160))
                        .setCanceledOnTouchOutside(false)
                        .create()
                        .setDimAmount(0.6f)
                        .show();
            }

            @Override
            public void onItemLongClick(View view, int itemPosition) {

            }
        });
        viewBinding.rvSearchTeachers.setAdapter(searchTeachersAdapter);
        viewBinding.rvSearchTeachers.setLayoutManager(new LinearLayoutManager(context));


        // Empty text clears the results locally without a request. Any other text starts a server
        // search.
        viewBinding.etSreach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    searchTeacherEntities.clear();
                    searchTeachersAdapter.setDatas(searchTeacherEntities);
                } else {
                    searchTeachers(s.toString());
                }
            }
        });
    }

    /**
     * On a 200 answer the field is replaced by the server list, so later item clicks index into
     * the newest results. Other codes show the message and keep the old results.
     */
    private void searchTeachers(String name) {
        NetApiUtil.searchTeacherList(this, name, new EntityCallBack<ResultVo<List<SearchTeacherEntity>>>() {
            @Override
            public void onResult(ResultVo<List<SearchTeacherEntity>> result) {
                if (result.getCode() == 200) {
                    searchTeacherEntities = result.getData();
                    searchTeachersAdapter.setDatas(searchTeacherEntities);
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Adds the chosen coach as a group of this lesson. On success the search overlay hides and the
     * board reloads with a refresh toast.
     */
    private void addTeacherToGroup() {
        NetApiUtil.addTeacherGroup(this, lessonData.getId(), selectTeacher.getId(), new EntityCallBack<ResultVo<String>>() {
            @Override
            public void onResult(ResultVo<String> result) {
                if (result.getCode() == 200) {
                    viewBinding.rlSearch.setVisibility(View.GONE);
                    ToastUtils.showLong("成功添加【" + selectTeacher.getName() + "】分组");
                    getTeacherAndStudents(true,true);
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });

    }

    /**
     * In the unsigned group the button adds a student, and the add page gets every group except
     * 未签到. Otherwise it opens camera sign-in with signType 0 for the selected group.
     */
    private void signOrAdd(){
        if (type == 1) {
            //去除未签到分组
            List<TeacherAndStudentDataEntity> teachers = teacherDataEntities.stream().filter(item -> !item.getName().equals("未签到")).collect(Collectors.toList());
            Bundle bundle = new Bundle();
            bundle.putString("teachers", GsonUtils.toJson(teachers));
            bundle.putString("lesson", GsonUtils.toJson(lessonData));
            ActivityUtils.startActivity(bundle, StudentAddActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("teacher", GsonUtils.toJson(teacherDataEntities.get(currentTeacherIndex)));
            bundle.putString("lesson", GsonUtils.toJson(lessonData));
            bundle.putInt("signType",0);
            ActivityUtils.startActivity(bundle, CameraSignActivity.class);
        }
    }

    private void showSheetDialog() {
        // Builds the sheet choices from every group name except 未签到.
        teacherNames = teacherDataEntities.stream().map(TeacherAndStudentDataEntity::getName).filter(item->!("未签到".equals(item))).collect(Collectors.toList());
        // With no coach groups at all there is nothing to offer, and the toast wording depends on
        // type.
        if (teacherNames.size() == 0) {
            ToastUtils.showShort("暂无教练，"+(type==0?"不能换组":"不能签到"));
            return;
        }
        // When changing groups, the current group's name is removed, its first match only, so the
        // sheet lists only other groups. If that leaves nothing, it stops with a toast.
        if (type==0) {
            teacherNames.remove(teacherDataEntities.get(currentTeacherIndex).getName());
            if (teacherNames.size() == 0){
                ToastUtils.showShort("缺少可更换的教练");
                return;
            }
        }
        new UIActionSheetDialog.ListIOSBuilder(this)
                .addItems(teacherNames)
                .setItemsTextColorResource(R.color.mp_color_primary_dark)
                .setTitle(type==0?"换组":"人工签到")
                .setTitleTextSize(20)
                .setItemsTextSize(22)
                .setCancel("取消")
                .setCancelTextSize(20)
                .setCancelMarginTop(SizeUtils.dp2px(8))
                .setCancelTextColorResource(R.color.mp_color_blue)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View view, int which) {
                        // which is the position in teacherNames, which changeGroup and
                        // studentSelfSign turn back into a coach id.
                        if (type==0) {
                            changeGroup(which);
                        }else {
                            studentSelfSign(which);
                        }
                    }
                })
                .create()
                .setDimAmount(0.6f)
                .setAlpha(1f)
                .show();
    }

    /**
     * Maps the chosen name back to the first group with that name and sends its coach id with the
     * current student. Groups that share a name resolve to the first one. On success the board
     * reloads.
     */
    private void changeGroup(int which) {

        CharSequence teacher = teacherNames.get(which);
        String lessonDate = MyApplication.getInstance().getLessonDate();
        NetApiUtil.studentChangeGroup(this, studentList.get(currentStudentIndex).getStudentId(),
                teacherDataEntities.stream().filter(t -> t.getName().equals(teacher)).collect(Collectors.toList()).get(0).getCoachId(),
                lessonData.getId(), lessonDate, new EntityCallBack<ResultVo<String>>() {
                    @Override
                    public void onResult(ResultVo<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtils.showShort("换组成功");
                            getTeacherAndStudents(false,true);
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Signs the current student into the chosen coach's group, using the same first-match lookup
     * by name as changeGroup. On success the board reloads.
     */
    private void studentSelfSign(int which) {
        String lessonDate = MyApplication.getInstance().getLessonDate();
        NetApiUtil.studentSignSelf(this, studentList.get(currentStudentIndex).getStudentId(),
                teacherDataEntities.stream().filter(t -> t.getName().equals(teacherNames.get(which))).findFirst().get().getCoachId(),
                lessonData.getId(), lessonDate, new EntityCallBack<ResultVo<String>>() {
                    @Override
                    public void onResult(ResultVo<String> result) {
                        if (result.getCode() == 200) {
                            ToastUtils.showShort("签到成功");
                            getTeacherAndStudents(false,true);
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Only a 200 answer stores the list and loads the board. Any other code shows the message and
     * leaves the board unloaded or as it was. The first load after opening passes isSync false and
     * later loads pass true.
     */
    private void getUnFaceStudentList() {
        NetApiUtil.getUnFaceStudentList(this, lessonData.getId(), new EntityCallBack<ResultVo<List<StudentUnFaceListEntity>>>() {
            @Override
            public void onResult(ResultVo<List<StudentUnFaceListEntity>> result) {
                if (result.getCode() == 200) {
                    unfaceList = result.getData();
                    getTeacherAndStudents(false,!isFirstGet);
                    isFirstGet=false;
                } else {
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    /**
     * Item 0 opens the camera capture. Item 1 first shows a confirmation explaining the gallery
     * use, and only confirming opens the gallery picker, while declining shows a toast.
     */
    private void showPhotoSelector() {
        new UIActionSheetDialog.ListIOSBuilder(this)
                .addItems(new String[]{"拍照", "相册"})
                .setItemsTextColorResource(R.color.mp_color_primary_dark)
                .setItemsTextSize(22)
                .setCancel("取消")
                .setCancelTextSize(20)
                .setCancelMarginTop(SizeUtils.dp2px(8))
                .setCancelTextColorResource(R.color.mp_color_blue)
                .setCanceledOnTouchOutside(true)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View view, int which) {
                        if (which == 0) {
                            takePhoto();
                        } else {
                            ConfirmationDialog.showDialog(SplitSignActivity.this, "“智慧体测助手”需要访问您的相册权限,用于获取打卡照片帮您完成打卡流程及计算当前课时业务", new ConfirmationDialog.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    selectPhoto();
                                }

                                @Override
                                public void onCancel() {
                                    ToastUtils.showShort("拒绝相册权限，无法完成打卡流程及计算当前课时业务！");
                                }
                            });
                        }
                    }
                })
                .create()
                .setDimAmount(0.6f)
                .setAlpha(1f)
                .show();
    }

    /**
     * Builds the score dialog around a custom layout. Saving posts currentStudentScoreDataEntities
     * with the lesson, sportType and date. The lesson id must be numeric text, since
     * Integer.parseInt is applied to it.
     */
    private void showInsertStudentScore() {
        RelativeLayout customLy = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_insert_student_score_dialog, null);
        scoreDialog = new UIAlertDialog.DividerIOSBuilder(SplitSignActivity.this)
                .setTitle("成绩录入")
                .setTitleTextColorResource(R.color.mp_color_primary_dark)
                .setTitleTextSize(18)
                .setView(customLy)
                .setNegativeButtonTextColorResource(R.color.white)
                .setNegativeButton("取消", (dialog, which) -> {
                    //关闭对话框
                    dialog.dismiss();
                })
                .setPositiveButtonTextColorResource(R.color.white)
                .setPositiveButton("保存", (dialog, which) -> {
                    StudentScoreCommitEntity studentScoreCommitEntity = new StudentScoreCommitEntity();
                    studentScoreCommitEntity.setCourseId(Integer.parseInt(lessonData.getId()));
                    studentScoreCommitEntity.setProjectId(sportType);
                    studentScoreCommitEntity.setCourseDate(MyApplication.getInstance().getLessonDate());
                    studentScoreCommitEntity.setScoreList(currentStudentScoreDataEntities);
                    // sportType is sent both as the request's type argument and as projectId
                    // inside the entity.
                    NetApiUtil.postStudentScore(SplitSignActivity.this, sportType, studentScoreCommitEntity, new EntityCallBack<ResultVo<String>>() {
                        @Override
                        public void onResult(ResultVo<String> result) {
                            if (result.getCode() == 200) {
                                ToastUtils.showShort("保存成功");
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response<ResultVo<String>> response) {
                            super.onError(response);
                            // Transport failures show the response message as a toast.
                            ToastUtils.showShort(response.message());
                        }
                    });
                }).create();
        scoreDialog.setDimAmount(0.6f).setGravity(Gravity.CENTER).show();


    }

    /**
     * The parameter type hides the field of the same name and is the category key 0 to 7. The
     * coach id is read when the call is made, so each answer belongs to the group selected at that
     * moment.
     */
    private void getStudentScoreList(int type) {
        NetApiUtil.getStudentScoreList(this, type, lessonData.getId(), MyApplication.getInstance().getLessonDate(),
                teacherDataEntities.get(currentTeacherIndex).getCoachId(),
                new EntityCallBack<ResultVo<List<StudentScoreEntity>>>() {
                    @Override
                    public void onResult(ResultVo<List<StudentScoreEntity>> result) {
                        if (result.getCode() == 200) {
                            studentScoreListMap.put(type, result.getData());
                        } else {
                            studentScoreListMap.put(type, null);
                        }
                    }

                    @Override
                    public void onError(Response<ResultVo<List<StudentScoreEntity>>> response) {
                        // Only the superclass handler runs, so a transport failure leaves the map
                        // entry for this key unchanged.
                        super.onError(response);
                    }
                });
    }
}
