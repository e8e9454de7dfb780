/*
 * Screen where a coach enters one test result per student for a single sport project. onCreate
 * reads the project type, teacher id and lesson JSON from the intent, sets the title for that
 * project, and requests the students' score rows for that project, lesson and saved lesson date.
 * Only when the reply arrives does initAdapter show the unit headers and bind the RecyclerView.
 * The adapter reports each edit through InputListener, which writes the text into the matching
 * field of the row at that position. commitScore posts that same list back and closes the screen
 * on code 200.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.adapter.InsertStudentScoreAdapter;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivityInputScoreBinding;
import com.google.mediapipe.examples.poselandmarker.entity.SportTypeEntity;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentScoreCommitEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.StudentScoreEntity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputScoreActivity extends AppCompatActivity {
    /**
     * Project code from the "type" extra, 0 if it is missing. It selects the title, the unit
     * headers, which field an edit is written to, and the project id sent on submit.
     */
    private int projectType = 0;
    private Context context;
    private String coachId;

    ActivityInputScoreBinding viewBinding;
    /**
     * Rows keyed by project type. Only the current projectType key is filled here, and its value
     * is null when the server code is not 200.
     */
    private Map<Integer, List<StudentScoreEntity>> studentScoreListMap = new HashMap<>();
    /**
     * The same list object is given to the adapter and sent by commitScore, so edits made through
     * InputListener are what gets submitted. It starts empty, so a submit before the reply sends
     * no rows.
     */
    private List<StudentScoreEntity> currentStudentScoreDataEntities = new ArrayList<>();
    /**
     * Parsed from the "lesson" extra. Its id must be a numeric string, because commitScore passes
     * it to Integer.parseInt.
     */
    LessonListDataEntity lessonData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityInputScoreBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        context = this;
        projectType = getIntent().getIntExtra("type", 0);
        coachId = getIntent().getStringExtra("teacherId");
        lessonData = GsonUtils.fromJson(getIntent().getStringExtra("lesson"), LessonListDataEntity.class);
        // A type that matches no case leaves the title bar text as the layout sets it.
        switch (projectType) {
            case SportTypeEntity.SPORT_TYPE_JUMP_ROPE:
                viewBinding.title.titleBar.setTitleMainText("1分钟跳绳");
                break;
            case SportTypeEntity.SPORT_TYPE_SIT_UPS:
                viewBinding.title.titleBar.setTitleMainText("1分钟仰卧起坐");
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS:
                viewBinding.title.titleBar.setTitleMainText("50米跑");
                break;
            case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY:
                viewBinding.title.titleBar.setTitleMainText("肺活量");
                break;
            case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND:
                viewBinding.title.titleBar.setTitleMainText("坐位体前屈");
                break;
            case SportTypeEntity.SPORT_TYPE_BMI:
                viewBinding.title.titleBar.setTitleMainText("体重指数(BMI)");
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS_X8:
                viewBinding.title.titleBar.setTitleMainText("50米跑x8");
                break;
            case SportTypeEntity.SPORT_TYPE_1000M_OR_800M:
                viewBinding.title.titleBar.setTitleMainText("1000⼶跑(男)/800⼶跑(⼥)");
                break;
            case SportTypeEntity.SPORT_TYPE_LONG_JUMP:
                viewBinding.title.titleBar.setTitleMainText("立定跳远");
                break;
            case SportTypeEntity.SPORT_TYPE_UP_BODY:
                viewBinding.title.titleBar.setTitleMainText("引体向上(男)/1分钟仰卧起坐(⼥)");
                break;
            case SportTypeEntity.SPORT_TYPE_FIFTEEN_METERS:
                viewBinding.title.titleBar.setTitleMainText("15米绕障碍跑");
                break;
            case SportTypeEntity.SPORT_TYPE_BALANCE_BEAM:
                viewBinding.title.titleBar.setTitleMainText("走平衡木");
                break;
            case SportTypeEntity.SPORT_TYPE_TWO_FOOT_JUMP:
                viewBinding.title.titleBar.setTitleMainText("双脚连续跳");
                break;
            case SportTypeEntity.SPORT_TYPE_GRIP:
                viewBinding.title.titleBar.setTitleMainText("握力");
                break;
        }
        // The left text of the title bar closes the screen without submitting anything.
        viewBinding.title.titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is built only inside the reply callback, so the list stays blank until the
        // network answers.
        getStudentScoreList(projectType);
        viewBinding.tvCommit.setOnClickListener(view -> commitScore());
    }

    /**
     * Runs from onResult each time the rows arrive. Shows the header columns for the project's
     * units: a count for rope, sit-ups and the pull-up/sit-up project; seconds for the timed runs,
     * beam and two-foot jump; minutes and seconds for 50m x8 and the long run; height and weight
     * for BMI; cm for the reach and long jump; kg for grip.
     */
    private void initAdapter() {
        switch (projectType) {
            case SportTypeEntity.SPORT_TYPE_JUMP_ROPE:
                viewBinding.tvNum.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_SIT_UPS:
                viewBinding.tvNum.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS:
                viewBinding.tvSec.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY:
                viewBinding.tvFhl.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND:
                viewBinding.tvCm.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_BMI:
                viewBinding.tvHeight.setVisibility(View.VISIBLE);
                viewBinding.tvWeight.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS_X8:
                viewBinding.tvMin.setVisibility(View.VISIBLE);
                viewBinding.tvSec.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_1000M_OR_800M:
                viewBinding.tvMin.setVisibility(View.VISIBLE);
                viewBinding.tvSec.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_LONG_JUMP:
                viewBinding.tvCm.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_UP_BODY:
                viewBinding.tvNum.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_FIFTEEN_METERS:
                viewBinding.tvSec.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_BALANCE_BEAM:
                viewBinding.tvSec.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_TWO_FOOT_JUMP:
                viewBinding.tvSec.setVisibility(View.VISIBLE);
                break;
            case SportTypeEntity.SPORT_TYPE_GRIP:
                viewBinding.tvKg.setVisibility(View.VISIBLE);
                break;
        }
        // A missing key, or the null stored for a non-200 reply, becomes an empty list, so the
        // adapter always receives a non-null list.
        currentStudentScoreDataEntities = studentScoreListMap.get(projectType);
        if (currentStudentScoreDataEntities == null) {
            currentStudentScoreDataEntities = new ArrayList<>();
        }
        // Each row is stamped with the current project type before it is bound.
        currentStudentScoreDataEntities.forEach(entity -> entity.setType(projectType));
        InsertStudentScoreAdapter insertStudentScoreAdapter = new InsertStudentScoreAdapter(context, currentStudentScoreDataEntities, new InsertStudentScoreAdapter.InputListener() {
            // Called by the adapter with the row position, the project type, which of two input
            // boxes changed (itemType 0 is height or minutes, anything else is weight or seconds)
            // and the raw text.
            @Override
            public void input(int position, int type, int itemType, String inputString) {

                // The position indexes the same list that was passed to the adapter, so the row is
                // updated in place.
                StudentScoreEntity item = currentStudentScoreDataEntities.get(position);

                // Switches on the type argument rather than the projectType field.
                switch (type) {
                    case SportTypeEntity.SPORT_TYPE_JUMP_ROPE:
                        item.setOriginalJumpRope(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_SIT_UPS:
                        item.setOriginalSitUps(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_50_METERS:
                        item.setOriginalFiftyMeter(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY:
                        item.setOriginalPulmonaryCapacity(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND:
                        item.setOriginalSitReach(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_BMI:
                        if (itemType == 0) {
                            // Height typed in centimetres is stored in metres as text: "170" gives
                            // 1.7f, stored as "1.7". Cleared input, or a lone "." (the start of
                            // ".5"), is stored empty.
                            item.setBmiHeight(inputString.isEmpty() || ".".equals(inputString) ? "" : Float.parseFloat(inputString) / 100 + "");
                        } else {
                            item.setBmiWeight(inputString);
                        }
                        break;
                    // Both multi-minute runs store their time split into minute and second fields.
                    case SportTypeEntity.SPORT_TYPE_50_METERS_X8:
                    case SportTypeEntity.SPORT_TYPE_1000M_OR_800M:
                        if (itemType == 0) {
                            item.setMinute(inputString);
                        } else {
                            item.setSecond(inputString);
                        }
                        break;
                    case SportTypeEntity.SPORT_TYPE_LONG_JUMP:
                        item.setOriginalStandLongJump(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_UP_BODY:
                        item.setOriginalChinning(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_FIFTEEN_METERS:
                        item.setOriginalFifteenMeter(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_BALANCE_BEAM:
                        item.setOriginalBalanceBeam(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_TWO_FOOT_JUMP:
                        item.setOriginalJumpBothfeet(inputString);
                        break;
                    case SportTypeEntity.SPORT_TYPE_GRIP:
                        item.setOriginalGrip(inputString);
                        break;
                }
            }
        });
        viewBinding.rvInputScore.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.rvInputScore.setAdapter(insertStudentScoreAdapter);
    }


    /**
     * The type also serves as the map key in the reply. The lesson date comes from MyApplication:
     * the in-memory value, the saved value, or today.
     */
    private void getStudentScoreList(int type) {
        NetApiUtil.getStudentScoreList(this, type, lessonData.getId(), MyApplication.getInstance().getLessonDate(), coachId,
                new EntityCallBack<ResultVo<List<StudentScoreEntity>>>() {
                    @Override
                    public void onResult(ResultVo<List<StudentScoreEntity>> resultVo) {
                        // A non-200 reply stores null, and initAdapter then shows an empty list
                        // rather than an error.
                        if (resultVo.getCode() == 200) {
                            studentScoreListMap.put(type, resultVo.getData());
                        } else {
                            studentScoreListMap.put(type, null);
                        }
                        initAdapter();
                    }

                    // On a network error no adapter is built, so the list stays blank and a submit
                    // sends no rows.
                    @Override
                    public void onError(Response<ResultVo<List<StudentScoreEntity>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the course id, project id, lesson date and every row as edited so far.
     */
    private void commitScore() {
        StudentScoreCommitEntity scoreCommitEntity = new StudentScoreCommitEntity();
        // Throws NumberFormatException if the lesson id is not numeric.
        scoreCommitEntity.setCourseId(Integer.parseInt(lessonData.getId()));
        scoreCommitEntity.setProjectId(projectType);
        scoreCommitEntity.setCourseDate(MyApplication.getInstance().getLessonDate());
        scoreCommitEntity.setScoreList(currentStudentScoreDataEntities);
        NetApiUtil.postStudentScore(this, projectType, scoreCommitEntity, new EntityCallBack<ResultVo<String>>() {
            @Override
            public void onResult(ResultVo<String> resultVo) {
                // On success a toast is shown and the screen closes. Any other code shows the
                // server's message and keeps the screen open, with entries intact for another try.
                if (resultVo.getCode() == 200) {
                    ToastUtils.showShort("保存成功");
                    finish();
                } else {
                    ToastUtils.showShort(resultVo.getMsg());
                }
            }

            @Override
            public void onError(Response<ResultVo<String>> response) {
                // Also shows the HTTP response message, so the user sees why the save failed.
                super.onError(response);
                ToastUtils.showShort(response.message());
            }
        });
    }
}
