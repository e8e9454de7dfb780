/*
 * Records pose landmarks from a MediaPipe pose graph fed by the camera and uploads them as a CSV
 * file for one student and project. Camera frames pass through ExternalTextureConverter into
 * FrameProcessor. The processor draws the processed video into a SurfaceView and delivers landmark
 * packets to a callback, which updates the FPS label and, while isRecording is set, appends one
 * row per frame. Either button starts a countdown that empties the CSV, sets isRecording and
 * starts a 60 s timer. Stopping early deletes the file, while the end of the timer calls
 * saveAndPostFile for three chained uploads. The camera is started from onResume or from
 * onConfigurationChanged once the project's orientation holds.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.components.CameraHelper;
import com.google.mediapipe.components.ExternalTextureConverter;
import com.google.mediapipe.components.FrameProcessor;
import com.google.mediapipe.components.PermissionHelper;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivitySportCameraBinding;
import com.google.mediapipe.examples.poselandmarker.entity.ProjectItemEntity;
import com.google.mediapipe.examples.poselandmarker.entity.SportTypeEntity;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity.UploadFileDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.UploadYwqzLocalJsonEntity;
import com.google.mediapipe.examples.poselandmarker.util.CameraXPreviewHelper;
import com.google.mediapipe.formats.proto.LandmarkProto;
import com.google.mediapipe.framework.AndroidAssetUtil;
import com.google.mediapipe.framework.PacketGetter;
import com.google.mediapipe.glutil.EglManager;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportCameraActivity extends AppCompatActivity {
    private static final CameraHelper.CameraFacing CAMERA_FACING = CameraHelper.CameraFacing.FRONT;
    private static final String TAG = "camera";


    // Flips the camera-preview frames vertically by default, before sending
    // them into FrameProcessor to be
    // processed in a MediaPipe graph, and flips the processed frames back when they are displayed.
    // This is needed
    // because OpenGL represents images
    // assuming
    // the image origin is at the bottom-left corner, whereas
    // MediaPipe usually assumes the image
    // origin is at the top-left corner.
    private static final boolean FLIP_FRAMES_VERTICALLY = true;

    /**
     * These names must match the streams declared in the binary graph. The processor takes frames
     * on input_video and draws output_video to the display.
     */
    private static final String OUTPUT_VIDEO_STREAM_NAME = "output_video";
    private static final String OUTPUT_LANDMARKS_STREAM_NAME = "pose_landmarks";
    private static final String OUTPUT_WORLD_LANDMARKS_STREAM_NAME = "pose_world_landmarks";

    private static final String INPUT_VIDEO_STREAM_NAME = "input_video";

    /**
     * Read from the app assets through the native asset manager, so initializeNativeAssetManager
     * must run before the FrameProcessor is built.
     */
    private static final String BINARY_GRAPH_NAME = "pose_tracking_gpu.binarypb";

    private ActivitySportCameraBinding viewBinding;


    static {
        // Load all native libraries needed by the app.
        System.loadLibrary("mediapipe_jni");
        // Tries the OpenCV 3 library first and falls back to the version 4 name. If neither loads,
        // the UnsatisfiedLinkError from the fallback fails class initialisation.
        try {
            System.loadLibrary("opencv_java3");
        } catch (java.lang.UnsatisfiedLinkError e) {
            System.loadLibrary("opencv_java4");
        }
    }

    // {@link SurfaceTexture} where the camera-preview frames can be accessed.
    private SurfaceTexture previewFrameTexture;
    // {@link SurfaceView} that displays the camera-preview frames processed by a MediaPipe graph.
    private SurfaceView previewDisplayView;
    // Creates and manages an {@link EGLContext}.
    private EglManager eglManager;
    // Sends camera-preview frames into a MediaPipe graph for processing, and displays the processed
    // frames onto a
    // {@link Surface}.
    private FrameProcessor processor;
    // Converts the GL_TEXTURE_EXTERNAL_OES texture from Android camera into a regular texture to be
    // consumed by {@link FrameProcessor} and the underlying MediaPipe graph.
    private ExternalTextureConverter converter;

    // ApplicationInfo for retrieving metadata defined in the manifest.
    private ApplicationInfo applicationInfo;
    // Handles camera access via the {@link CameraX} Jetpack support library.
    private CameraXPreviewHelper cameraHelper;
    /**
     * Holds the latest parsed frame. The packet callback writes it, and writeCsvRow reads it in
     * that same callback.
     */
    private LandmarkProto.NormalizedLandmarkList landmarks;
    /**
     * Once set, createCsvFile does nothing. The activity therefore keeps one CSV path. A stopped
     * capture deletes the file, and each recording starts it again empty at the same path.
     */
    private boolean csvFileCreated = false;
    /**
     * Stays null until the first start press calls createCsvFile, and after that keeps the same
     * path. writeCsvRow writes nothing while it is null.
     */
    private File csvFile = null;
    /**
     * volatile because the packet callback reads it, while the button listeners and the timer's
     * onFinish write it.
     */
    private volatile Boolean isRecording = false;
    private Long ts = 0L;
    /**
     * Seconds left in the countdown before recording. The capture button sets 5 and the start-now
     * button sets 0. startTimeCD counts it down to 0.
     */
    private int cdStart = 0;
    /**
     * Holds the recording length in ms when the timer starts, then the seconds remaining as set by
     * each onTick.
     */
    private float videoCd = 60000f;
    private CountDownTimer countDownTimer;
    private MediaPlayer audioCDFive;
    /**
     * Wall time in ms of the previous landmark packet. 0 means no packet has arrived yet.
     */
    private long lastTs;
    private TeacherAndStudentDataEntity.StudentData studentData;
    /**
     * Counts packets between updates of the FPS label, from 0 to 5.
     */
    private int detectIndex;
    private ProjectItemEntity projectItem;
    /**
     * Uploaded as JSON in saveAndPostFile. Its model is set to "right" or "left" only for sit-ups,
     * from the checkbox.
     */
    private UploadYwqzLocalJsonEntity localModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivitySportCameraBinding.inflate(getLayoutInflater());
        ScreenUtils.setFullScreen(this);
        setContentView(viewBinding.getRoot());
        if (getIntent() == null) {
            finish();
            return;
        }
        // Both extras are JSON strings. Nothing checks them for null here, yet the code below
        // dereferences studentData and projectItem.
        studentData = GsonUtils.fromJson(getIntent().getStringExtra("student"), TeacherAndStudentDataEntity.StudentData.class);
        projectItem = GsonUtils.fromJson(getIntent().getStringExtra("project"), ProjectItemEntity.class);
        // After 100 ms, jump rope asks for portrait and every other project asks for landscape.
        // onResume and onConfigurationChanged start the camera once that orientation is in place.
        viewBinding.tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_JUMP_ROPE) {
                    ScreenUtils.setPortrait(SportCameraActivity.this);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }, 100);
        // A lookup failure is only logged, and applicationInfo then stays null.
        try {
            applicationInfo =
                    getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Cannot find application info: " + e);
        }

        // Built in code rather than in the layout. Its surface callbacks use processor, which is
        // created below; they fire only once the view is made visible in onCameraStarted.
        previewDisplayView = new SurfaceView(this);
        setupPreviewDisplayView();
        viewBinding.backImg.setOnClickListener(v -> {
            finish();
        });
        viewBinding.tvTitle.setText("数据采集-" + studentData.getRealName());
        // Initialize asset manager so that MediaPipe native libraries can access the app assets, e.g.,
        // binary graphs.
        AndroidAssetUtil.initializeNativeAssetManager(this);
        // Passing null creates a new EGL context that is not shared with another one. The
        // processor and the converter are both built on this context.
        eglManager = new EglManager(null);
        processor =
                new FrameProcessor(
                        this,
                        eglManager.getNativeContext(),
                        BINARY_GRAPH_NAME,
                        INPUT_VIDEO_STREAM_NAME,
                        OUTPUT_VIDEO_STREAM_NAME);

        processor.getVideoSurfaceOutput().setFlipY(FLIP_FRAMES_VERTICALLY);

        // Asks for camera permission if it is missing. The answer goes through
        // onRequestPermissionsResult, and the camera starts only after a later check finds the
        // permission granted.
        PermissionHelper.checkAndRequestCameraPermissions(this);

        processor.addPacketCallback(
                OUTPUT_LANDMARKS_STREAM_NAME,
                (packet) -> {
                    Log.v(TAG, "Received multi-hand landmarks packet.");

                    // The first packet only records its time. Each later packet passes the gap in
                    // ms to changeFps; for example, a 33 ms gap shows as about 30.
                    if (lastTs == 0) {
                        lastTs = TimeUtils.getNowMills();
                    } else {
                        changeFps(TimeUtils.getNowMills() - lastTs);
                    }
                    // Updated after changeFps, so the next gap is measured from this packet to the
                    // next one.
                    lastTs = TimeUtils.getNowMills();

                    byte[] landmarksRaw = PacketGetter.getProtoBytes(packet);
                    try {
                        // Overwritten on every frame before the isRecording check, so writeCsvRow
                        // reads the current frame.
                        landmarks = LandmarkProto.NormalizedLandmarkList.parseFrom(landmarksRaw);
                        if (landmarks == null) {
                            Log.v(TAG, "[TS:" + packet.getTimestamp() + "] No iris landmarks.");
                            return;
                        }
                        Log.v(
                                TAG,
                                "[TS:"
                                        + packet.getTimestamp()
                                        + "] #Landmarks for iris: "
                                        + landmarks.getLandmarkCount());
                        // Frames that arrive before recording starts or after it stops are parsed
                        // and counted but not written.
                        if (!isRecording) {
                            return;
                        }
                        writeCsvRow(packet.getTimestamp());
                    } catch (InvalidProtocolBufferException e) {
                        Log.e(TAG, "Couldn't Exception received - " + e);
                    }
                });
        localModel = new UploadYwqzLocalJsonEntity();
        viewBinding.cbPoseModel.setVisibility(View.GONE);
        // Only sit-ups shows the direction checkbox. For other projects, localModel's model is
        // never set before it is uploaded.
        if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_SIT_UPS) {
            viewBinding.cbPoseModel.setVisibility(View.VISIBLE);
            viewBinding.cbPoseModel.setOnCheckedChangeListener((buttonView, isChecked) -> {
                localModel.setModel(isChecked ? "right" : "left");
                // The choice is saved in MMKV under "local_ywqz", so the next sit-ups session
                // starts with it.
                MyApplication.getInstance().getMmkv().putBoolean("local_ywqz", isChecked);
            });
            // 获取保存的状态
            boolean savedState = MyApplication.getInstance().getMmkv().getBoolean("local_ywqz", false);
            // The model is set from the saved state at once. The checkbox is set 500 ms later
            // together with a toast, and its listener then writes the same value again.
            localModel.setModel(savedState ? "right" : "left");
            viewBinding.cbPoseModel.postDelayed(() -> {
                ToastUtils.showLong("请点击左上角【方向】图标匹配学员朝向，以保证检测的准确性");
                viewBinding.cbPoseModel.setChecked(savedState);
            }, 500);
        }
        audioCDFive = MediaPlayer.create(this, R.raw.audio_cd_five);
        // When idle, this button disables itself and starts a five-second countdown. When
        // recording, it stops the capture and discards the CSV without uploading it.
        viewBinding.tvTakePhoto.setOnClickListener(v -> {
            if (!isRecording) {
                viewBinding.tvTakePhoto.setEnabled(false);
                // With cdStart at 5, startTimeCD shows 5 down to 1, one each second, and then runs
                // its start branch.
                cdStart = 5;
                // Does nothing after its first call, so every capture in this activity reuses one
                // file path.
                createCsvFile();
                startTimeCD(0);
            } else {
                // Clearing the flag stops the packet callback from writing rows. The file is then
                // deleted, and the timer is cancelled so its onFinish upload never runs.
                isRecording = false;
                viewBinding.tvTakePhoto.setText("采集");
                ToastUtils.showShort("采集已停止");
                FileUtils.delete(csvFile);
                viewBinding.tvStartNow.setEnabled(true);
                viewBinding.tvStartNow.setVisibility(View.VISIBLE);
                viewBinding.tvVideoCd.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }

        });
        // Works like the capture button but with cdStart 0, so only the half-second start label
        // comes before recording. startTimeCD(1) makes this button the stop button.
        viewBinding.tvStartNow.setOnClickListener(v -> {
            if (!isRecording) {
                viewBinding.tvTakePhoto.setEnabled(false);
                cdStart = 0;
                createCsvFile();
                startTimeCD(1);
            } else {
                isRecording = false;
                viewBinding.tvStartNow.setText("立即开始");
                ToastUtils.showShort("采集已停止");
                FileUtils.delete(csvFile);
                viewBinding.tvTakePhoto.setEnabled(true);
                viewBinding.tvTakePhoto.setVisibility(View.VISIBLE);
                viewBinding.tvVideoCd.setVisibility(View.GONE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume because onPause closes it. The second argument is the number of
        // frame buffers.
        converter = new ExternalTextureConverter(eglManager.getContext(), 2);
        converter.setFlipY(FLIP_FRAMES_VERTICALLY);
        // The converter's output frames go to processor, which runs them through the graph.
        converter.setConsumer(processor);
        // The portrait project, or a landscape one already turned, starts the camera here, 100 ms
        // after resume and only once permission is granted.
        if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_JUMP_ROPE || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // If permission is not granted yet, the camera does not start here. A later resume, or
            // a change to landscape, can start it.
            if (PermissionHelper.cameraPermissionsGranted(this)) {
                viewBinding.previewDisplayLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCamera();
                    }
                }, 100);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closed here and rebuilt in onResume. The preview view is hidden, so its surface
        // callbacks do not run with the closed converter.
        converter.close();

        // Hide preview display until we re-open the camera again.
        previewDisplayView.setVisibility(View.GONE);
    }

    /**
     * Builds one row: the current wall time in ms, then x, y and z of each landmark at five
     * decimals, joined by commas and ended with CRLF. A frame with no landmarks writes nothing.
     */
    private void writeCsvRow(long ts) {
        List<LandmarkProto.NormalizedLandmark> landmarkList = landmarks.getLandmarkList();
        if (landmarkList.size() > 0) {
            List<String> list = new ArrayList<>();
            Log.d(TAG, "onResults: " + GsonUtils.toJson(landmarkList));
            list.add(TimeUtils.getNowMills() + "");
            for (LandmarkProto.NormalizedLandmark posRec : landmarkList) {
                // Locale.US keeps the decimal point a dot, so commas only ever separate fields.
                list.add(String.format(Locale.US, "%.5f", posRec.getX()));
                list.add(String.format(Locale.US, "%.5f", posRec.getY()));
                list.add(String.format(Locale.US, "%.5f", posRec.getZ()));
            }
            if (null != csvFile) {
                // Gson joins the strings as ["1000","0.50000","0.25000","-0.10000"]. Removing "["
                // and quotes and turning "]" into ", " gives 1000,0.50000,0.25000,-0.10000,
                // followed by ", ". Cutting at the last comma leaves the bare row.
                String writeStr = GsonUtils.toJson(list).replace("[", "").replace("]", ", ").replace("\"", "");
                String sub = writeStr.substring(0, writeStr.lastIndexOf(","));
                appendToCsvFile(sub + "\r\n");
            }
        }
    }

    public void appendToCsvFile(String content) {
        try {
            // The file is opened in append mode for each row and closed at once, so each row
            // reaches the file before the next frame. An IOException is only printed, and that row
            // is lost.
            FileWriter fileWriter = new FileWriter(csvFile, true);
            fileWriter.write(content);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread because the label is a view. It updates on every sixth call, when
     * detectIndex has reached 5, and shows 1000 divided by that one gap; for example, a 40 ms gap
     * shows "25".
     */
    private void changeFps(long delay) {
        runOnUiThread(() -> {
            if (detectIndex == 5) {
                detectIndex = 0;
                viewBinding.tvDetectFps.setText(String.format(Locale.US, "%.0f", 1000F / delay));
            } else {
                detectIndex += 1;
            }
        });
    }

    /**
     * Three chained uploads: the CSV file, then localModel as JSON, then a call linking both
     * results to the student, project and course. Each step runs only after the previous one
     * returns 200. Otherwise the server message is shown and the CSV is kept until the next
     * recording starts.
     */
    private void saveAndPostFile() {
        // Returns with no message if the file is gone, for example after a stop that deleted it.
        if (!FileUtils.isFileExists(csvFile)) return;
        NetApiUtil.uploadCsvFileData(SportCameraActivity.this, csvFile, new EntityCallBack<UploadFileDataEntity>() {
            @Override
            public void onResult(UploadFileDataEntity entity) {
                // The data of this response is the reference to the uploaded file, which the final
                // call links to the student.
                if (entity.getCode() == 200) {
                    NetApiUtil.uploadPosInfo(SportCameraActivity.this, GsonUtils.toJson(localModel), new EntityCallBack<ResultVo<String>>() {
                        @Override
                        public void onResult(ResultVo<String> localLog) {
                            if (localLog.getCode() == 200) {
                                NetApiUtil.postYwqzOrTsLocalStudentInfo(SportCameraActivity.this, entity.getData(),
                                        localLog.getData(), studentData.getId(), projectItem.getId(), studentData.getCourseId(), new EntityCallBack<ResultVo<String>>() {
                                            @Override
                                            public void onResult(ResultVo<String> uploadResult) {
                                                if (uploadResult.getCode() == 200) {
                                                    ToastUtils.showShort(studentData.getRealName() + "上传成功");
                                                    // On full success the CSV is deleted and the
                                                    // activity closes.
                                                    FileUtils.delete(csvFile);
                                                    finish();
                                                } else {
                                                    ToastUtils.showShort(uploadResult.getMsg());
                                                }
                                            }
                                        });
                            } else {
                                ToastUtils.showShort(localLog.getMsg());
                            }
                        }
                    });
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        });
    }

    /**
     * Creates <files>/tice and a CSV file named with the current ms. This happens once per
     * activity, because csvFileCreated guards it.
     */
    private void createCsvFile() {
        if (!csvFileCreated) {
            csvFileCreated = true;
            // Placed in a "tice" folder under the app's internal files directory, which is created
            // if it is missing.
            String csvPath = getFilesDir() + "/tice";
            if (!FileUtils.isFileExists(csvPath)) {
                FileUtils.createOrExistsDir(csvPath);
            }
            // The name holds the time in ms at first creation, and later recordings keep this
            // name.
            csvFile = new File(csvPath + "/pose_" + TimeUtils.getNowMills() + ".csv");
            FileUtils.createOrExistsFile(csvFile);
        }
    }

    private void startTimeCD(int which) {
        if (cdStart < 0) return;
        viewBinding.tvTakePhoto.setEnabled(false);
        // At 0, the start label shows for 500 ms. Then the file is emptied, isRecording is set and
        // the 60 s timer begins. which picks the stop button: 0 makes the capture button stop and
        // hides start-now, and 1 does the reverse.
        if (cdStart == 0) {
            viewBinding.tvCd.setVisibility(View.VISIBLE);
            viewBinding.tvCd.setText("开始");
            viewBinding.tvCd.postDelayed(() -> {
                viewBinding.tvCd.setVisibility(View.GONE);
                // Rows kept from an earlier capture whose upload failed are dropped first.
                FileUtils.delete(csvFile);
                // Deleting and then recreating leaves an empty file at the same path before any
                // row is written.
                FileUtils.createOrExistsFile(csvFile);
                isRecording = true;
                startRecordCD();
                if (which == 0) {
                    viewBinding.tvTakePhoto.setEnabled(true);
                    viewBinding.tvTakePhoto.setText("停止");
                    viewBinding.tvStartNow.setVisibility(View.GONE);
                } else {
                    viewBinding.tvStartNow.setEnabled(true);
                    viewBinding.tvStartNow.setText("停止");
                    viewBinding.tvTakePhoto.setVisibility(View.GONE);
                }
            }, 500);
        } else {
            // At 5, the countdown sound plays once. createCsvFile here does nothing after the
            // button's earlier call.
            if (cdStart == 5) {
                audioCDFive.start();
                createCsvFile();
            }
            viewBinding.tvStartNow.setVisibility(View.GONE);
            viewBinding.tvCd.setVisibility(View.VISIBLE);
            viewBinding.tvCd.setText("" + cdStart);
            // Each second lowers cdStart and calls again with which 0, so the countdown started by
            // the capture button goes 5, 4, 3, 2, 1 and then starts about half a second later.
            viewBinding.tvCd.postDelayed(() -> {
                cdStart -= 1;
                startTimeCD(0);
            }, 1000);
        }
    }

    private void startRecordCD() {
        // Cancelling the old timer keeps a second onFinish, and so a second upload, from firing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        videoCd = 60000f;
        viewBinding.tvVideoCd.setVisibility(View.VISIBLE);
        viewBinding.tvVideoCd.setText(String.format("%.1f", videoCd / 1000));
        // Runs 60 000 ms with ticks of one second. onTick shows the remaining seconds with no
        // decimals, so 59 000 ms left shows "59".
        countDownTimer = new CountDownTimer((long) videoCd, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                videoCd = (float) millisUntilFinished / 1000;
                viewBinding.tvVideoCd.setText(String.format("%.0f", videoCd));
            }

            @Override
            public void onFinish() {
                // Stops new rows first, so the upload reads a file that no longer grows.
                isRecording = false;
                viewBinding.tvVideoCd.setText("0");
                // The buttons are reset as after a stop, so a failed upload can be followed by a
                // new capture.
                viewBinding.tvTakePhoto.setText("采集");
                viewBinding.tvTakePhoto.setEnabled(true);
                viewBinding.tvTakePhoto.setVisibility(View.VISIBLE);
                viewBinding.tvStartNow.setText("立即开始");
                viewBinding.tvStartNow.setVisibility(View.VISIBLE);
                saveAndPostFile();
            }
        }.start();
    }

    /**
     * True only when x and y both lie strictly between 0 and 1. A landmark exactly on an edge,
     * such as x = 0, fails.
     */
    private boolean numberCheck(LandmarkProto.NormalizedLandmark posRec) {
        return posRec.getX() > 0 && posRec.getX() < 1 && posRec.getY() > 0 && posRec.getY() < 1;
    }

    /**
     * Starts with the wall time in ms and a comma, then puts x, y and z of each landmark on its
     * own CRLF-ended line. Every line except the last ends with ", " before the break.
     */
    private static String getLandmarksDebugString(LandmarkProto.NormalizedLandmarkList landmarks) {
        int landmarkIndex = 0;
        StringBuffer buffer = new StringBuffer();
        buffer.append(TimeUtils.getNowMills() + ",");
        for (LandmarkProto.NormalizedLandmark landmark : landmarks.getLandmarkList()) {
            if (landmarkIndex == landmarks.getLandmarkList().size() - 1) {
                buffer.append(landmark.getX() + ", " + landmark.getY() + ", " + landmark.getZ() + "\r\n");
            } else {
                buffer.append(landmark.getX() + ", " + landmark.getY() + ", " + landmark.getZ() + ", " + "\r\n");
            }
            ++landmarkIndex;
        }
        return buffer.toString();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stores the texture that onPreviewDisplaySurfaceChanged attaches to the converter. The view
     * is shown only after it is stored, so the surface callbacks find it set.
     */
    protected void onCameraStarted(SurfaceTexture surfaceTexture) {
        previewFrameTexture = surfaceTexture;
        // Make the display view visible to start showing the preview. This triggers the
        // SurfaceHolder.Callback added to (the holder of) previewDisplayView.
        previewDisplayView.setVisibility(View.VISIBLE);
    }

    /**
     * The resolution requested from CameraXPreviewHelper when the camera starts.
     */
    protected Size cameraTargetResolution() {
        return new Size(1280, 720); // 设置摄像头分辨率
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onFinish from starting an upload after the activity is gone.
        // The sound player is released.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (audioCDFive != null) {
            audioCDFive.release();
        }
    }

    /**
     * Makes a new helper on each call. Both onResume and onConfigurationChanged call it, so it can
     * run more than once per activity.
     */
    public void startCamera() {
        cameraHelper =
                new CameraXPreviewHelper();
        cameraHelper.setOnCameraStartedListener(
                surfaceTexture -> onCameraStarted(surfaceTexture));
        // Starts the back camera whatever the project.
        CameraHelper.CameraFacing cameraFacing = CameraHelper.CameraFacing.BACK;
        // Jump rope passes 0 to the converter's setRotation, and every other project passes 1.
        if (projectItem.getId() == SportTypeEntity.SPORT_TYPE_JUMP_ROPE) {
            converter.setRotation(0);
        } else {
            converter.setRotation(1);
        }
        // The helper supplies its own SurfaceTexture through the started listener, so no texture
        // is passed in.
        cameraHelper.startCamera(
                this, cameraFacing, /*unusedSurfaceTexture=*/ null, cameraTargetResolution());
    }

    /**
     * Returns the view size unchanged, so the display size is worked out from the full
     * SurfaceView.
     */
    protected Size computeViewSize(int width, int height) {
        return new Size(width, height);
    }

    protected void onPreviewDisplaySurfaceChanged(
            SurfaceHolder holder, int format, int width, int height) {
        // (Re-)Compute the ideal size of the camera-preview display (the area that the
        // camera-preview frames get rendered onto, potentially with scaling and rotation)
        // based on the size of the SurfaceView that contains the display.
        Size viewSize = computeViewSize(width, height);
        Size displaySize = cameraHelper.computeDisplaySizeFromViewSize(viewSize);
        boolean isCameraRotated = cameraHelper.isCameraRotated();

        // Connect the converter to the camera-preview frames as its input (via
        // previewFrameTexture), and configure the output width and height as the computed
        // display size.
        Log.d(TAG, "onPreviewDisplaySurfaceChanged: " + displaySize.toString());
        // When the camera is rotated, width and height are swapped. For example, a 1280x720
        // display size gives the converter 720 wide and 1280 high.
        converter.setSurfaceTextureAndAttachToGLContext(
                previewFrameTexture,
                isCameraRotated ? displaySize.getHeight() : displaySize.getWidth(),
                isCameraRotated ? displaySize.getWidth() : displaySize.getHeight());
    }

    private void setupPreviewDisplayView() {
        // Kept hidden until onCameraStarted, so surfaceChanged cannot run before
        // previewFrameTexture is set.
        previewDisplayView.setVisibility(View.GONE);
        viewBinding.previewDisplayLayout.addView(previewDisplayView);

        previewDisplayView
                .getHolder()
                .addCallback(
                        new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                // The processor draws its output frames onto this surface. The
                                // surface is set back to null when it is destroyed, so drawing
                                // stops.
                                processor.getVideoSurfaceOutput().setSurface(holder.getSurface());
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                onPreviewDisplaySurfaceChanged(holder, format, width, height);
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                processor.getVideoSurfaceOutput().setSurface(null);
                            }
                        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to landscape starts the camera here. A change to portrait does nothing, so
        // jump rope relies on onResume.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (PermissionHelper.cameraPermissionsGranted(this)) {
                startCamera();
            }
        }
    }
}
