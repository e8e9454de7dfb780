/*
 * Runs one data-capture session for the sport project passed in the intent. It reads the project,
 * lesson and student(s) from intent extras, asks for the camera permission and binds a CameraX
 * preview. Rope skip and sit-ups bind video capture and record after a five-second countdown until
 * a 60-second timer stops them. The 50 m, vital capacity and sit-and-reach projects bind still
 * capture, then chain the photo upload, a box-position upload and a per-student upload. Draggable
 * boxes (one per student, or the single tvRoi), exposure and zoom are restored from MMKV by
 * project and written back in onPause. cameraControl, exRange and the zoom limits exist only after
 * bindCameraUseCases has run.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.CaptureRequestOptions;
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

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivityCameraBinding;
import com.google.mediapipe.examples.poselandmarker.entity.ProjectItemEntity;
import com.google.mediapipe.examples.poselandmarker.entity.SportTypeEntity;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity.UploadFileDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UploadImgPositionEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity.UserLoginDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.LessonListDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.Upload50mImgBoxesEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.Upload50mInfoListEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.UploadTsVideoBoxesEntity;
import com.google.mediapipe.examples.poselandmarker.util.view.ConfirmationDialog;
import com.google.mediapipe.examples.poselandmarker.util.view.DragScaleView;
import com.google.mediapipe.examples.poselandmarker.util.view.VerticalSeekBar;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Capture screen that shares its state across callbacks through fields: camera objects are set on
 * bind, box views on layout, and upload results are passed through nested network callbacks.
 */
public class CameraActivity extends MyBaseActivity {

    private static final String TAG = "CameraActivity";
    /**
     * Countdown sound, played only when the countdown shows 5; created in onCreate and released in
     * onDestroy.
     */
    MediaPlayer audioCDFive;

    /**
     * Layout id handed to MyBaseActivity; onCreate also sets the content view itself from
     * viewBinding.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_camera;
    }

    /**
     * Left empty; view setup is done in onCreate.
     */
    @Override
    protected void initView() {

    }

    /**
     * Left empty; configuration is read in onCreate.
     */
    @Override
    protected void initConfig() {

    }

    /**
     * Left empty; every button gets its own listener in onCreate.
     */
    @Override
    protected void click(View view) {

    }

