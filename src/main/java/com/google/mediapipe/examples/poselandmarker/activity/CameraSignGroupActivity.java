/*
 * Runs a group sign-in screen for one lesson and one coach. A photo is taken with CameraX, or
 * passed in as a path, and uploaded with the lesson id, lesson date and coach id; the reply
 * becomes groupDataEntity, which holds one group per detected location, each with candidate
 * students. initMultiBox draws each group as a box over the photo with a pickable candidate list.
 * Long-press, search and the exchange dialog all edit those same entries in place, found through
 * the group index shared by groupBoxes, groupClassTv and each adapter. signGroupCommit then sends
 * one checked id per group plus the hand-added students. Camera state (cameraControl, exRange,
 * zoom) exists only after bindCameraUseCases has run.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.helper.navigation.KeyboardHelper;
import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.adapter.ExchangeHourAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.SignGroupSubListAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.StudentUnsignAdapter;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseAdapter;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivityCameraSignGroupBinding;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity.UploadFileDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserLoginDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.ExchangeHourDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.FaceSignStudentEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SignGroupCommitDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.SignGroupDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.Upload50mImgBoxesEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.UploadTsVideoBoxesEntity;
import com.google.mediapipe.examples.poselandmarker.util.GlideUtil;
import com.google.mediapipe.examples.poselandmarker.util.view.ConfirmationDialog;
import com.google.mediapipe.examples.poselandmarker.util.view.DragScaleNoTouchView;
import com.google.mediapipe.examples.poselandmarker.util.view.VerticalSeekBar;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Group positions in groupDataEntity's list are the keys shared by groupBoxes and groupClassTv and
 * the index stored in each SignGroupSubListAdapter, so all three must be rebuilt together whenever
 * groupDataEntity is replaced.
 */
public class CameraSignGroupActivity extends MyBaseActivity {
    private static final String TAG = "CameraActivity";

    private ActivityCameraSignGroupBinding viewBinding;
    /**
     * Current exposure compensation index. bindCameraUseCases reads it from the bound camera, and
     * changeLight steps it one unit at a time inside exRange.
     */
    private int exposure;
    private Range<Integer> exRange;

    /**
     * Rebuilt on every bindCameraUseCases and also stored on MyApplication; takePhoto reads it
     * back from there rather than from this field.
     */
    private ImageCapture imageCapture = null;
    private VideoCapture videoCapture;
    private ExecutorService cameraExecutor;
    final RxPermissions rxPermissions = new RxPermissions(this);

    private Camera camera;
    private CameraControl cameraControl;
    private ProcessCameraProvider processCameraProvider;
    private CameraSelector cameraSelector;
    /**
     * Zoom ratios taken from the camera's zoom state at bind time. A pinch multiplies currentZoom
     * by the gesture's scale factor and clamps it to the range from 1 to maxZoom.
     */
    private float currentZoom, maxZoom;
    private Context context;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private Size size;
    /**
     * Photo to be uploaded and measured. It comes from the "image" extra when type is 1, or from
     * the saved capture in takePhoto; initMultiBox reads its pixel size.
     */
    private File imgFile;
    private LessonListDataEntity lessonData;
    private TeacherAndStudentDataEntity teacherData;
    private UserLoginDataEntity userLoginData;
    /**
     * A value of 1 lets onCreate upload an image path from the intent instead of opening the
     * camera; any other value goes straight to the camera.
     */
    private int type;
    /**
     * videoPath is the file name used under getFilesDir for a recording; localVideoKey is the MMKV
     * key under which the finished recording's path is stored.
     */
    private String videoPath, localVideoKey;
    /**
     * Paired by index with dragScaleViews in save50mBoxes and saveTsBoxes, so entry i names the
     * student for box i.
     */
    ArrayList<TeacherAndStudentDataEntity.StudentData> students = new ArrayList<>();
    private String jsonStr;
    /**
     * Recording countdown. It is cancelled before a new one is made and again in onDestroy, so
     * that a late onFinish cannot toggle recording.
     */
    private CountDownTimer countDownTimer;
    /**
     * Flipped by toggleRecording after each start or stop, and forced back to false when the
     * recorder reports an error.
     */
    private boolean isRecording;

    private int deviceType;
    /**
     * Boxes read by the save methods. They are separate from groupBoxes, which holds the boxes
     * drawn for group sign-in.
     */
    List<DragScaleNoTouchView> dragScaleViews = new ArrayList<>();
    private RecyclerView rvExchangeOut;
    private RadiusTextView tvCourseNameIn, tvResidueClasshourIn, tvCoursePriceIn;
    private EditText etConvertClasshourIn;
    private TextView tvOutPrice, tvInPrice;
    private ExchangeHourAdapter outHourAdapter;
    MediaPlayer audioCDFive;
    private CheckBox cbShowAll;
    /**
     * The list the exchange adapter currently shows. The show-all checkbox replaces it with the
     * full list or the price-filtered one, and changeClasshour writes edited rows back into it by
     * position.
     */
    private List<ExchangeHourDataEntity.CourseHourBean> outHourList;
    /**
     * Keyed by group index. Every group gets a box, including groups with no candidates.
     */
    private Map<Integer, DragScaleNoTouchView> groupBoxes = new HashMap<>();
    private Map<Integer, RadiusTextView> groupTitles = new HashMap<>();
    /**
     * Only groups with at least one candidate get a sub-list and a label, so groupClassTv can lack
     * keys for groups that came back empty.
     */
    private List<RecyclerView> groupSubList = new ArrayList<>();
    private Map<Integer, TextView> groupClassTv = new HashMap<>();
    /**
     * Decides what a pick in the search list does: it either appends a new student to addStus or
     * overwrites the candidate that was long-pressed.
     */
    private int searchType; // 0:新增，1:修改
    private StudentUnsignAdapter searchAdapter;
    SignGroupSubListAdapter addStuAdapter;
    /**
     * One adapter per non-empty group, in group order. Edits call notifyDataSetChanged on all of
     * them because the changed group is not tracked separately.
     */
    List<SignGroupSubListAdapter> adapters = new ArrayList<>();
    /**
     * Students added by hand through search. Their ids are placed after all the group ids in the
     * commit array, whatever their check flag.
     */
    List<SignGroupDataEntity.ListBeanX.ListBean> addStus = new ArrayList<>();
    private List<FaceSignStudentEntity.ListBean> searchStudentEntities = new ArrayList<>();
    private FaceSignStudentEntity.ListBean selectStu;
    private SignGroupDataEntity groupDataEntity;
    /**
     * Set by a long press in a group list. They are read later by the modify confirmation and by
     * deleteStu, so they must still point at the same entry when those run.
     */
    private int currentUpdateBoxIndex, currentUpdateStuIndex;
    private Integer[] commitStuIds;
    private String updateName;
    /**
     * Seconds left before recording starts. startTimeCD counts it down to 0 and leaves it there;
     * it is never reset.
     */
    private int cdStart = 5;
    /**
     * Starts in milliseconds (60 000) for the CountDownTimer, but onTick overwrites it with the
     * seconds remaining, e.g. 59 900 ms left becomes 59.9.
     */
    private float videoCd = 60 * 1000;
    /**
     * Pixel margin that the save methods subtract from the top-left corner and add to the
     * bottom-right corner of each box in the copy stored in MMKV.
     */
    private int offset;

