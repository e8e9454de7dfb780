/*
 * Lets a user pick a coach and that coach's students for one lesson and sport project, then start
 * a test, edit a score or upload a recorded video. onCreate reads the project and lesson from
 * intent JSON, onResume fetches the coaches with their student lists, and initAdapter builds or
 * refreshes both lists, keeping one coach selected and showing that coach's students. Student row
 * clicks start a camera screen, start an upload, open a score dialog, or update the checked
 * students for a group test, and camera screens started for a result report back through
 * onActivityResult. postTsInfo sends box coordinates, then the video URL with one record per
 * student, taking both from fields or, when those are empty, from the local key-value store.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.widget.BasisDialog;
import com.aries.ui.widget.action.sheet.UIActionSheetDialog;
import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.StudentListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.TeacherListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySelectTeacherBinding;
import com.google.mediapipe.examples.poselandmarker.entity.ProjectItemEntity;
import com.google.mediapipe.examples.poselandmarker.entity.SportTypeEntity;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity.UploadFileDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity.StudentData;
import com.google.mediapipe.examples.poselandmarker.http.entity2.Upload50mInfoListEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.VideoFileStudentItem;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SelectTeacherActivity extends AppCompatActivity {
    private static final String TAG = "SelectDeviceActivity";
    private ActivitySelectTeacherBinding viewBinding;
    /**
     * Replaced with each new server list; each entry's select flag marks the coach whose students
     * are shown.
     */
    private List<TeacherAndStudentDataEntity> teacherDataEntities;//教练列表
    /**
     * The report list of the selected coach, as returned by getReportList; row clicks index into
     * it by position.
     */
    private List<TeacherAndStudentDataEntity.StudentData> studentList;//学生列表
    private TeacherListAdapter teacherListAdapter;
    private StudentListAdapter studentListAdapter;
    private LessonListDataEntity lessonData;
    private ProjectItemEntity projectItem;
    private int selectIndex;
    /**
     * Students ticked in the student list, rebuilt on every checkbox click and passed to
     * multiTest; empty until the first click.
     */
    private ArrayList<TeacherAndStudentDataEntity.StudentData> checkedStudents = new ArrayList<>();
    /**
     * Students and box JSON used by postTsInfo. onActivityResult fills them after a jump-rope
     * test, and the upload click clears them so postTsInfo loads them from the store instead.
     */
    private ArrayList<TeacherAndStudentDataEntity.StudentData> tsStudents = new ArrayList<>();
    private String tsBoxesJson;
    /**
     * Store key of the video picked for upload, in the lessonId_projectId_studentId form.
     */
    private String localVideoKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivitySelectTeacherBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Both extras must hold JSON for their entity, because lessonData and projectItem are
        // dereferenced without null checks here and in every request below.
        projectItem = GsonUtils.fromJson(getIntent().getStringExtra("project"), ProjectItemEntity.class);
        lessonData = GsonUtils.fromJson(getIntent().getStringExtra("lesson"), LessonListDataEntity.class);
        viewBinding.title.titleBar.setTitleMainText("选择教练/学生");
        viewBinding.title.titleBar.setTitleSubText(lessonData.getName() + "—" + projectItem.getName());
        viewBinding.title.titleBar.setTitleSubTextColor(Color.WHITE);
        // Passing true makes the fetch show a toast once the new data is applied; onResume passes
        // false.
        viewBinding.title.titleBar.setRightTextDrawable(R.mipmap.ic_refresh_white2).setOnRightTextClickListener(v -> {
            getTeacherAndStudents(true);
        });
        viewBinding.title.titleBar.setOnLeftTextClickListener(v -> {
            finish();
        });
        viewBinding.tvCollect.setOnClickListener(v -> {
            multiTest();
        });
        // Starts empty so the first fetch has no earlier selection to carry over.
        teacherDataEntities = new ArrayList<>();

        // For 50 meters the collect button shows but stays disabled until the cb_test handler
        // finds at least one checked student. The listed jump-rope, sit-up, vital-capacity and
        // forward-bend types hide it; any other type keeps the visibility set in the layout.
        switch (projectItem.getId()) {
            case SportTypeEntity.SPORT_TYPE_50_METERS:
                viewBinding.tvCollect.setVisibility(View.VISIBLE);
                viewBinding.tvCollect.setEnabled(false);
                break;
            case SportTypeEntity.SPORT_TYPE_JUMP_ROPE:
            case SportTypeEntity.SPORT_TYPE_SIT_UPS:
            case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY:
            case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND:
                viewBinding.tvCollect.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a camera or test screen reloads the list with
        // any new scores.
        getTeacherAndStudents(false);
    }

    public void getTeacherAndStudents(boolean isRefresh) {
        String localDate = MyApplication.getInstance().getLessonDate();
        // The request is keyed by lesson id, project id and the lesson date held by the
        // application object.
        NetApiUtil.getTeacherAndStudentList(this, lessonData.getId(), projectItem.getId(), localDate, new EntityCallBack<ResultVo<List<TeacherAndStudentDataEntity>>>() {
            @Override
            public void onResult(ResultVo<List<TeacherAndStudentDataEntity>> vo) {
                // Drops the entry whose name is "未签到" before anything else sees the list.
                List<TeacherAndStudentDataEntity> list = vo.getData().stream().filter(t -> !t.getName().equals("未签到")).collect(Collectors.toList());
                // 保留之前的选中状态
                if (list != null && list.size() != 0) {
                    // Copies each old coach's select flag onto the new entry with the same
                    // coachId. With old list [A selected, B] and new list [B, A, C], the new A is
                    // selected and B and C keep the flag the server sent.
                    teacherDataEntities.stream().forEach(t1 -> {
                        list.stream().forEach(t2 -> {
                            if (t2.getCoachId().equals(t1.getCoachId())) {
                                t2.setSelect(t1.isSelect());
                            }
                        });
                    });
                }
                // The field is swapped only after the merge, because the merge reads the old
                // list's flags.
                teacherDataEntities = list;
                initAdapter();
                if (isRefresh)
                    ToastUtils.showShort("数据已刷新");
            }
        });
    }

    /**
     * Creates each adapter on first call and afterwards only pushes new data. The teacher adapter
     * keeps a single-selection rule, and the student adapter shows the report list of the selected
     * coach.
     */
    private void initAdapter() {
        Log.d(TAG, "initAdapter: ");
        if (teacherListAdapter == null) {
            teacherListAdapter = new TeacherListAdapter(this, teacherDataEntities);
            viewBinding.rvTeacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            viewBinding.rvTeacher.setAdapter(teacherListAdapter);
            teacherListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clearing every flag before setting the clicked one keeps exactly one coach
                    // selected.
                    teacherDataEntities.stream().forEach(item -> {
                        item.setSelect(false);
                    });
                    teacherDataEntities.get(position).setSelect(true);
                    teacherListAdapter.setDatas(teacherDataEntities);
                    // The student adapter is created in this same method before any click can
                    // arrive, so it is not null here.
                    studentList = teacherDataEntities.get(position).getReportList();
                    studentListAdapter.setDatas(studentList);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            // Preselects the first coach only when the adapter is first built; on later fetches
            // the carried-over flags decide the selection.
            if (teacherDataEntities.size() > 0) {
                teacherDataEntities.get(0).setSelect(true);
            }
        } else {
            // On refresh the adapter gets the new list object, since the field was reassigned.
            teacherListAdapter.setDatas(teacherDataEntities);
        }
        if (studentListAdapter == null) {
            if (teacherDataEntities.size() > 0) {
                // Matches the preselection above, so the shown students belong to the highlighted
                // coach.
                studentList = teacherDataEntities.get(0).getReportList();
            } else {
                studentList = new ArrayList<>();
            }
            // The adapter also gets the project and lesson ids, which the rows need for their own
            // actions.
            studentListAdapter = new StudentListAdapter(this, studentList, projectItem.getId(), lessonData.getId());
            viewBinding.rvStudent.setLayoutManager(new LinearLayoutManager(this));
            viewBinding.rvStudent.setAdapter(studentListAdapter);
            studentListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle;
                    switch (view.getId()) {
                        case R.id.tv_test:
                            // The bundle carries the incoming "project" and "lesson" extras, and
                            // the picked student's JSON is added as "student".
                            bundle = getIntent().getExtras();
                            bundle.putString("student", GsonUtils.toJson(studentList.get(position)));
                            // Jump rope opens SportCameraActivity, sit-ups ask for a detection
                            // mode first, and every other project opens CameraActivity directly.
                            if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_JUMP_ROPE) {
                                ActivityUtils.startActivity(bundle, SportCameraActivity.class);
                            } else if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_SIT_UPS) {
                                showSelectModeDialog(bundle);
                            } else {
                                ActivityUtils.startActivity(bundle, CameraActivity.class);
                            }
                            break;
                        case R.id.tv_upload:
                            // Key format is lessonId_projectId_studentId. For example, lesson
                            // "12", project 3 and student "45" give "12_3_45". The same format is
                            // used with the "_js" and "_ids" suffixes in postTsInfo, which reads
                            // this video's students and boxes, not those of an earlier upload.
                            String key = lessonData.getId() + "_" + projectItem.getId() + "_" + studentList.get(position).getId();
                            localVideoKey = key;
                            // Clearing these makes postTsInfo load the students and boxes stored
                            // for this key rather than values left by an earlier camera result.
                            tsStudents = null;
                            tsBoxesJson = null;
                            // The path of the recorded video stored under the key; it may be null
                            // if nothing was saved for this student.
                            String path = MyApplication.getInstance().getMmkv().decodeString(key);
                            VideoFileStudentItem item = new VideoFileStudentItem();
                            item.setPath(path);
                            item.setStudentId(studentList.get(position).getId());
                            studentListAdapter.startUpload(item);
                            break;
                        case R.id.tv_score:
                            // The score text shown in the cell becomes the dialog's starting text.
                            showChangeScore(studentList.get(position), ((TextView) view).getText().toString());
                            break;
                        case R.id.cb_test:
                            // Recomputed from the adapter's whole list, so it always reflects the
                            // current check flags rather than only the clicked row.
                            checkedStudents = (ArrayList<StudentData>) studentListAdapter.getDatas().stream().filter(d -> d.isCheck()).collect(Collectors.toList());
                            if (checkedStudents.size() > 0) {
                                viewBinding.tvCollect.setEnabled(true);
                            } else {
                                viewBinding.tvCollect.setEnabled(false);
                            }
                            break;
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            // Shows the students of whichever coach is selected; when none is selected,
            // studentList and the adapter keep their earlier contents.
            teacherDataEntities.stream().forEach(teacherDataEntity -> {
                if (teacherDataEntity.isSelect()) {
                    studentList = teacherDataEntity.getReportList();
                    studentListAdapter.setDatas(studentList);
                }
            });
        }
    }

    /**
     * @desc 修改成绩信息
     */
    private void showChangeScore(StudentData student, String score) {
        // The inflated layout's root view is the edit field itself, which the cast relies on.
        RadiusEditText editText = (RadiusEditText) getLayoutInflater().inflate(R.layout.view_input_edit, null);
        editText.setMinHeight(SizeUtils.dp2px(40));
        editText.setText(score);
        UIAlertDialog dialog = new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle(student.getRealName())
                .setTitleTextColorResource(R.color.mp_color_primary)
                .setView(editText)
                .setNegativeButtonTextColor(Color.WHITE)
                .setPositiveButtonTextColor(Color.WHITE)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed before both checks, so "  4.5 " is sent as "4.5" and a blank
                        // entry counts as empty.
                        String mark = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(mark)) {
                            ToastUtils.showShort("成绩不能为空");
                            return;
                        }
                        // Accepts an optional leading minus, digits, at most one dot, and digits,
                        // with at least one digit. For example, "-3.5", "12." and ".5" pass, while
                        // "1.2.3", "1e3", "." and "-" are rejected.
                        String reg = "^[\\-]?([0-9]+\\.?[0-9]*|\\.[0-9]+)$";
                        if (!mark.matches(reg)) {
                            ToastUtils.showShort("成绩格式不正确");
                            return;
                        }

                        // The score is sent as the validated text, not as a parsed number.
                        NetApiUtil.postChangeStudentScore(SelectTeacherActivity.this, student.getId(), projectItem.getId(), lessonData.getId(), mark, new EntityCallBack<ResultVo<String>>() {
                            @Override
                            public void onResult(ResultVo<String> vo) {
                                // Only code 200 closes the dialog and reloads the list; on any
                                // other code or a network error the dialog stays open with the
                                // entered text.
                                if (vo.getCode() == 200) {
                                    ToastUtils.showShort("修改成功");
                                    dialog.dismiss();
                                    getTeacherAndStudents(false);
                                } else {
                                    ToastUtils.showShort("修改失败：" + vo.getMsg());
                                }
                            }

                            @Override
                            public void onError(Response<ResultVo<String>> response) {
                                super.onError(response);
                                ToastUtils.showShort("修改失败：" + response.message());
                            }
                        });
                    }
                }).create();
        dialog.setDimAmount(0.6F);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
        // Called after show so the field is attached to a visible window when the keyboard opens.
        KeyboardHelper.openKeyboard(editText);
    }

    //选择检测模式
    private void showSelectModeDialog(Bundle bundle) {
        UIActionSheetDialog dialog = new UIActionSheetDialog.ListIOSBuilder(this)
                .addItems(new CharSequence[]{"云模式", "本地模式"})
                .setItemsTextColorResource(R.color.mp_color_primary_dark)
                .setTitle("检测模式")
                .setTitleTextSize(20)
                .setItemsTextSize(22)
                .setCancel("取消")
                .setCancelTextSize(20)
                .setCancelMarginTop(SizeUtils.dp2px(8))
                .setCancelTextColorResource(R.color.mp_color_blue)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View v, int position) {
                        // Position 0 is the first item, "云模式", which waits for a result with
                        // request code 1001; the second item starts SportCameraActivity with no
                        // result expected.
                        if (position == 0) {
                            ActivityUtils.startActivityForResult(bundle, SelectTeacherActivity.this, CameraActivity.class, 1001);
                        } else {
                            ActivityUtils.startActivity(bundle, SportCameraActivity.class);
                        }
                    }
                })
                .create();
        dialog.setDimAmount(0.6F);
        dialog.setAlpha(1.0f);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1001 and 1002 is handled; request 1001 comes from the cloud sit-up mode
        // and from the jump-rope branch of multiTest.
        if (requestCode == 1001 && resultCode == 1002) {
            StudentData student = GsonUtils.fromJson(data.getStringExtra("student"), StudentData.class);
            if (student == null) {
                return;
            }
            String videoPath = data.getStringExtra("path");
            // The upload starts only if the returned path names an existing file; otherwise the
            // result is ignored.
            if (FileUtils.isFileExists(videoPath)) {
                VideoFileStudentItem item = new VideoFileStudentItem();
                item.setPath(videoPath);
                item.setStudentId(student.getId());
                studentListAdapter.startUpload(item);
                if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_JUMP_ROPE) {
                    // Kept only for jump rope, so postTsInfo can send these boxes and students
                    // without reading the store.
                    tsBoxesJson = data.getStringExtra("boxs");
                    tsStudents = data.getParcelableArrayListExtra("students");
                }
            }
        }
    }

    private void uploadVideoFile(String path) {
        File file = FileUtils.getFileByPath(path);
        NetApiUtil.uploadVideoFile(this, file, new EntityCallBack<UploadFileDataEntity>() {
            @Override
            public void onResult(UploadFileDataEntity data) {
                if (data.getCode() == 200) {
                    ToastUtils.showShort(data.getData());
                    getTeacherAndStudents(false);
                    FileUtils.delete(file);
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    private void multiTest() {
        // Adds the checked students under "students" to the same extras the single-student test
        // uses.
        Bundle bundle = getIntent().getExtras();
        bundle.putParcelableArrayList("students", checkedStudents);
        if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_JUMP_ROPE) {
            // Jump rope waits for a result so onActivityResult can pick up the video, boxes and
            // students; other projects start the camera with no result expected.
            ActivityUtils.startActivityForResult(bundle, this, CameraActivity.class, 1001);
        } else {
            ActivityUtils.startActivity(bundle, CameraActivity.class);
        }
    }

    public void postTsInfo(String videoUrl) {
        // Students come first from the field; only when it is null or empty is the store read.
        if (tsStudents == null || tsStudents.size() == 0) {
            // Reads "<localVideoKey>_ids", the key of the video picked for upload.
            String studentStr = MyApplication.getInstance().getMmkv().decodeString(this.localVideoKey + "_ids");
            // The stored value is a JSON array of StudentData; a missing key gives a null list and
            // takes the early return below.
            ArrayList<StudentData> stuList = GsonUtils.fromJson(studentStr, new TypeToken<List<StudentData>>() {
            }.getType());
            tsStudents = stuList;
            // Each early return shows the same message and reloads the list, so the screen
            // reflects that nothing was uploaded.
            if (stuList == null || stuList.size() == 0) {
                ToastUtils.showShort("坐标数据缺失，请重新测试");
                getTeacherAndStudents(false);
                return;
            }
        }
        if (TextUtils.isEmpty(tsBoxesJson)) {
            // The key is rebuilt from the first student's id, so for a group video with lesson
            // "12", project 3 and students "45" and "46" the boxes are read from "12_3_45_js".
            localVideoKey = lessonData.getId() + "_" + projectItem.getId() + "_" + tsStudents.get(0).getId();  //本地视频key
            tsBoxesJson = MyApplication.getInstance().getMmkv().decodeString(localVideoKey + "_js");
            if (TextUtils.isEmpty(tsBoxesJson)) {
                ToastUtils.showShort("坐标数据缺失，请重新测试");
                getTeacherAndStudents(false);
                return;
            }
        }
        // Two requests run in order: the boxes go up first, and the id returned in vo.getData() is
        // needed by the second request that saves the video URL and student records.
        NetApiUtil.uploadPosInfo(this, tsBoxesJson, new EntityCallBack<ResultVo<String>>() {
            @Override
            public void onResult(ResultVo<String> vo) {
                if (vo.getCode() == 200) {
                    // Builds one record per student, each holding the course id, student id and
                    // sport type.
                    List<Upload50mInfoListEntity> upLoadList = new ArrayList<>();
                    for (int i = 0; i < tsStudents.size(); i++) {
                        Upload50mInfoListEntity upload50mInfoListEntity = new Upload50mInfoListEntity();
                        // Lesson and student ids arrive as strings and must be numeric; parseInt
                        // throws NumberFormatException on anything else.
                        upload50mInfoListEntity.setCourse_id(Integer.parseInt(lessonData.getId()));
                        upload50mInfoListEntity.setStudent_id(Integer.parseInt(tsStudents.get(i).getId()));
                        upload50mInfoListEntity.setSport_type(projectItem.getId());
                        upLoadList.add(upload50mInfoListEntity);
                    }
                    //拿到点坐标ID再保存相关数据(评分和视频地址)
                    NetApiUtil.postTsVideoBoxInfo(SelectTeacherActivity.this, videoUrl, vo.getData(),
                            upLoadList,
                            new EntityCallBack<ResultVo<String>>() {
                                @Override
                                public void onResult(ResultVo<String> vo) {
                                    if (vo.getCode() == 200) {
                                        // Names are joined with a trailing comma, so students Ann
                                        // and Bob give "Ann,Bob," before the uploaded message.
                                        StringBuffer stringBuffer = new StringBuffer();
                                        for (StudentData studentData : tsStudents) {
                                            stringBuffer.append(studentData.getRealName() + ",");
                                        }
                                        ToastUtils.showShort(stringBuffer.toString() + "视频已上传");
                                        //刷新UI
                                        getTeacherAndStudents(false);
                                    } else {
                                        ToastUtils.showShort(vo.getMsg());
                                    }
                                }
                            }
                    );
                } else {
                    ToastUtils.showShort(vo.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only if a fetch reached initAdapter, so the guard covers a screen
        // closed before any list arrived.
        if (studentListAdapter != null) {
            studentListAdapter.unRegister();
        }
    }
}