    /**
     * Permission constants; REQUIRED_PERMISSIONS is the array that allPermissionsGranted checks
     * and that RxPermissions requests.
     */
    static class Configuration {
        public static final String TAG = "CameraActivity";
        public static final String FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS";
        public static final int REQUEST_CODE_PERMISSIONS = 10;
        /**
         * Camera only, so the grant check and the request cover just this one permission.
         */
        public static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA };
        public static final int REQUEST_AUDIO_CODE_PERMISSIONS = 12;
    }

    private ActivityCameraBinding viewBinding;
    /**
     * Also stored on MyApplication in bindCameraUseCases, and takePhoto reads it back from there
     * rather than from this field.
     */
    private ImageCapture imageCapture = null;
    /**
     * Built only when bindCameraUseCases binds the video path (projects other than 50 m, vital
     * capacity and sit-and-reach); start and stop recording dereference it without a check.
     */
    private VideoCapture videoCapture = null;
    /**
     * Single-thread executor created in onCreate and shut down in onDestroy.
     */
    private ExecutorService cameraExecutor;
    /**
     * Built at field initialisation with this activity, before onCreate runs.
     */
    final RxPermissions rxPermissions = new RxPermissions(this);
    private ProjectItemEntity projectItem;
    private UserLoginDataEntity userLoginData;
    private LessonListDataEntity lessonData;
    private TeacherAndStudentDataEntity.StudentData studentData;
    /**
     * MMKV key for the saved video path, lessonId_projectId_studentId; lesson "7", project 3 and
     * student "15" give "7_3_15". Only rope skip and sit-ups set it, and onVideoSaved also writes
     * the keys with "_js" and "_ids" appended.
     */
    private String localVideoKey;
    private String videoPath;
    private boolean isAddChild;
    /**
     * True between a recording start and the next toggle; toggleRecording flips it and the
     * recording error callback clears it.
     */
    private boolean isRecording;
    /**
     * Last JSON body built for an upload or for the rope-skip result extra.
     */
    private String jsonStr;
    /**
     * Read from MMKV key deviceType in onCreate, rewritten whenever rgType changes, and sent as
     * device_type with the ROI upload.
     */
    private int deviceType;//0 对应 rbSimple，1 对应 rbUosim
    /**
     * Margin taken from tvRoi once in onCreate; the stored copies of multi-box layouts are widened
     * by it on every side.
     */
    private int offset;
    private ProcessCameraProvider processCameraProvider;
    /**
     * Set to the back camera when the provider is ready and toggled by switchCamera;
     * bindCameraUseCases binds whatever it holds.
     */
    private CameraSelector cameraSelector;
    /**
     * Null until the first bindCameraUseCases; changeLight, tap-to-focus and the zoom bar use it
     * directly, so those inputs must come after binding.
     */
    private CameraControl cameraControl;
    private Camera camera;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    /**
     * Refreshed from the camera's ZoomState on each bind, then multiplied by each pinch step.
     */
    private float currentZoom; // 当前的缩放倍数
    /**
     * Upper clamp for pinch zoom, read from ZoomState on each bind.
     */
    private float maxZoom;     //最大放大倍数

    private Context context;
    /**
     * Zoom bar position, divided by 100 for linear zoom; loaded from MMKV key "zoom"+projectId in
     * onCreate and saved when the bar is released.
     */
    private float zoomProgress =0;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        context =this;

        // Keeps the screen awake while the user frames the shot or waits out a recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ScreenUtils.setFullScreen(this); // 设置为全屏

        // The three JSON extras decide the project, lesson and single student; the later switch
        // dereferences lessonData and studentData without checks for the projects that use them.
        projectItem = GsonUtils.fromJson(getIntent().getStringExtra("project"),ProjectItemEntity.class);
        lessonData = GsonUtils.fromJson(getIntent().getStringExtra("lesson"),LessonListDataEntity.class);
        studentData = GsonUtils.fromJson(getIntent().getStringExtra("student"),TeacherAndStudentDataEntity.StudentData.class);
        // Replaces the empty field list with the parcelable list from the intent; box layout and
        // uploads index it in the same order as the boxes.
        students = getIntent().getParcelableArrayListExtra("students");
        // With no single-student extra, the first student of the list stands in and is written
        // back into the intent, so the result intent carries it too. In this case the students
        // extra must be present.
        if (studentData == null && students.size()>0){
            studentData = students.get(0);
            getIntent().putExtra("student",GsonUtils.toJson(studentData));
        }
        // Request camera permissions
        if (allPermissionsGranted()) {
            startCamera();
        } else {
            // Explains why the camera is needed before the system prompt; cancelling closes the
            // screen.
            ConfirmationDialog.showDialog(CameraActivity.this, "“智慧体测助手”需要访问您的相机权限,用于帮您完成打卡拍照流程及计算当前课时业务", new ConfirmationDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    // RxPermissions emits true only when granted; a refusal closes the activity,
                    // since nothing here works without the camera.
                    rxPermissions.request(Configuration.REQUIRED_PERMISSIONS).subscribe(aBoolean -> {
                        if (aBoolean) {
                            startCamera();
                        } else {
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
        // Hidden by default; only vital capacity and sit-and-reach show the device-type choice
        // again.
        viewBinding.rgType.setVisibility(View.GONE);
        offset = viewBinding.tvRoi.getOffset();
        if (projectItem !=null){
            switch (projectItem.getId()){
                case SportTypeEntity.SPORT_TYPE_JUMP_ROPE://跳绳
                    viewBinding.tvRoi.setVisibility(View.GONE);
                    ScreenUtils.setLandscape(this); // 设置为横屏
                    // Rope skip keys the video by the first student in the list, because one
                    // recording covers all of them.
                    localVideoKey = lessonData.getId()+"_"+projectItem.getId()+"_"+students.get(0).getId();
                    viewBinding.tvTitle.setText("数据采集-"+students.size()+"人");
                    viewBinding.llLight.setVisibility(View.GONE);
                    break;
                case SportTypeEntity.SPORT_TYPE_SIT_UPS:
                    viewBinding.tvRoi.setVisibility(View.GONE);
                    localVideoKey = lessonData.getId()+"_"+projectItem.getId()+"_"+studentData.getId();
                    viewBinding.tvTitle.setText("数据采集-"+studentData.getRealName());
                    ScreenUtils.setLandscape(this); // 设置为横屏
                    viewBinding.llLight.setVisibility(View.GONE);
                    break;
                // 50 m uses photos, so it sets no localVideoKey, and it is the only portrait
                // project.
                case SportTypeEntity.SPORT_TYPE_50_METERS://50米
                    viewBinding.tvRoi.setVisibility(View.GONE);
                    viewBinding.tvTitle.setText("数据采集-"+students.size()+"人");
                    ScreenUtils.setPortrait(this); // 设置为竖屏
                    viewBinding.llLight.setVisibility(View.VISIBLE);
                    break;
                case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY://肺活量
                    // Loads the single box saved by saveRoiBox in screen pixels; a missing or
                    // malformed entry leaves roiBox null or wrong-sized, and initLastBox resets
                    // it.
                    roiBox = GsonUtils.fromJson(MyApplication.getInstance().getMmkv().decodeString("VITAL_CAPACITY"), new TypeToken<List<Integer>>() {}.getType());
                    viewBinding.tvRoi.setDsTitle("取景框");
                    viewBinding.tvTitle.setText("数据采集-"+studentData.getRealName()+"-"+projectItem.getName());
                    initLastBox();
                    ScreenUtils.setLandscape(this); // 设置为横屏
                    viewBinding.llLight.setVisibility(View.VISIBLE);
                    viewBinding.rgType.setVisibility(View.VISIBLE);
                    break;
                case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND://坐位体前屈
                    roiBox = GsonUtils.fromJson(MyApplication.getInstance().getMmkv().decodeString("SIT_AND_REACH"), new TypeToken<List<Integer>>() {}.getType());
                    viewBinding.tvRoi.setDsTitle("取景框");
                    viewBinding.tvTitle.setText("数据采集-"+studentData.getRealName()+"-"+projectItem.getName());
                    initLastBox();
                    ScreenUtils.setLandscape(this); // 设置为横屏
                    viewBinding.llLight.setVisibility(View.VISIBLE);
                    viewBinding.rgType.setVisibility(View.VISIBLE);
                    break;
                default:

                    break;
            }
        }
        viewBinding.backImg.setOnClickListener((view)-> finish());
        viewBinding.switchImg.setOnClickListener((view)-> switchCamera());
        // Set up the listeners for take photo and video capture buttons
        viewBinding.tvTakePhoto.setOnClickListener((view)->{
            switch (projectItem.getId()){
                case SportTypeEntity.SPORT_TYPE_JUMP_ROPE://跳绳
                    startTimeCD();
                    break;
                case SportTypeEntity.SPORT_TYPE_SIT_UPS:
                    startTimeCD();
                    break;
                case SportTypeEntity.SPORT_TYPE_50_METERS://50米

                    takePhoto();
                    break;
                case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY://肺活量
                    takePhoto();
                    break;
                case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND://坐位体前屈
                    takePhoto();
                    break;
                default:

                    break;
            }
        });

        cameraExecutor = Executors.newSingleThreadExecutor();
        // After 300 ms the preview container is resized to a 16:9 frame. On a portrait 50 m screen
        // 1080 wide that gives 1080x1920, and on landscape with height 1080 it gives 1920x1080.
        viewBinding.rlParent.postDelayed(new Runnable() {
            @Override
            public void run() {

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.rlParent.getLayoutParams();
                Log.d(TAG,"onCreate: "+layoutParams.width+", "+layoutParams.height);
                if (projectItem.getId() ==SportTypeEntity.SPORT_TYPE_50_METERS) {
                    layoutParams.width = ScreenUtils.getScreenWidth();
                    layoutParams.height = ScreenUtils.getScreenWidth() * 16 / 9;
                    // The boxes are added 200 ms after the resize is posted, so initMultiBox reads
                    // the container's new size from getWidth and getHeight.
                    viewBinding.rlParent.postDelayed(()->{initMultiBox();},200);
                }else {

                    // Only rope skip gets multi boxes in landscape; sit-ups gets neither multi
                    // boxes nor tvRoi.
                    if (projectItem.getId() ==SportTypeEntity.SPORT_TYPE_JUMP_ROPE){
                        viewBinding.rlParent.postDelayed(()->{initMultiBox();},200);
                    }
                    layoutParams.width = ScreenUtils.getScreenHeight() * 16 / 9;
                    layoutParams.height = ScreenUtils.getScreenHeight();
                }
                viewBinding.rlParent.setLayoutParams(layoutParams);
            }
        },300);
        // Each tap moves the exposure index one step; changeLight needs the camera bound first.
        viewBinding.tvLightLeft.setOnClickListener((view)->{changeLight(false);});
        viewBinding.tvLightRight.setOnClickListener((view)->{changeLight(true);});
        audioCDFive = MediaPlayer.create(this, R.raw.audio_cd_five);
        // deviceType 0 checks rbSimple and any other stored value checks rbUosim, matching the
        // listener below.
        deviceType =MyApplication.getInstance().getMmkv().getInt("deviceType",0);
        if (deviceType ==0){
            viewBinding.rbSimple.setChecked(true);
        }else {
            viewBinding.rbUosim.setChecked(true);
        }
        viewBinding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            deviceType = checkedId == R.id.rb_simple? 0:1;
            MyApplication.getInstance().getMmkv().putInt("deviceType",deviceType);
        });
        // The camera-provider listener runs through the main executor, so initZoomSeekBar reads
        // this value after onCreate has returned.
        zoomProgress =MyApplication.getInstance().getMmkv().getFloat("zoom"+projectItem.getId(),0);
    }

    /**
     * Seconds left before recording; counts down from 5 to 0 and stays at 0 afterwards.
     */
    private int cdStart = 5;//提示倒计时
    /**
     * Drives the pre-record countdown by re-posting itself each second: it shows 5 (with the
     * sound), 4, 3, 2, 1, then at 0, about five seconds later, shows the start label, starts
     * recording and starts the 60-second limit. The button is disabled for the whole sequence.
     */
    private void startTimeCD() {
        if (cdStart <0) return;
        viewBinding.tvTakePhoto.setEnabled(false);
        if (cdStart==0){
            viewBinding.tvCd.setText("开始");
            // Only the label is hidden after 500 ms; recording starts right away.
            viewBinding.tvCd.postDelayed(() -> viewBinding.tvCd.setVisibility(View.GONE),500);
            toggleRecording();
            startRecordCD();
        }else {
            if (cdStart==5){
                audioCDFive.start();
            }
            viewBinding.tvCd.setVisibility(View.VISIBLE);
            viewBinding.tvCd.setText(""+cdStart);

            viewBinding.tvCd.postDelayed(() -> {
                // Decrements before recursing, so the next call draws the next number or takes the
                // start branch at 0.
                cdStart--;
                startTimeCD();
            },1000);
        }
    }

    /**
     * Recording-limit timer, shared with the recording error callback and onDestroy so either can
     * cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Starts as 60000 ms for the timer length; onTick then overwrites it with the seconds left for
     * display.
     */
    private float videoCd =60000;
    /**
     * Stops a previous timer, then ticks every 100 ms showing one decimal, e.g. 12340 ms left
     * shows "12.3". When it ends it toggles recording, which stops the recording startTimeCD
     * began.
     */
    private void startRecordCD() {
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        viewBinding.tvVideoCd.setVisibility(View.VISIBLE);
        viewBinding.tvVideoCd.setText(String.format("%.1f", videoCd / 1000));
        countDownTimer = new CountDownTimer((long) videoCd, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                videoCd=millisUntilFinished/1000f;
                viewBinding.tvVideoCd.setText(String.format("%.1f", videoCd));
            }

            @Override
            public void onFinish() {
                // isRecording is true here, so the toggle calls stopRecording, and the result
                // arrives in onVideoSaved.
                toggleRecording();
                viewBinding.tvVideoCd.setText("0");
            }
        };

        countDownTimer.start();
    }


    /**
     * Moves the exposure index one step and clamps it to the camera's range. With a range of -4..4
     * and the index at 4, pressing + keeps it at 4. The value is shown and saved per project in
     * onPause.
     */
    private void changeLight(boolean isAdd) {
        if (isAdd){
            exposure =Math.min(++exposure, exRange.getUpper());
        }else {
            exposure =Math.max(--exposure, exRange.getLower());
        }
        cameraControl.setExposureCompensationIndex(exposure);
        viewBinding.tvLight.setText(""+exposure);
    }

    /**
     * Index-aligned with students: box i belongs to students.get(i) in the save methods and the
     * uploads.
     */
    List<DragScaleView> dragScaleViews = new ArrayList<>();
    /**
     * Adds one draggable box per student to rlParent. A layout saved under multiBox (tsMultiBox
     * for rope skipping) plus the student count is reused only if it has one entry per student.
     * Otherwise the boxes get default positions.
     */
    private void initMultiBox() {
        // Default box in portrait is half the width by a seventh of the height, and the reverse in
        // landscape.
        int divideWidth = ScreenUtils.isPortrait() ? 2:7;
        int divideHeight = ScreenUtils.isPortrait() ? 7:2;
        float leftscaleWidth = ScreenUtils.isPortrait() ? .25f:.15f;
        float topscaleWidth = ScreenUtils.isPortrait() ? .15f:.25f;
        int totalWidth = viewBinding.rlParent.getWidth();
        int totalHeight = viewBinding.rlParent.getHeight();
        // Key combines the project family and the student count, e.g. "multiBox4" for four 50 m
        // runners, matching the keys the save methods write.
        String storedJson = MyApplication.getInstance().getMmkv().decodeString((projectItem.getId()==SportTypeEntity.SPORT_TYPE_JUMP_ROPE ? "tsMultiBox" : "multiBox")+students.size());
        Upload50mImgBoxesEntity boxes =null;
        boolean isRecover =false;
        if (!TextUtils.isEmpty(storedJson)){
            boxes = GsonUtils.fromJson(storedJson, Upload50mImgBoxesEntity.class);
            // A stored layout is reused only when it has one box per current student; otherwise
            // defaults are used.
            if(boxes!=null && boxes.getRunway_info()!=null && boxes.getRunway_info().size()==students.size()){
                Log.d(TAG, "boxes: "+GsonUtils.toJson(boxes));
                isRecover =true;
            }
        }
        for (int j = 0; j < students.size(); j++) {
            DragScaleView dragScaleView = new DragScaleView(context);
            RelativeLayout.LayoutParams layoutParams ;
            if (isRecover){
                // Stored boxes are [left, top, right, bottom] in layout pixels, so width is right
                // minus left; [100, 200, 400, 300] gives a 300x100 box.
                int width = boxes.getRunway_info().get(j).getBoxes().get(2) - boxes.getRunway_info().get(j).getBoxes().get(0);
                int height = boxes.getRunway_info().get(j).getBoxes().get(3) - boxes.getRunway_info().get(j).getBoxes().get(1);
                layoutParams = new RelativeLayout.LayoutParams(width, height);
            }else {
                layoutParams = new RelativeLayout.LayoutParams(totalWidth/divideWidth, totalHeight/divideHeight);
            }
            dragScaleView.setDsTitle((j+1)+"-"+students.get(j).getRealName());
            if (isRecover){
                layoutParams.leftMargin = boxes.getRunway_info().get(j).getBoxes().get(0);
                layoutParams.topMargin = boxes.getRunway_info().get(j).getBoxes().get(1);
            }else {
                if (ScreenUtils.isPortrait()){
                    layoutParams.leftMargin = (int) (totalWidth*leftscaleWidth);
                    // Portrait boxes stack downward at 10%, 25%, 40% … of the height; on a
                    // 1920-high frame the second box starts at 480.
                    layoutParams.topMargin = (int) (totalHeight*((j+1)*topscaleWidth-0.05));
                }else {
                    // Landscape boxes line up left to right at 10%, 25%, 40% … of the width, all
                    // at a quarter of the height.
                    layoutParams.leftMargin = (int) (totalWidth*((j+1)*leftscaleWidth-0.05));
                    layoutParams.topMargin = (int) (totalHeight*topscaleWidth);
                }
            }
            viewBinding.rlParent.addView(dragScaleView, layoutParams);
            viewBinding.rlParent.invalidate();
            viewBinding.rlParent.requestLayout();
            dragScaleViews.add(dragScaleView);
        }

    }

    /**
     * Filled from the intent in onCreate; its order sets runway and rope numbers 1, 2, 3 …
     */
    ArrayList<TeacherAndStudentDataEntity.StudentData> students = new ArrayList<>();


    /**
     * First holds the stored screen-pixel box from MMKV for initLastBox, then saveRoiBox rewrites
     * it in 1080-based values for upload.
     */
    private List<Integer> roiBox = new ArrayList<>();
    /**
     * Screen-pixel copy widened by the tvRoi offset, the form written to MMKV and read back on the
     * next visit.
     */
    private List<Integer> savedRoiBox = new ArrayList<>();
    /**
     * Restores the single saved box onto tvRoi. Anything other than exactly four values, including
     * null from missing storage, resets roiBox to empty and leaves tvRoi where the layout put it.
     */
    private void initLastBox() {
        if (roiBox == null || roiBox.size()!=4){
            roiBox = new ArrayList<>();
            return;
        }
        // Posted 100 ms later so the saved position is applied after the initial layout pass.
        viewBinding.tvRoi.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: "+ ArrayUtils.toString(roiBox.stream().toArray()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Margins come from left/top and size from the differences; [100, 200, 500, 600]
                // places a 400x400 box at (100, 200).
                layoutParams.leftMargin = roiBox.get(0);
                layoutParams.topMargin = roiBox.get(1);
                layoutParams.width = roiBox.get(2)-roiBox.get(0);
                layoutParams.height = roiBox.get(3)-roiBox.get(1);
                viewBinding.tvRoi.setLayoutParams(layoutParams);
            }
        },100);


    }

    /**
     * Toggles between the default back and front selectors and rebinds, which also resets
     * exposure, zoom and the still capture for the new camera.
     */
    private void switchCamera() {
        // 切换摄像头选择器
        if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
        } else {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        }

        bindCameraUseCases();
    }

    /**
     * Takes one still and starts the upload chain. The loading dialog stays up until the last
     * upload step ends or any step fails. When no ImageCapture is stored, nothing happens.
     */
    private void takePhoto() {

        // Get a stable reference of the modifiable image capture use case
        imageCapture =MyApplication.getInstance().getImageCapture();

        if (imageCapture != null) {
            // Create time stamped file name

            File photoFile = new File(getFilesDir(), System.currentTimeMillis()+"_tice.jpg");
            // Create output options object which contains file + metadata
            ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

            showLoadingDialog();
            // Set up image capture listener, which is triggered after photo has
            // been taken
            imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
                @Override
                public void onImageSaved(final ImageCapture.OutputFileResults output) {
                    File file = new File(output.getSavedUri().getPath());
                    // Sends the saved file; on code 200 uploadImgInfo continues the chain and
                    // keeps the dialog open, and any other code ends it.
                    NetApiUtil.uploadFileData(CameraActivity.this,file , new EntityCallBack<UploadFileDataEntity>() {
                        @Override
                        public void onResult(UploadFileDataEntity response) {
                            if (response.getCode() == 200) {
                                ToastUtils.showShort("数据已采集");
                                uploadImgInfo(response);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                                hideLoadingDialog();
                            }
                        }

                        @Override
                        public void onError(Response<UploadFileDataEntity> response) {
                            super.onError(response);
                            ToastUtils.showShort(response.message());
                            hideLoadingDialog();
                        }
                    });
                    // Logged as soon as the upload has been started, before its response arrives.
                    Log.d(TAG, "数据已采集，正在上传..." + output.getSavedUri());
                }

                @Override
                public void onError(final ImageCaptureException exc) {
                    hideLoadingDialog();
                    Log.e(TAG, "Photo capture failed: " + exc.getMessage());
                    ToastUtils.showShort("采集失败，请重启应用");
                }
            });
        }
    }

    /**
     * Current exposure-compensation index: read from the camera on bind, replaced by the stored
     * per-project value where light controls are shown, and saved in onPause.
     */
    private int exposure =0;
    /**
     * Allowed exposure indices, read on each bind; changeLight clamps against it.
     */
    private Range<Integer> exRange;

    /**
     * Gets the camera provider asynchronously and binds on the main thread once it is ready, then
     * installs the pinch-zoom and tap-to-focus handlers on the preview.
     */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> {
            try {
                processCameraProvider = cameraProviderFuture.get();
                Preview previewUseCase = new Preview.Builder().build();
                previewUseCase.setSurfaceProvider(viewBinding.pvCamera.getSurfaceProvider());
                // Must be set before bindCameraUseCases, which binds with this selector.
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                bindCameraUseCases();

                // Runs after binding because the zoom bar drives cameraControl.
                initZoomSeekBar();

            } catch (Exception exc) {
                // Any failure here is only logged; the preview then stays unbound.
                Log.e(TAG, "用例绑定失败！" + exc);
            }
        }, ContextCompat.getMainExecutor(getApplicationContext()));

        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                // 捏合过程中调用，返回值表示是否消耗该事件
                float scaleFactor = detector.getScaleFactor();
                // Multiplies the running zoom by the pinch step and clamps it to [1.0, maxZoom];
                // 2.0 times 1.1 gives 2.2 when maxZoom is 8.
                currentZoom *= scaleFactor;

                // 限制缩放倍数在[1.0, maxZoom]范围内
                currentZoom = Math.min(currentZoom, maxZoom);
                currentZoom = Math.max(currentZoom, 1.0f);
                Log.d(TAG, "onScale: " + currentZoom);
                adjustZoom(currentZoom);

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // 捏合开始时调用，返回值表示是否消耗该事件
                Log.d(TAG, "onScaleBegin: ");
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // 捏合结束时调用
            }
        });

        // A confirmed single tap meters and focuses at the touched point, turned into sensor
        // coordinates by the preview's point factory.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_DOWN){
                    float x=event.getX();
                    float y=event.getY();
                    FocusMeteringAction action = new FocusMeteringAction.Builder(
                            viewBinding.pvCamera.getMeteringPointFactory().createPoint(x,y)
                    ).build();

                    cameraControl.startFocusAndMetering(action);
                    showFocusImg(event);
                }

                return true;
            }
        });

        // Every preview touch goes to both detectors and is consumed, so pinch and tap work on the
        // same view.
        viewBinding.pvCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleGestureDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * Restores the saved zoom bar position and applies it 500 ms later; progress is divided by
     * 100, so 50 gives linear zoom 0.5.
     */
    private void initZoomSeekBar() {
       //初始化数值
        viewBinding.vsbFocus.setProgress(zoomProgress);
        viewBinding.vsbFocus.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraControl.setLinearZoom(zoomProgress/100);
            }
        },500);
        //初始化进度滑动监听
        viewBinding.vsbFocus.setOnStateChangeListener(new VerticalSeekBar.OnStateChangeListener() {
            @Override
            public void onStartTouch(View view) {

            }

            @Override
            public void onStateChangeListener(View view, float progress, float dir) {
                // Zoom follows the bar while dragging; it is saved only when the finger lifts.
                cameraControl.setLinearZoom(progress/100);
            }

            @Override
            public void onStopTrackingTouch(View view, float progress) {
                MyApplication.getInstance().getMmkv().putFloat("zoom"+projectItem.getId(),progress);
            }
        });
    }

    /**
     * Hides the focus ring; showFocusImg posts it after each tap.
     */
    Runnable focusRunnable=new Runnable() {
        @Override
        public void run() {
            viewBinding.ivCameraFocus.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Centres the focus ring on the tap: a tap at (300, 400) with an 80x80 ring gives margins
     * (260, 360). Removing the pending hide first makes each new tap restart the one-second
     * display.
     */
    private void showFocusImg(MotionEvent event) {
        viewBinding.ivCameraFocus.getHandler().removeCallbacks(focusRunnable);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.ivCameraFocus.getLayoutParams();
        layoutParams.leftMargin= (int) (event.getX() - viewBinding.ivCameraFocus.getMeasuredWidth() / 2);
        layoutParams.topMargin= (int) (event.getY() - viewBinding.ivCameraFocus.getMeasuredHeight() / 2);
        viewBinding.ivCameraFocus.setLayoutParams(layoutParams);
        viewBinding.ivCameraFocus.setVisibility(View.VISIBLE);

        viewBinding.ivCameraFocus.postDelayed(focusRunnable,1000);
    }

    /**
     * Unbinds everything and binds a fresh preview plus one capture use case for the project. It
     * then reads the control, exposure state and zoom state that other methods depend on, and
     * applies the stored exposure and, for 50 m, manual focus.
     */
    private void bindCameraUseCases() {


        Size rSize ;
        // 50 m runs in portrait, so it targets a 1080x1920 frame; the other projects target
        // 1920x1080.
        if (projectItem.getId()==SportTypeEntity.SPORT_TYPE_50_METERS){//竖屏
            rSize = new Size(1080, 1920);
        }else {
            rSize = new Size(1920, 1080);
        }

        Preview previewUseCase = new Preview.Builder()
                .setTargetResolution(rSize)
                .build();

        processCameraProvider.unbindAll();
        // Attach use cases to the camera with the same lifecycle owner

        if (projectItem.getId() !=SportTypeEntity.SPORT_TYPE_50_METERS && projectItem.getId() !=SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY && projectItem.getId() !=SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND){
            videoCapture = new VideoCapture.Builder()
                    .setTargetResolution(new Size(1920, 1080))
                    .setBitRate(2 * 1024 * 1024) // Set the desired bitrate here
                    .setVideoFrameRate(30) // Set the desired frame rate here
                    .build();
            camera = processCameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, videoCapture);
        }else {
            imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setTargetResolution(rSize).build();
            // Stored on the application so takePhoto uses the capture bound to the current camera.
            MyApplication.getInstance().setImageCapture(imageCapture);
            camera = processCameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, imageCapture);
        }
        previewUseCase.setSurfaceProvider(viewBinding.pvCamera.getSurfaceProvider());
        // These reads need the camera returned by this bind; after switchCamera they describe the
        // new camera.
        cameraControl = camera.getCameraControl();
        exRange = camera.getCameraInfo().getExposureState().getExposureCompensationRange();
        exposure = camera.getCameraInfo().getExposureState().getExposureCompensationIndex();
        currentZoom = camera.getCameraInfo().getZoomState().getValue().getZoomRatio();
        maxZoom= camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio();

        // Only projects showing light controls restore exposure; a stored value of 0 skips the
        // call and the label update.
        if (viewBinding.llLight.getVisibility()==View.VISIBLE){
            exposure =MyApplication.getInstance().getMmkv().decodeInt("exposure"+projectItem.getId());
            if (exposure != 0){
                cameraControl.setExposureCompensationIndex(exposure);
                viewBinding.tvLight.setText(""+exposure);
            }

        }
        // For 50 m, autofocus is turned off through Camera2 interop on top of the CameraX bind.
        if (projectItem.getId() ==SportTypeEntity.SPORT_TYPE_50_METERS) {
            Camera2CameraControl camera2CameraControl = Camera2CameraControl.from(cameraControl);
            camera2CameraControl.addCaptureRequestOptions(
                    new CaptureRequestOptions.Builder()
                            .setCaptureRequestOption(
                                    CaptureRequest.CONTROL_AF_MODE,
                                    CaptureRequest.CONTROL_AF_MODE_OFF
                            )
                            .build()
            );
        }
    }

    /**
     * Null-checked because a pinch can arrive before the camera is bound.
     */
    private void adjustZoom(float newZoomRatio) {
        if (cameraControl != null) {
            cameraControl.setZoomRatio(newZoomRatio);
        }
    }

    /**
     * True only if every permission in REQUIRED_PERMISSIONS is granted.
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
     * Calls start or stop for the current state, then flips the flag. Starting relabels the button
     * and keeps it disabled, so the countdown timer's end is what stops the recording.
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
     * Records to <millis>_<studentId>_tice.mp4 in the app's files dir; studentData must be set.
     */
    private void startRecording() {
        // Create time stamped file name
        videoPath =  System.currentTimeMillis()+"_"+studentData.getId()+"_tice.mp4";
        File outputFile=new File(getFilesDir(), videoPath);
        VideoCapture.OutputFileOptions outputOptions = new VideoCapture.OutputFileOptions.Builder(outputFile).build();

        videoCapture.startRecording(
                outputOptions,
                ContextCompat.getMainExecutor(this),
                new VideoCapture.OnVideoSavedCallback() {
                    @Override
                    public void onVideoSaved(@NonNull VideoCapture.OutputFileResults outputFileResults) {
                        ToastUtils.showShort("录制完成");
                        viewBinding.tvTakePhoto.setText("采集");
                        // Save the video path to MMKV
                        saveStudentVideoInfo(outputFile.getPath());
                        getIntent().putExtra("path", outputFile.getPath());
                        if (projectItem.getId() ==SportTypeEntity.SPORT_TYPE_JUMP_ROPE){
                            UploadTsVideoBoxesEntity boxesEntity = saveTsBoxes();
                            jsonStr = GsonUtils.toJson(boxesEntity);
                            getIntent().putExtra("boxs", jsonStr);
                            MyApplication.getInstance().getMmkv().encode(localVideoKey+"_js",jsonStr);
                            MyApplication.getInstance().getMmkv().encode(localVideoKey+"_ids",GsonUtils.toJson(students));
                        }
                        setResult(1002,getIntent());
                        finish();
                    }

                    @Override
                    public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                        // Reset so the next toggle tries to start recording again; the time limit
                        // stops, so its end cannot start a recording nothing stops.
                        isRecording = false;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        ToastUtils.showShort(message);
                        Log.e(TAG, "onError: " + message);
                    }
                }
        );
    }

    /**
     * Keyed by lesson, project and student, so a new recording for the same trio replaces the old
     * path.
     */
    private void saveStudentVideoInfo(String path) {
        MyApplication.getInstance().getMmkv().encode(localVideoKey, path);
    }


    /**
     * The file is finished asynchronously; its outcome arrives in startRecording's callback.
     */
    private void stopRecording() {
        videoCapture.stopRecording();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraExecutor.shutdown();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        if (audioCDFive!=null){
            audioCDFive.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (projectItem.getId()){
            case SportTypeEntity.SPORT_TYPE_JUMP_ROPE://跳绳
                // Called only for its MMKV write; the returned upload body is discarded here.
                saveTsBoxes();
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS://50米
                save50mBoxes();
                break;
            case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY://肺活量
                saveRoiBox();
                break;
            case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND://坐位体前屈
                saveRoiBox();
                break;
            default:

                break;
        }
        if (viewBinding.llLight.getVisibility()==View.VISIBLE){
            MyApplication.getInstance().getMmkv().encode("exposure"+projectItem.getId(), exposure);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Second step of the photo chain: builds the position JSON, uploads it, and on success sends
     * the per-student upload that uses the file and position results. For other projects jsonStr
     * stays "".
     */
    private void uploadImgInfo(UploadFileDataEntity entity) {
        jsonStr="";
        if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY || projectItem.getId() == SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND) {
            UploadImgPositionEntity boxes = new UploadImgPositionEntity();
            // Refreshes roiBox from tvRoi before it is sent.
            saveRoiBox();
            boxes.setBoxes(roiBox);
            boxes.setDevice_type(deviceType);
            jsonStr = GsonUtils.toJson(boxes);
        }else if (projectItem.getId() ==SportTypeEntity.SPORT_TYPE_50_METERS ){
            // save50mBoxes also writes the stored layout, so a later visit restores these boxes.
            jsonStr = GsonUtils.toJson(save50mBoxes());
        }
        NetApiUtil.uploadPosInfo(this,jsonStr, new EntityCallBack<ResultVo<String>>() {
            @Override
            public void onResult(ResultVo<String> response) {
                if (response.getCode() == 200) {
                    if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_50_METERS) {
                        // One entry per student in list order. Integer.parseInt throws if a lesson
                        // or student id is not a plain decimal number.
                        List<Upload50mInfoListEntity> infoListEntityList = new ArrayList<>();
                        for (int i = 0; i < students.size(); i++) {
                            Upload50mInfoListEntity upload50mInfoListEntity = new Upload50mInfoListEntity();
                            upload50mInfoListEntity.setCourse_id(Integer.parseInt(lessonData.getId()));
                            upload50mInfoListEntity.setStudent_id(Integer.parseInt(students.get(i).getId()));
                            upload50mInfoListEntity.setSport_type(projectItem.getId());
                            infoListEntityList.add(upload50mInfoListEntity);
                        }

                        // Sends the uploaded file's data and the position upload's data together
                        // with the student entries.
                        NetApiUtil.upload50mImgBoxInfo(CameraActivity.this, entity.getData(), response.getData(), infoListEntityList, new EntityCallBack<ResultVo<String>>() {

                            @Override
                            public void onResult(ResultVo<String> response) {
                                hideLoadingDialog();
                                if (response.getCode() == 200) {
                                    if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY || projectItem.getId() == SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND) {
                                        ToastUtils.showShort(studentData.getRealName() + " 已完成采集");
                                    } else if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_50_METERS) {
                                        ToastUtils.showShort("已完成采集");
                                    }
                                    // Closes the screen 200 ms after reporting success.
                                    viewBinding.tvTakePhoto.postDelayed(() -> {
                                        finish();
                                    }, 200);
                                } else {
                                    ToastUtils.showShort(response.getMsg());
                                }
                            }

                            @Override
                            public void onError(Response<ResultVo<String>> response) {
                                super.onError(response);
                                ToastUtils.showShort(response.message());
                                hideLoadingDialog();
                            }
                        });
                    } else if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY || projectItem.getId() == SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND) {
                        // Single-student variant: file data, position data, student, project and
                        // lesson ids.
                        NetApiUtil.uploadImgInfo(CameraActivity.this, entity.getData(), response.getData(), studentData.getId(), projectItem.getId(), lessonData.getId(), new EntityCallBack<ResultVo<String>>() {

                            @Override
                            public void onResult(ResultVo<String> response) {
                                if (response.getCode() == 200) {
                                    ToastUtils.showShort(studentData.getRealName() + " 已完成采集");
                                    viewBinding.tvTakePhoto.postDelayed(() -> {
                                        finish();
                                    }, 200);
                                } else {
                                    ToastUtils.showShort(response.getMsg());
                                }
                                // The dialog closes on both outcomes; only success closes the
                                // screen.
                                hideLoadingDialog();
                            }

                            @Override
                            public void onError(Response<ResultVo<String>> response) {
                                super.onError(response);
                                ToastUtils.showShort(response.message());
                                hideLoadingDialog();
                            }
                        });
                    }


                } else {
                    // A non-200 position upload ends the chain here.
                    ToastUtils.showShort(response.getMsg());
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(Response<ResultVo<String>> response) {
                super.onError(response);
                ToastUtils.showShort(response.message());
                hideLoadingDialog();
            }
        });
    }

    /**
     * Reads every multi box into an upload body in 1080-based coordinates, and stores a
     * screen-pixel copy widened by offset under "multiBox"+boxCount for initMultiBox.
     */
    private Upload50mImgBoxesEntity save50mBoxes(){
        Upload50mImgBoxesEntity upload50mImgBoxesEntity = new Upload50mImgBoxesEntity();
        Upload50mImgBoxesEntity sheetBoxesEntity = new Upload50mImgBoxesEntity();
        List<Upload50mImgBoxesEntity.RunwayInfoBean> list = new ArrayList<>();
        List<Upload50mImgBoxesEntity.RunwayInfoBean> sheetsList = new ArrayList<>();
        // Scale is the shorter screen side over 1080: 1080 gives 1.0, and 720 gives 0.667, so a
        // left edge at 300 uploads as 449.
        float scale =(ScreenUtils.getScreenHeight()>ScreenUtils.getScreenWidth()? ScreenUtils.getScreenWidth():ScreenUtils.getScreenHeight())/1080f;
        // Box i is paired with students[i], so both lists must keep the same order and
        // dragScaleViews must not outgrow students.
        for (int i = 0; i < dragScaleViews.size(); i++) {
            Upload50mImgBoxesEntity.RunwayInfoBean runwayInfoBean = new Upload50mImgBoxesEntity.RunwayInfoBean();
            Upload50mImgBoxesEntity.RunwayInfoBean runwayInfoBeanSheet = new Upload50mImgBoxesEntity.RunwayInfoBean();
            // Runway ids are 1-based strings in box order.
            runwayInfoBean.setRunway_id(""+(i + 1));
            TeacherAndStudentDataEntity.StudentData student = students.get(i);
            runwayInfoBean.setStudent_name(student.getRealName());
            runwayInfoBean.setStudent_id(student.getId());
            runwayInfoBean.setSport_type(projectItem.getId());
            runwayInfoBean.setCourse_id(lessonData.getId());

            List<Integer> listBoxes = new ArrayList<>();
            List<Integer> listBoxesSheet = new ArrayList<>();

            // Division then int cast truncates toward zero.
            listBoxes.add((int) (dragScaleViews.get(i).getLeftTopLocation()[0] / scale));
            listBoxes.add((int) (dragScaleViews.get(i).getLeftTopLocation()[1] / scale));
            listBoxes.add((int) (dragScaleViews.get(i).getRightBottomLocation()[0] / scale));
            listBoxes.add((int) (dragScaleViews.get(i).getRightBottomLocation()[1] / scale));
            // The stored copy stays in screen pixels so initMultiBox can use it directly as
            // margins and size.
            listBoxesSheet.add(dragScaleViews.get(i).getLeftTopLocation()[0] - offset);
            listBoxesSheet.add(dragScaleViews.get(i).getLeftTopLocation()[1] - offset);
            listBoxesSheet.add(dragScaleViews.get(i).getRightBottomLocation()[0] + offset);
            listBoxesSheet.add(dragScaleViews.get(i).getRightBottomLocation()[1] + offset);
            runwayInfoBean.setBoxes(listBoxes);
            runwayInfoBeanSheet.setBoxes(listBoxesSheet);

            list.add(runwayInfoBean);
            sheetsList.add(runwayInfoBeanSheet);
        }
        upload50mImgBoxesEntity.setRunway_info(list);
        sheetBoxesEntity.setRunway_info(sheetsList);
        // Keyed by box count, which matches students.size() when initMultiBox later looks it up.
        MyApplication.getInstance().getMmkv().encode("multiBox"+dragScaleViews.size(), GsonUtils.toJson(sheetBoxesEntity));
        return upload50mImgBoxesEntity;
    }

    /**
     * Same as save50mBoxes but in the rope-skip format with rope_skip ids and info. The stored copy
     * keeps the runway format initMultiBox reads, under tsMultiBox plus the box count.
     */
    private UploadTsVideoBoxesEntity saveTsBoxes() {
        UploadTsVideoBoxesEntity uploadTsBoxesEntity = new UploadTsVideoBoxesEntity();
        Upload50mImgBoxesEntity sheetBoxesEntity = new Upload50mImgBoxesEntity();
        List<UploadTsVideoBoxesEntity.RunwayInfoBean> list = new ArrayList<>();
        List<Upload50mImgBoxesEntity.RunwayInfoBean> sheetsList = new ArrayList<>();
        // Same shorter-side-over-1080 scale as save50mBoxes.
        float scale =(ScreenUtils.getScreenHeight()>ScreenUtils.getScreenWidth()? ScreenUtils.getScreenWidth():ScreenUtils.getScreenHeight())/1080f;
        for (int i = 0; i < dragScaleViews.size(); i++) {
            UploadTsVideoBoxesEntity.RunwayInfoBean runwayInfoBean = new UploadTsVideoBoxesEntity.RunwayInfoBean();
            Upload50mImgBoxesEntity.RunwayInfoBean sheetInfoBean = new Upload50mImgBoxesEntity.RunwayInfoBean();
            // Rope-skip ids are 1-based in box order, like the runway ids.
            runwayInfoBean.setRope_skip_id(""+(i + 1));
            TeacherAndStudentDataEntity.StudentData student = students.get(i);
            runwayInfoBean.setStudent_name(student.getRealName());
            runwayInfoBean.setStudent_id(student.getId());
            runwayInfoBean.setSport_type(projectItem.getId());
            runwayInfoBean.setCourse_id(lessonData.getId());
            List<Integer> listBoxes = new ArrayList<>();
            List<Integer> boxesSheet = new ArrayList<>();
            listBoxes.add((int) (dragScaleViews.get(i).getLeftTopLocation()[0] / scale));
            listBoxes.add((int) (dragScaleViews.get(i).getLeftTopLocation()[1] / scale));
            listBoxes.add((int) (dragScaleViews.get(i).getRightBottomLocation()[0] / scale));
            listBoxes.add((int) (dragScaleViews.get(i).getRightBottomLocation()[1] / scale));
            runwayInfoBean.setBoxes(listBoxes);

            boxesSheet.add(dragScaleViews.get(i).getLeftTopLocation()[0] - offset);
            boxesSheet.add(dragScaleViews.get(i).getLeftTopLocation()[1] - offset );
            boxesSheet.add(dragScaleViews.get(i).getRightBottomLocation()[0] + offset);
            boxesSheet.add(dragScaleViews.get(i).getRightBottomLocation()[1] + offset);
            sheetInfoBean.setBoxes(boxesSheet);

            list.add(runwayInfoBean);
            sheetsList.add(sheetInfoBean);
        }
        uploadTsBoxesEntity.setRope_skip_info(list);
        sheetBoxesEntity.setRunway_info(sheetsList);
        // Rope skip keeps its own key so its layout and the 50 m layout do not overwrite each
        // other.
        MyApplication.getInstance().getMmkv().encode("tsMultiBox"+dragScaleViews.size(), GsonUtils.toJson(sheetBoxesEntity));
        return uploadTsBoxesEntity;
    }
    /**
     * Reads tvRoi into roiBox, scaled to the 1080-based frame for upload. It also fills savedRoiBox in
     * screen pixels widened by offset, stored per project and restored by initLastBox. When tvRoi
     * has no location, both lists keep their previous content.
     */
    private void saveRoiBox() {
        if (roiBox == null) {
            roiBox = new ArrayList<>();
        }
        // Leaves both lists untouched when tvRoi has no location yet.
        if (viewBinding.tvRoi.getLeftTopLocation() == null) {
            return;
        }
        roiBox.clear();
        float scale =(ScreenUtils.getScreenHeight()>ScreenUtils.getScreenWidth()? ScreenUtils.getScreenWidth():ScreenUtils.getScreenHeight())/1080f;
        // Same source as the field offset, read fresh from tvRoi.
        int offset = viewBinding.tvRoi.getOffset();
        Log.d(TAG, "initBoxs: " + scale);
        // Upload values truncate after scaling, as in the multi-box methods.
        roiBox.add((int) (viewBinding.tvRoi.getLeftTopLocation()[0] / scale));
        roiBox.add((int) (viewBinding.tvRoi.getLeftTopLocation()[1] / scale));
        roiBox.add((int) (viewBinding.tvRoi.getRightBottomLocation()[0] / scale));
        roiBox.add((int) (viewBinding.tvRoi.getRightBottomLocation()[1] / scale));
        savedRoiBox.clear();
        savedRoiBox.add(viewBinding.tvRoi.getLeftTopLocation()[0] - offset);
        savedRoiBox.add(viewBinding.tvRoi.getLeftTopLocation()[1] - offset);
        savedRoiBox.add(viewBinding.tvRoi.getRightBottomLocation()[0] + offset);
        savedRoiBox.add(viewBinding.tvRoi.getRightBottomLocation()[1] + offset);
        // Only the two ROI projects persist the screen-pixel box, each under its own key that
        // onCreate reads back.
        switch (projectItem.getId()) {
            case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY://肺活量
                MyApplication.getInstance().getMmkv().encode("VITAL_CAPACITY", GsonUtils.toJson(savedRoiBox));
                break;
            case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND://坐位体前屈
                MyApplication.getInstance().getMmkv().encode("SIT_AND_REACH", GsonUtils.toJson(savedRoiBox));
                break;
            default:
                break;
        }

    }


}