    @Override
    protected void initConfig() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void click(View v) {

    }

    /**
     * The lesson and teacher extras are parsed from JSON, and the title line dereferences
     * teacherData at once, so the "teacher" extra must be present. Either a passed image is
     * uploaded and the method returns before any camera or permission work, or the camera starts
     * after the camera permission is confirmed.
     */
    @SuppressLint({"MissingInflatedId", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityCameraSignGroupBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        context = this;
        // Keeps the screen on for the whole session, so it does not sleep during the countdown or
        // a long upload.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ScreenUtils.setFullScreen(this);
        lessonData = GsonUtils.fromJson(getIntent().getStringExtra("lesson"), LessonListDataEntity.class);
        teacherData = GsonUtils.fromJson(getIntent().getStringExtra("teacher"), TeacherAndStudentDataEntity.class);
        type = getIntent().getIntExtra("type", 0);
        viewBinding.tvTitle.setText("多人打卡-教练：" + teacherData.getName());
        ScreenUtils.setLandscape(this);
        viewBinding.backImg.setOnClickListener(v -> {
            finish();
        });
        viewBinding.switchImg.setOnClickListener(v -> {
            switchCamera();
        });
        viewBinding.tvTakePhoto.setOnClickListener(v -> {
            takePhoto();
        });
        viewBinding.tvAddSelf.setOnClickListener(v -> {
            // Search mode 0: the student picked next is appended to the hand-added list rather
            // than replacing a detected candidate.
            searchType = 0;
            showSearchDialog();
            KeyboardHelper.openKeyboard(viewBinding.etSreach);
        });
        // 提交签到
        viewBinding.tvSignCommit.setOnClickListener(v -> signGroupCommit());

        // Single-threaded executor, shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor();
        // After 300 ms this logs the parent's layout size and sets the same params again;
        // setLayoutParams requests a new layout pass.
        viewBinding.rlParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.rlParent.getLayoutParams();
                Log.d(TAG, "onCreate: " + layoutParams.width + ", " + layoutParams.height);
                viewBinding.rlParent.setLayoutParams(layoutParams);
            }
        }, 300);
        viewBinding.tvLightLeft.setOnClickListener(v -> {
            changeLight(false);
        });
        viewBinding.tvLightRight.setOnClickListener(v -> {
            changeLight(true);
        });
        // Countdown sound, played when startTimeCD shows 5 and released in onDestroy.
        audioCDFive = MediaPlayer.create(this, R.raw.audio_cd_five);
        // Tapping the overlay itself closes the search panel without choosing anyone.
        viewBinding.rlSearch.setOnClickListener(v -> {
            viewBinding.rlSearch.setVisibility(View.GONE);
        });
        // Wired before the early return below, so search and manual add also work when an image
        // was passed in.
        initSearchDialog();
        // 传入图片时直接上传识别
        if (type == 1) {
            String imgPath = getIntent().getStringExtra("image");
            if (!StringUtils.isEmpty(imgPath)) {
                imgFile = FileUtils.getFileByPath(imgPath);
                // The loading dialog is hidden by the upload callbacks in uploadImageDetectFace on
                // both success and failure.
                showLoadingDialog();
                uploadImageDetectFace();
                // Returning here skips startCamera, so cameraControl and processCameraProvider
                // stay null on this path; changeLight and adjustZoom check for that.
                return;
            }
        }
        if (allPermissionsGranted()) {
            startCamera();
        } else {
            // Shows an explanation before asking. Cancelling it, or denying the system prompt,
            // closes the activity, because the screen cannot capture without the camera.
            ConfirmationDialog.showDialog(this, "“智慧体测助手”需要访问您的相机权限,用于帮您完成打卡拍照流程及计算当前课时业务",
                    new ConfirmationDialog.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            rxPermissions.request(Configuration.REQUIRED_PERMISSIONS)
                                    .subscribe(granted -> {
                                        if (granted) {// 权限已授予
                                            startCamera();
                                        } else {// 权限被拒绝
                                            ToastUtils.showShort("拒绝相机权限，无法开启采集！");
                                            finish();
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showShort("拒绝相机权限，无法开启采集！");
                            finish();
                        }
                    });
        }
    }

    /**
     * Wires the search overlay: cancel, the result list and live search. Each non-empty text
     * change sends a lesson-scoped search request, while clearing the text empties the list
     * locally without a request. A pick is confirmed in a dialog before it changes any data.
     */
    private void initSearchDialog() {
        viewBinding.tvCancel.setOnClickListener(v -> {
            viewBinding.rlSearch.setVisibility(View.GONE);
            hideLoadingDialog();
            KeyboardHelper.closeKeyboard(viewBinding.etSreach);
        });

        searchAdapter = new StudentUnsignAdapter(context, searchStudentEntities);
        searchAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                KeyboardHelper.closeKeyboard(viewBinding.etSreach);
                // searchStudentEntities is the list that searchStudentList last handed to the
                // adapter, so position indexes the rows on screen.
                selectStu = searchStudentEntities.get(position);
                // Mode 0 asks to sign the student into the coach's group; mode 1 asks to replace
                // the long-pressed name (updateName) with the chosen student.
                String msg = searchType == 0 ? "确认将【" + selectStu.getStudentName() + "】学员签到至【" + teacherData.getName() + "】组？" :
                        "确认将【" + updateName + "】识别结果修改为【" + selectStu.getStudentName() + "】？";
                new UIAlertDialog.DividerIOSBuilder(context).setTitle("提示").setTitleTextColor(Color.parseColor("#333333"))
                        .setMessage(msg).setMessageTextColorResource(R.color.mp_color_primary_dark)
                        .setNegativeButtonTextColorResource(R.color.mp_color_dodgerblue)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                viewBinding.rlSearch.setVisibility(View.GONE);
                                if (searchType == 0) {
                                    // A new entry is built from the search result with id, name
                                    // and class flag only. The commit includes every addStus entry
                                    // whether or not it is checked.
                                    SignGroupDataEntity.ListBeanX.ListBean bean = new SignGroupDataEntity.ListBeanX.ListBean();
                                    bean.setStudentId(selectStu.getStudentId());
                                    bean.setStudentName(selectStu.getStudentName());
                                    bean.setIsThisClass(selectStu.getIsThisClass());
                                    addStus.add(bean);
                                    initAddAdapter();
                                } else {// 修改
                                    // Overwrites id, name, class flag and sex of the long-pressed
                                    // candidate in place. The group's adapter holds the same list,
                                    // so a refresh shows the change without rebuilding views.
                                    groupDataEntity.getList().get(currentUpdateBoxIndex).getList().get(currentUpdateStuIndex)
                                            .setStudentName(selectStu.getStudentName());
                                    groupDataEntity.getList().get(currentUpdateBoxIndex).getList().get(currentUpdateStuIndex)
                                            .setStudentId(selectStu.getStudentId());
                                    groupDataEntity.getList().get(currentUpdateBoxIndex).getList().get(currentUpdateStuIndex)
                                            .setIsThisClass(selectStu.getIsThisClass());
                                    groupDataEntity.getList().get(currentUpdateBoxIndex).getList().get(currentUpdateStuIndex)
                                            .setSex(String.valueOf(selectStu.getSex()));
                                    // Makes the edited candidate the group's only checked one, so
                                    // signGroupCommit sends this student's id for that group.
                                    groupDataEntity.getList().get(currentUpdateBoxIndex).getList().forEach(it -> it.setCheck(false));
                                    groupDataEntity.getList().get(currentUpdateBoxIndex).getList().get(currentUpdateStuIndex).setCheck(true);
                                    adapters.forEach(it -> it.notifyDataSetChanged());
                                }
                            }
                        })
                        .setMinHeight(SizeUtils.dp2px(160))
                        .setCanceledOnTouchOutside(false)
                        .setPositiveButtonTextColorResource(R.color.white)
                        .create()
                        .setDimAmount(0.6f)
                        .show();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        viewBinding.rvStudents.setAdapter(searchAdapter);
        viewBinding.rvStudents.setLayoutManager(new LinearLayoutManager(context));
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
                    searchStudentEntities.clear();
                    searchAdapter.setDatas(searchStudentEntities);
                    return;
                }
                searchStudentList(s.toString());
            }
        });
    }

    /**
     * Shows three choices for the long-pressed candidate named by name. Delete runs deleteStu at
     * once; modify switches search to mode 1 and opens the overlay. Both act on
     * currentUpdateBoxIndex and currentUpdateStuIndex, set by the long press just before.
     */
    private void showUpdateOrDeleteDialog(String name) {
        new UIAlertDialog.DividerIOSBuilder(context).setTitle("提示").setTitleTextColor(Color.parseColor("#333333"))
                .setMessage("你可以修改或删除【" + name + "】").setMessageTextColorResource(R.color.mp_color_primary_dark)
                .setNegativeButtonTextColorResource(R.color.mp_color_dodgerblue)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButtonTextColor(ContextCompat.getColor(context, R.color.mp_color_error))
                .setNeutralButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteStu();
                    }
                })
                .setPositiveButton("修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        searchType = 1;
                        showSearchDialog();
                    }
                })
                .setMinHeight(SizeUtils.dp2px(160))
                .setCanceledOnTouchOutside(false)
                .setPositiveButtonTextColorResource(R.color.white)
                .create()
                .setDimAmount(0.6f)
                .show();
    }

    private void deleteStu() {
        // Removing the checked candidate leaves the group with none checked. signGroupCommit then
        // leaves that group out, and its 课包转换 label goes.
        groupDataEntity.getList().get(currentUpdateBoxIndex).getList().remove(currentUpdateStuIndex);
        // Example: for a group [A checked, B], deleting B leaves A checked and the label
        // unchanged; deleting A leaves B unchecked, so the label is hidden. groupClassTv has this
        // key because long presses only come from groups that have a list.
        if (groupDataEntity.getList().get(currentUpdateBoxIndex).getList().stream().noneMatch(it -> it.isCheck())) {
            groupClassTv.get(currentUpdateBoxIndex).setVisibility(View.GONE);
        }
        adapters.forEach(it -> it.notifyDataSetChanged());
    }

    /**
     * Searches by name or number within the current lesson. On code 200 the result replaces both
     * the field and the adapter's data; any other code only shows the server message.
     */
    private void searchStudentList(String str) {
        NetApiUtil.searchStudentByNameOrNum(this, str, lessonData.getId(), new EntityCallBack<ResultVo<List<FaceSignStudentEntity.ListBean>>>() {
            @Override
            public void onResult(ResultVo<List<FaceSignStudentEntity.ListBean>> vo) {
                if (vo.getCode() == 200) {
                    searchStudentEntities = vo.getData();
                    searchAdapter.setDatas(searchStudentEntities);
                } else {
                    ToastUtils.showShort(vo.getMsg());
                }
            }
        });
    }

    /**
     * Precondition: groupDataEntity is set; the commit button is shown in initMultiBox, which runs
     * only after it is assigned. The array holds one slot per group with a checked candidate,
     * followed by every hand-added student.
     */
    private void signGroupCommit() {
        int groupStuSize = groupDataEntity.getList().stream().filter(it -> it.getList().stream().anyMatch(bean -> bean.isCheck())).collect(Collectors.toList()).size();
        commitStuIds = new Integer[groupStuSize + addStus.size()];
        // 每个有选中学员的分组占一个位置
        int commitIndex = 0;
        for (int i = 0; i < groupDataEntity.getList().size(); i++) {
            SignGroupDataEntity.ListBeanX listBeanX = groupDataEntity.getList().get(i);
            boolean hasCheck = false;
            // If more than one candidate were checked, the last one checked would overwrite the
            // slot, because commitIndex advances at most once per group.
            for (int j = 0; j < listBeanX.getList().size(); j++) {
                SignGroupDataEntity.ListBeanX.ListBean listBean = listBeanX.getList().get(j);
                if (listBean.isCheck()) {
                    commitStuIds[commitIndex] = listBean.getStudentId();
                    hasCheck = true;
                }
            }
            if (hasCheck) {
                commitIndex++;
            }
        }
        // Example: groups [A checked, B], [C], [D checked] plus added E give groupStuSize 2 and an
        // array of 3: [A, D, E]. The group holding only C is left out.
        for (int i = 0; i < addStus.size(); i++) {
            commitStuIds[i + groupStuSize] = addStus.get(i).getStudentId();
        }
        // Hidden again in both onResult and onError, so a failed commit leaves the screen usable.
        showLoadingDialog();
        NetApiUtil.signGroupCommit(this, lessonData.getId(), MyApplication.getInstance().getLessonDate(), teacherData.getCoachId(), commitStuIds, new EntityCallBack<ResultVo<SignGroupCommitDataEntity>>() {
            @Override
            public void onResult(ResultVo<SignGroupCommitDataEntity> vo) {
                hideLoadingDialog();
                if (vo.getCode() == 200) {
                    SignGroupCommitDataEntity data = vo.getData();
                    // On success the counts are shown, and the activity closes after the 3 second
                    // message.
                    showTvToast(teacherData.getName() + "组，签到成功" + data.getSuccCount() + "人，已签到：" + data.getTotalCount() + "人", true);
                } else {
                    ToastUtils.showLong("签到失败：" + vo.getCode() + ", " + vo.getMsg());
                }
            }

            @Override
            public void onError(Response<ResultVo<SignGroupCommitDataEntity>> response) {
                super.onError(response);
                hideLoadingDialog();
                ToastUtils.showLong(response.message());
            }
        });
    }

    /**
     * Shows the text for 3 seconds, then hides it. When isFinish is true the activity finishes at
     * that moment rather than at once.
     */
    private void showTvToast(String text, boolean isFinish) {
        viewBinding.tvToast.setText(text);
        viewBinding.tvToast.setVisibility(View.VISIBLE);
        viewBinding.tvToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.tvToast.setVisibility(View.GONE);
                if (isFinish) {
                    finish();
                }
            }
        }, 3000);
    }

    /**
     * Self-scheduling countdown, one step per second via postDelayed. Trace: 5 plays the sound and
     * shows "5"; one second later cdStart is 4 and it shows "4"; at 0 it shows the start text,
     * hides the counter after 500 ms, starts recording and the recording timer, and returns
     * without scheduling again. Negative values stop at once.
     */
    private void startTimeCD() {
        if (cdStart < 0) {
            return;
        }
        // The capture button stays disabled from the first tick through the recording.
        viewBinding.tvTakePhoto.setEnabled(false);
        if (cdStart == 0) {
            viewBinding.tvCd.setText("开始");
            viewBinding.tvCd.postDelayed(() -> {
                viewBinding.tvCd.setVisibility(View.GONE);
            }, 500);
            toggleRecording();
            startRecordCD();
            return;
        } else if (cdStart == 5) {
            audioCDFive.start();
        }
        viewBinding.tvCd.setVisibility(View.VISIBLE);
        viewBinding.tvCd.setText(cdStart + "");
        viewBinding.tvCd.postDelayed(() -> {
            cdStart--;
            startTimeCD();
        }, 1000);
    }

    /**
     * Ticks every 100 ms and updates the label with seconds left to one decimal. When time runs
     * out, onFinish calls toggleRecording, which stops the recording because isRecording is true
     * by then.
     */
    private void startRecordCD() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        viewBinding.tvVideoCd.setVisibility(View.VISIBLE);
        viewBinding.tvVideoCd.setText(String.format("%.1f", videoCd));
        countDownTimer = new CountDownTimer((long) videoCd, 100) {
            @Override
            public void onTick(long l) {
                videoCd = l / 1000f;
                viewBinding.tvVideoCd.setText(String.format("%.1f", videoCd));
            }

            @Override
            public void onFinish() {
                toggleRecording();
                viewBinding.tvVideoCd.setText("0");
            }
        };
        countDownTimer.start();
    }

    /**
     * Steps the exposure compensation index by one and clamps it to the range the bound camera
     * reports. exRange and cameraControl are set in bindCameraUseCases; without a bound camera (a
     * passed image) it does nothing.
     */
    private void changeLight(boolean isUp) {
        if (cameraControl == null) return;
        if (isUp) {
            exposure++;
            // Example: with a range of −2 to 2 and index 2, pressing up computes 3 and clamps it
            // back to 2, so the camera is asked for 2 again.
            exposure = Math.min(exposure, exRange.getUpper());
        } else {
            exposure--;
            exposure = Math.max(exposure, exRange.getLower());
        }
        cameraControl.setExposureCompensationIndex(exposure);
        viewBinding.tvLight.setText(exposure + "");
    }

    /**
     * Precondition: rlParent has been laid out, since its width and height set the scale. Only the
     * image bounds are decoded (inJustDecodeBounds), which gives the photo's pixel size without
     * loading it. Boxes are scaled by parent width and the photo is treated as vertically centred.
     * Example: photo 1920×1080 and parent 1600×800 give scale 0.833, scaled height 900 and offsetY
     * 50, so a box at y 300 lands at top 250 − 50 = 200.
     */
    private void initMultiBox() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile.getPath(), options);
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int width = viewBinding.rlParent.getWidth();
        int height = viewBinding.rlParent.getHeight();
        float scale = (float) width / outWidth;
        int offsetY = (int) (outHeight * scale - height) / 2;
        Log.e(TAG, "initMultiBox: " + width + ", " + height + ", " + scale + ", " + offsetY);
        viewBinding.tvSignCommit.setVisibility(View.VISIBLE);
        // A new photo's boxes, lists and labels replace those of the last one.
        groupBoxes.values().forEach(viewBinding.rlParent::removeView);
        groupSubList.forEach(viewBinding.rlParent::removeView);
        groupClassTv.values().forEach(viewBinding.rlParent::removeView);
        groupBoxes.clear();
        groupSubList.clear();
        groupClassTv.clear();
        adapters.clear();
        for (int i = 0; i < groupDataEntity.getList().size(); i++) {
            SignGroupDataEntity.ListBeanX listBeanX = groupDataEntity.getList().get(i);
            DragScaleNoTouchView dragScaleView = new DragScaleNoTouchView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (listBeanX.getLocation().getWidth() * scale), (int) (listBeanX.getLocation().getHeight() * scale));
            params.leftMargin = (int) (listBeanX.getLocation().getPointX() * scale);
            params.topMargin = (int) (listBeanX.getLocation().getPointY() * scale - offsetY);
            // setError marks a group that needs attention: more than one candidate, a single
            // candidate with isThisClass 0, or no candidates at all.
            if (listBeanX.getList() != null && listBeanX.getList().size() > 0) {
                if (listBeanX.getList().size() > 1) {
                    dragScaleView.setError(true);
                }else {
                    if (listBeanX.getList().get(0).getIsThisClass() == 0) {
                        dragScaleView.setError(true);
                    }
                }
                // The first candidate is pre-checked, so by default every non-empty group
                // contributes one id to the commit.
                listBeanX.getList().get(0).setCheck(true);
                RecyclerView groupSubList2 = (RecyclerView) getLayoutInflater().inflate(R.layout.view_sign_group_sublist, null);
                groupSubList2.setLayoutManager(new LinearLayoutManager(context));
                groupSubList.add(groupSubList2);
                SignGroupSubListAdapter adapter = new SignGroupSubListAdapter(context, listBeanX.getList());
                adapters.add(adapter);
                // The adapter keeps its group index because its click callbacks receive only a row
                // position.
                adapter.setIndex(i);
                adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        int index = adapter.getIndex();
                        Log.e(TAG, "onItemClick: " + index);
                        // Single choice: clearing all flags first leaves exactly one checked
                        // candidate in the group.
                        groupDataEntity.getList().get(index).getList().forEach(it -> it.setCheck(false));
                        groupDataEntity.getList().get(index).getList().get(position).setCheck(true);
                        // 修改课时提示
                        groupClassTv.get(index).setVisibility(groupDataEntity.getList().get(index).getList().get(position).getIsThisClass() == 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        // Remembers which entry was long-pressed, for the modify and delete paths
                        // of the dialog that opens next.
                        currentUpdateBoxIndex = adapter.getIndex();
                        currentUpdateStuIndex = position;
                        Log.e(TAG, "onItemClick: " + currentUpdateBoxIndex);
                        updateName = groupDataEntity.getList().get(currentUpdateBoxIndex).getList().get(position).getStudentName();
                        ToastUtils.showShort("修改学员：" + updateName);
                        showUpdateOrDeleteDialog(updateName);
                    }
                });
                groupSubList2.setAdapter(adapter);
                RecyclerView.LayoutParams params2 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The list starts just below the box.
                params2.topMargin = params.topMargin + params.height;
                // Centring uses an assumed list width of 80 dp if any candidate has isThisClass 0,
                // else 50 dp. Example at 3 px per dp with an 80 dp list and a 200 px box: shift =
                // 240/2 − 200/2 = 20, so the list starts 20 px left of the box and its middle
                // matches the box's.
                int leftMargin = listBeanX.getList().stream().filter(it -> it.getIsThisClass() == 0).count() > 0 ? 80 : 50;
                leftMargin = SizeUtils.dp2px(leftMargin)/2 - params.width/2;
                params2.leftMargin = params.leftMargin - leftMargin;
                groupSubList2.setLayoutParams(params2);
                viewBinding.rlParent.addView(groupSubList2);
                TextView titleTv = (TextView) getLayoutInflater().inflate(R.layout.view_sign_group_head_tv, null);
                // The label is inflated without a parent, so it has no layout params until addView
                // gives it the parent's defaults; the cast on the next line depends on adding it
                // first.
                viewBinding.rlParent.addView(titleTv);
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) titleTv.getLayoutParams();
                // The label sits 22 dp above the box and is centred assuming a 54 dp label width.
                params3.topMargin = params.topMargin - SizeUtils.dp2px(22);
                params3.leftMargin = params.leftMargin + (params.width / 2 - SizeUtils.dp2px(54)/2);
                titleTv.setLayoutParams(params3);
                // Visible only while the pre-checked candidate has isThisClass 0; item clicks and
                // a successful exchange update it later.
                titleTv.setVisibility(listBeanX.getList().get(0).getIsThisClass() == 0 ? View.VISIBLE : View.GONE);
                groupClassTv.put(i, titleTv);
                titleTv.setTag(i);
                // The tag carries the group index. The click opens the exchange flow for the
                // group's checked candidate, and get() needs one to be checked; deleteStu hides
                // this label when none is.
                titleTv.setOnClickListener(v -> {
                    int tag = (int) v.getTag();
                    getStudentExchangeHourData(groupDataEntity.getList().get(tag).getList().stream().filter(it -> it.isCheck()).findFirst().get(), tag);
                });
            }else {
                dragScaleView.setError(true);
            }
            // Every group gets its box with the scaled size and position, whether or not it has
            // candidates.
            groupBoxes.put(i, dragScaleView);
            viewBinding.rlParent.addView(dragScaleView, params);
            viewBinding.rlParent.invalidate();
            viewBinding.rlParent.requestLayout();
        }
    }

    /**
     * Shows the added-students panel once the list is non-empty. The adapter is made once over
     * addStus; later calls hand it the same list again so it refreshes. Clicks on these rows do
     * nothing.
     */
    private void initAddAdapter() {
        if (addStus.size() > 0) {
            viewBinding.llAddStu.setVisibility(View.VISIBLE);
        }
        if (addStuAdapter == null) {
            addStuAdapter = new SignGroupSubListAdapter(context, addStus);
            addStuAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            viewBinding.rvAddStu.setLayoutManager(new LinearLayoutManager(context));
            viewBinding.rvAddStu.setAdapter(addStuAdapter);
        } else {
            addStuAdapter.setDatas(addStus);
        }
    }

    private void showSearchDialog() {
        viewBinding.rlSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles between the default back and front cameras and rebinds all use cases.
     * processCameraProvider is set in startCamera, so this depends on the camera having been
     * started.
     */
    private void switchCamera() {
        if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        }
        bindCameraUseCases();
    }

    /**
     * The capture comes from MyApplication, where bindCameraUseCases stores it; with none there,
     * nothing happens and no dialog is shown. Each photo gets a new time-stamped file under
     * getFilesDir.
     */
    private void takePhoto() {
        imageCapture = MyApplication.getInstance().getImageCapture();
        if (imageCapture == null) return;
        File photoFile = new File(getFilesDir(), System.currentTimeMillis() + "_tice.jpg");

        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        showLoadingDialog();

        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // The saved Uri's path becomes imgFile. The loading dialog shown above stays up
                // until the upload callback hides it.
                imgFile = new File(outputFileResults.getSavedUri().getPath());
                uploadImageDetectFace();
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                hideLoadingDialog();
                Log.e(TAG, "Photo capture failed: " + exception.getMessage());
                ToastUtils.showShort("打卡失败");
                viewBinding.ivGroupPhoto.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the photo at once with a notice, then uploads it for detection. Any failure clears and
     * hides the photo; success hands the result to initMultiBox.
     */
    private void uploadImageDetectFace() {
        Log.d(TAG, "数据已采集，正在上传..." + imgFile.getPath());
        GlideUtil.loadImage(this, imgFile.getPath(), viewBinding.ivGroupPhoto);
        viewBinding.ivGroupPhoto.setVisibility(View.VISIBLE);
        viewBinding.tvNotice.setVisibility(View.VISIBLE);
        NetApiUtil.signGroupUploadImg(this, lessonData.getId(), MyApplication.getInstance().getLessonDate(), teacherData.getCoachId(), imgFile, new EntityCallBack<ResultVo<SignGroupDataEntity>>() {
            @Override
            public void onResult(ResultVo<SignGroupDataEntity> vo) {
                hideLoadingDialog();
                // Assigned only on success, so after a failed retake the boxes still shown and the
                // commit keep the previous group data.
                if (vo.getCode() == 200) {
                    groupDataEntity = vo.getData();
                    initMultiBox();
                } else {
                    ToastUtils.showShort(vo.getMsg());
                    hideLoadingDialog();
                    viewBinding.ivGroupPhoto.setImageBitmap(null);
                    viewBinding.ivGroupPhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<ResultVo<SignGroupDataEntity>> response) {
                super.onError(response);
                ToastUtils.showShort(response.message());
                hideLoadingDialog();
                viewBinding.ivGroupPhoto.setImageBitmap(null);
                viewBinding.ivGroupPhoto.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The provider arrives asynchronously, and binding runs on the main executor once it does.
     * Pinch zoom and tap focus are wired right away, but they act on cameraControl and zoom values
     * that exist only after binding.
     */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> {
            try {
                processCameraProvider = cameraProviderFuture.get();
                // 预览用例配置
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(viewBinding.pvCamera.getSurfaceProvider());
                // Every start begins on the back camera; switchCamera flips from here.
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                bindCameraUseCases();

                // Called after binding because the delayed zoom it schedules uses cameraControl.
                initZoomSeekBar();
            } catch (Exception e) {
                Log.e(TAG, "用例绑定失败！" + e);
            }

        }, ContextCompat.getMainExecutor(getApplicationContext()));

        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                // 处理缩放事件
                detector.getFocusX();
                detector.getFocusY();
                float scaleFactor = detector.getScaleFactor();
                // Example: currentZoom 2.0 and a frame factor of 1.1 give 2.2; the result is then
                // clamped between 1 and maxZoom before being applied.
                currentZoom *= scaleFactor;
                currentZoom = Math.min(currentZoom, maxZoom);
                currentZoom = Math.max(currentZoom, 1f);
                Log.d(TAG, "onScale: " + currentZoom);
                adjustZoom(currentZoom);
                return true;
            }

            @Override
            public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
                // 手势开始
                Log.d(TAG, "onScaleBegin: ");
                return true;
            }

            @Override
            public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
                // 手势结束
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap is reported with its down event, and that event's
                // coordinates are used for focus.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = e.getX();
                    float y = e.getY();
                    // The tap's view coordinates are turned into a metering point by the preview's
                    // factory, so focus lands on what was tapped.
                    FocusMeteringAction action = new FocusMeteringAction.Builder(viewBinding.pvCamera.getMeteringPointFactory().createPoint(x, y)).build();
                    cameraControl.startFocusAndMetering(action);
                    showFocusImg(e);
                }
                return true;
            }
        });
        // Both detectors get every event, so pinch and tap can be told apart. Returning true keeps
        // the whole gesture for this view.
        viewBinding.pvCamera.setOnTouchListener((view, event) -> {
            scaleGestureDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * Seek bar position on a 0–100 scale, mapped to CameraX linear zoom by dividing by 100.
     */
    private float zoomProgress = 0;

    private void initZoomSeekBar() {
        viewBinding.vsbFocus.setProgress(zoomProgress);
        // The initial zoom is applied 500 ms later rather than at once.
        viewBinding.vsbFocus.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraControl.setLinearZoom(zoomProgress / 100f);
            }
        }, 500);
        viewBinding.vsbFocus.setOnStateChangeListener(new VerticalSeekBar.OnStateChangeListener() {
            @Override
            public void onStartTouch(View view) {

            }

            @Override
            public void onStateChangeListener(View view, float value, float scale) {
                // Example: a seek value of 50 asks for linear zoom 0.5, halfway between minimum
                // and maximum zoom.
                cameraControl.setLinearZoom(value / 100f);
            }

            @Override
            public void onStopTrackingTouch(View view, float progress) {

            }
        });
    }

    /**
     * Cancels any pending hide so that repeated taps restart the 1 second timer. The indicator is
     * centred on the tap by subtracting half its measured size.
     */
    private void showFocusImg(MotionEvent event) {
        viewBinding.ivCameraFocus.getHandler().removeCallbacks(focusRunnable);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.ivCameraFocus.getLayoutParams();
        layoutParams.leftMargin = (int) (event.getX() - viewBinding.ivCameraFocus.getMeasuredWidth() / 2);
        layoutParams.topMargin = (int) (event.getY() - viewBinding.ivCameraFocus.getMeasuredHeight() / 2);
        viewBinding.ivCameraFocus.setLayoutParams(layoutParams);
        viewBinding.ivCameraFocus.setVisibility(View.VISIBLE);
        viewBinding.ivCameraFocus.postDelayed(focusRunnable, 1000);
    }

    Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            // INVISIBLE rather than GONE keeps its layout slot, so the next tap only moves its
            // margins.
            viewBinding.ivCameraFocus.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * unbindAll runs first so that a rebind, for example from switchCamera, replaces the old
     * preview and capture instead of adding to them. A target of 1920×1080 is asked for both
     * preview and capture. Exposure and zoom limits are read from the newly bound camera, because
     * they differ between front and back.
     */
    private void bindCameraUseCases() {
        size = new Size(1920, 1080);
        // 预览用例配置
        Preview preview = new Preview.Builder().setTargetResolution(size).build();
        processCameraProvider.unbindAll();
        // 图片捕获用例配置
        imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setTargetResolution(size).build();
        MyApplication.getInstance().setImageCapture(imageCapture);
        // 绑定用例到相机
        camera = processCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);

        preview.setSurfaceProvider(viewBinding.pvCamera.getSurfaceProvider());
        cameraControl = camera.getCameraControl();

        exRange = camera.getCameraInfo().getExposureState().getExposureCompensationRange();
        exposure = camera.getCameraInfo().getExposureState().getExposureCompensationIndex();
        currentZoom = camera.getCameraInfo().getZoomState().getValue().getZoomRatio();
        maxZoom = camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio();
    }

    /**
     * Ignored until a camera is bound.
     */
    private void adjustZoom(float zoomValue) {
        if (cameraControl != null) {
            cameraControl.setZoomRatio(zoomValue);
        }
    }

    /**
     * Returns false at the first permission not granted; the list holds only CAMERA.
     */
    private boolean allPermissionsGranted() {
        for (String permission : Configuration.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * On start the button text changes and the button stays disabled; the flag flips after either
     * branch.
     */
    private void toggleRecording() {

        if (isRecording) {
            stopRecording();
        } else {
            startRecording();
            viewBinding.tvTakePhoto.setText("停止");
            viewBinding.tvTakePhoto.setEnabled(false);
        }

        isRecording = !isRecording;
    }

    /**
     * Writes to videoPath under getFilesDir. When saved, the path is stored in MMKV and returned
     * to the caller in the intent with result code 1002, then the activity closes. Errors only
     * reset the flag and show the message.
     */
    @SuppressLint("RestrictedApi")
    private void startRecording() {
        File videoFile = new File(getFilesDir(), videoPath);

        VideoCapture.OutputFileOptions outputOptions = new VideoCapture.OutputFileOptions.Builder(videoFile).build();

        videoCapture.startRecording(outputOptions, ContextCompat.getMainExecutor(this), new VideoCapture.OnVideoSavedCallback() {
            @Override
            public void onVideoSaved(@NonNull VideoCapture.OutputFileResults outputFileResults) {
                ToastUtils.showShort("录制完成");
                viewBinding.tvTakePhoto.setText("采集");
                // 记录保存记录信息
                saveStudentVideoInfo(videoFile.getPath());
                getIntent().putExtra("path", videoFile.getPath());
                setResult(1002, getIntent());
                finish();

            }

            @Override
            public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                isRecording = false;
                ToastUtils.showShort(message);
                Log.e(TAG, "onError: " + message);
            }
        });
    }

    /**
     * Stores the path under localVideoKey in the app's MMKV instance; a later save overwrites it.
     */
    private void saveStudentVideoInfo(String imgPath) {
        MyApplication.getInstance().getMmkv().encode(localVideoKey, imgPath);
    }

    @SuppressLint("RestrictedApi")
    private void stopRecording() {
        videoCapture.stopRecording();
    }

    /**
     * The timer is cancelled so that its onFinish cannot run toggleRecording after destruction;
     * the countdown player is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraExecutor.shutdown();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (audioCDFive != null) {
            audioCDFive.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends jsonStr through uploadPosInfo; only a non-200 reply produces feedback, as a toast with
     * the server message.
     */
    private void uploadImgInfo(UploadFileDataEntity fileDataEntity) {
        jsonStr = "";

        NetApiUtil.uploadPosInfo(this, jsonStr, new EntityCallBack<ResultVo<String>>() {
            @Override
            public void onResult(ResultVo<String> vo) {
                if (vo.getCode() != 200) {
                    ToastUtils.showShort(vo.getMsg());
                }
            }
        });

    }

    /**
     * REQUIRED_PERMISSIONS drives both the up-front check in allPermissionsGranted and the
     * RxPermissions request.
     */
    static class Configuration {

        public static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
        public static final String TAG = "CameraActivity";
        public static final String FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS";
        public static final int REQUEST_CODE_PERMISSIONS = 10;
        public static final int REQUEST_AUDIO_CODE_PERMISSIONS = 12;
    }

    /**
     * Builds two copies of the boxes. The returned one divides view coordinates by the shorter
     * screen side over 1080, e.g. a 720 px short side gives scale 0.667, so x 200 becomes 300. The
     * stored one keeps view coordinates widened by offset, e.g. offset 10 turns (100,50)-(300,250)
     * into (90,40)-(310,260).
     */
    private Upload50mImgBoxesEntity save50mBoxes() {
        Upload50mImgBoxesEntity boxesEntity = new Upload50mImgBoxesEntity();
        Upload50mImgBoxesEntity ofBoxesEntity = new Upload50mImgBoxesEntity();
        List<Upload50mImgBoxesEntity.RunwayInfoBean> data = new ArrayList<>();
        List<Upload50mImgBoxesEntity.RunwayInfoBean> ofData = new ArrayList<>();
        float scale = (ScreenUtils.getScreenHeight() > ScreenUtils.getScreenWidth() ?
                ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight()) / 1080f;

        for (int i = 0; i < dragScaleViews.size(); i++) {
            Upload50mImgBoxesEntity.RunwayInfoBean bean = new Upload50mImgBoxesEntity.RunwayInfoBean();
            Upload50mImgBoxesEntity.RunwayInfoBean ofBean = new Upload50mImgBoxesEntity.RunwayInfoBean();
            bean.setRunway_id((i + 1) + "");
            // students must hold at least as many entries as dragScaleViews. Lane i is paired with
            // students[i], and lane ids start at 1.
            bean.setStudent_name(students.get(i).getRealName());
            bean.setStudent_id(students.get(i).getId());
            bean.setCourse_id(lessonData.getId());
            List<Integer> boxes = new ArrayList<>();
            List<Integer> ofBoxes = new ArrayList<>();
            boxes.add((int) (dragScaleViews.get(i).getLeftTopLocation()[0] / scale));
            boxes.add((int) (dragScaleViews.get(i).getLeftTopLocation()[1] / scale));
            boxes.add((int) (dragScaleViews.get(i).getRightBottomLocation()[0] / scale));
            boxes.add((int) (dragScaleViews.get(i).getRightBottomLocation()[1] / scale));

            ofBoxes.add(dragScaleViews.get(i).getLeftTopLocation()[0] - offset);
            ofBoxes.add(dragScaleViews.get(i).getLeftTopLocation()[1] - offset);
            ofBoxes.add(dragScaleViews.get(i).getRightBottomLocation()[0] + offset);
            ofBoxes.add(dragScaleViews.get(i).getRightBottomLocation()[1] + offset);

            bean.setBoxes(boxes);
            ofBean.setBoxes(ofBoxes);
            data.add(bean);
            ofData.add(ofBean);
        }
        boxesEntity.setRunway_info(data);
        ofBoxesEntity.setRunway_info(ofData);
        // The key depends only on the box count. This method and saveTsBoxes write the same key,
        // so whichever runs last wins.
        MyApplication.getInstance().getMmkv().encode("multiBox" + dragScaleViews.size(), GsonUtils.toJson(ofBoxesEntity));
        return boxesEntity;
    }

    private void initLastBox() {

    }

    private void initSignGroupBoxes() {

    }

    private void saveRoiBox() {

    }

    /**
     * Same two-copy build as save50mBoxes, with the same precondition that students has an entry
     * for every box; it returns the scaled copy.
     */
    private UploadTsVideoBoxesEntity saveTsBoxes() {
        UploadTsVideoBoxesEntity boxesEntity = new UploadTsVideoBoxesEntity();
        UploadTsVideoBoxesEntity ofBoxesEntity = new UploadTsVideoBoxesEntity();
        List<UploadTsVideoBoxesEntity.RunwayInfoBean> data = new ArrayList<>();
        List<UploadTsVideoBoxesEntity.RunwayInfoBean> ofData = new ArrayList<>();
        float scale = (ScreenUtils.getScreenHeight() > ScreenUtils.getScreenWidth() ?
                ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight()) / 1080f;

        for (int i = 0; i < dragScaleViews.size(); i++) {
            UploadTsVideoBoxesEntity.RunwayInfoBean bean = new UploadTsVideoBoxesEntity.RunwayInfoBean();
            UploadTsVideoBoxesEntity.RunwayInfoBean ofBean = new UploadTsVideoBoxesEntity.RunwayInfoBean();
            // Same conversion as save50mBoxes, but filled into rope-skip fields.
            bean.setRope_skip_id((i + 1) + "");
            bean.setStudent_name(students.get(i).getRealName());
            bean.setStudent_id(students.get(i).getId());
            bean.setCourse_id(lessonData.getId());
            List<Integer> boxes = new ArrayList<>();
            List<Integer> ofBoxes = new ArrayList<>();
            boxes.add((int) (dragScaleViews.get(i).getLeftTopLocation()[0] / scale));
            boxes.add((int) (dragScaleViews.get(i).getLeftTopLocation()[1] / scale));
            boxes.add((int) (dragScaleViews.get(i).getRightBottomLocation()[0] / scale));
            boxes.add((int) (dragScaleViews.get(i).getRightBottomLocation()[1] / scale));

            ofBoxes.add(dragScaleViews.get(i).getLeftTopLocation()[0] - offset);
            ofBoxes.add(dragScaleViews.get(i).getLeftTopLocation()[1] - offset);
            ofBoxes.add(dragScaleViews.get(i).getRightBottomLocation()[0] + offset);
            ofBoxes.add(dragScaleViews.get(i).getRightBottomLocation()[1] + offset);

            bean.setBoxes(boxes);
            ofBean.setBoxes(ofBoxes);
            data.add(bean);
            ofData.add(ofBean);
        }
        boxesEntity.setRope_skip_info(data);
        ofBoxesEntity.setRope_skip_info(ofData);
        MyApplication.getInstance().getMmkv().encode("multiBox" + dragScaleViews.size(), GsonUtils.toJson(ofBoxesEntity));
        return boxesEntity;
    }

    /**
     * Fetches exchange options for the student within this lesson. The group index is passed on so
     * that a later successful exchange can update that group's box and label.
     */
    private void getStudentExchangeHourData(SignGroupDataEntity.ListBeanX.ListBean listBean, int index) {
        showLoadingDialog();
        NetApiUtil.getExchangeClassHour(this, lessonData.getId(), String.valueOf(listBean.getStudentId()), new EntityCallBack<ResultVo<ExchangeHourDataEntity>>() {
            @Override
            public void onResult(ResultVo<ExchangeHourDataEntity> vo) {
                hideLoadingDialog();
                if (vo.getCode() == 200) {
                    showExchangeHourDialog(vo.getData(), listBean, index);
                } else {
                    ToastUtils.showLong(vo.getMsg());
                }
            }

            @Override
            public void onError(Response<ResultVo<ExchangeHourDataEntity>> response) {
                super.onError(response);
                hideLoadingDialog();
                ToastUtils.showLong(response.message());
            }
        });
    }

    @SuppressLint("MissingInflatedId")
    private void showExchangeHourDialog(ExchangeHourDataEntity dataEntity, SignGroupDataEntity.ListBeanX.ListBean listBean, int index) {
        // Without any source course hours there is nothing to exchange from, so a toast is shown
        // and no dialog opens.
        if (dataEntity == null || dataEntity.getOutCourseHour() == null || dataEntity.getOutCourseHour().size() == 0) {
            ToastUtils.showShort("暂无可用课时");
            return;
        }
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_exchange_hour_dialog, null);
        // These fields are reassigned every time the dialog opens, so they always refer to the
        // views of the dialog opened last.
        cbShowAll = view.findViewById(R.id.cb_show_all);
        rvExchangeOut = view.findViewById(R.id.rv_exchange_out);
        tvCourseNameIn = view.findViewById(R.id.tv_course_name_in);
        tvResidueClasshourIn = view.findViewById(R.id.tv_residue_classhour_in);
        etConvertClasshourIn = view.findViewById(R.id.et_convert_classhour_in);
        tvCoursePriceIn = view.findViewById(R.id.tv_course_price_in);
        tvOutPrice = view.findViewById(R.id.tv_out_price);
        tvInPrice = view.findViewById(R.id.tv_in_price);
        outHourList = dataEntity.getOutCourseHour();
        tvCourseNameIn.setText(dataEntity.getInCourseHour().getBaseCourseName());
        tvResidueClasshourIn.setText(TextUtils.isEmpty(dataEntity.getInCourseHour().getResidueClasshour()) ? "0" : dataEntity.getInCourseHour().getResidueClasshour());
        tvCoursePriceIn.setText(dataEntity.getInCourseHour().getCourseHourPrice() + "");
        cbShowAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                outHourList = dataEntity.getOutCourseHour();
            } else {
                // Unchecked keeps only source courses whose price per hour equals the target's.
                // Checked restores the full list.
                outHourList = dataEntity.getOutCourseHour().stream().filter(it -> it.getCourseHourPrice() == dataEntity.getInCourseHour().getCourseHourPrice()).collect(Collectors.toList());
            }
            outHourAdapter.setDatas(outHourList);
        });
        outHourAdapter = new ExchangeHourAdapter(context, outHourList, new ExchangeHourAdapter.ChangeClasshourListener() {
            @Override
            public void changeClasshour(ExchangeHourDataEntity.CourseHourBean bean, int position) {
                outHourList.set(position, bean);
                // Sum of hours times price, truncated per row. Example: 1.5 h at 30 gives 45 and
                // 0.5 h at 25 gives 12 (from 12.5), so the label shows 57.
                int sum = outHourList.stream().mapToInt(it -> TextUtils.isEmpty(it.getConvertClasshour()) ? 0 : (int) (Float.parseFloat(it.getConvertClasshour()) * it.getCourseHourPrice())).sum();
                tvOutPrice.setText(String.valueOf(sum));
            }
        });
        rvExchangeOut.setLayoutManager(new LinearLayoutManager(context));
        rvExchangeOut.setAdapter(outHourAdapter);
        etConvertClasshourIn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {
                    // The target value stays a float product, for example 2.5 hours at 40 gives
                    // 100.0. Empty input, or a lone ".", shows 0.
                    tvInPrice.setText(String.valueOf(Float.parseFloat(s.toString()) * dataEntity.getInCourseHour().getCourseHourPrice()));
                } else {
                    tvInPrice.setText("0");
                }
            }
        });
        new UIAlertDialog.DividerIOSBuilder(this).setTitle("课包转换").setTitleTextColorResource(R.color.mp_color_primary_dark)
                .setTitleTextSize(18).setView(view)
                .setNegativeButtonTextColorResource(R.color.white)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonTextColorResource(R.color.white)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The whole response object is sent back, with the typed target hours, the
                        // lesson date and the coach id filled in.
                        String classHour = etConvertClasshourIn.getText().toString();
                        dataEntity.setCourseDate(MyApplication.getInstance().getLessonDate());
                        dataEntity.getInCourseHour().setConvertClasshour(classHour);
                        dataEntity.setCoachId(teacherData.getCoachId());
                        showLoadingDialog();
                        NetApiUtil.saveExchangeClassHour(CameraSignGroupActivity.this, dataEntity, new EntityCallBack<ResultVo<String>>() {
                            @Override
                            public void onResult(ResultVo<String> vo) {
                                hideLoadingDialog();
                                // Success marks the candidate as belonging to this class and
                                // clears the group's error mark and label, whatever its candidate
                                // count; the lists are refreshed to match.
                                if (vo.getCode() == 200) {
                                    listBean.setIsThisClass(1);
                                    groupBoxes.get(index).setError(false);
                                    groupBoxes.get(index).invalidate();
                                    groupClassTv.get(index).setVisibility(View.GONE);
                                    adapters.forEach(it -> it.notifyDataSetChanged());
                                    ToastUtils.showLong("【" + listBean.getStudentName() + "】课包转换成功");
                                }else {
                                    ToastUtils.showShort(vo.getMsg());
                                }
                            }

                            @Override
                            public void onError(Response<ResultVo<String>> response) {
                                super.onError(response);
                                hideLoadingDialog();
                                ToastUtils.showShort(response.message());
                            }
                        });
                    }
                })
                .create()
                .setDimAmount(0.6f)
                .setGravity(Gravity.CENTER)
                .show();
    }

}
