/*
 * Binds each student row of a test list: the status code, local-status flag and score text come
 * from the row item, and the project id passed in decides which controls show. For rope jumping
 * and sit-ups, a locally recorded video (found through an MMKV key built from lesson, project and
 * student id) replaces the test button with an upload button. startUpload queues an OkUpload post
 * of that file and records the task and file item by student id. convert then registers a
 * ListUploadListener on any recorded task; its callbacks update the row's progress and, after a
 * 200 reply, pass the returned data on to SelectTeacherActivity.
 */
package com.google.mediapipe.examples.poselandmarker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.activity.SelectTeacherActivity;
import com.google.mediapipe.examples.poselandmarker.adapter.base.BaseViewHolder;
import com.google.mediapipe.examples.poselandmarker.adapter.base.SimpleAdapter;
import com.google.mediapipe.examples.poselandmarker.entity.SportTypeEntity;
import com.google.mediapipe.examples.poselandmarker.http.ApiConstant;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.ResultVo;
import com.google.mediapipe.examples.poselandmarker.http.entity.UploadFileDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.TeacherAndStudentDataEntity;
import com.google.mediapipe.examples.poselandmarker.http.entity2.VideoFileStudentItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Lists the students of one lesson and project with test status, score and video upload state.
 * Upload tasks are kept by student id in uploadTasks, so rebinding a row can reattach a listener to
 * an upload that is still running.
 */
public class StudentListAdapter extends SimpleAdapter<TeacherAndStudentDataEntity.StudentData> {
    private int projectId;
    private String lessonId;
    /**
     * The view fields hold the views of whichever row convert bound last. Each call overwrites
     * them, so they only match the row being bound during that call.
     */
    private TextView tvName;
    private ImageView ivCheck1;
    private ImageView ivCheck2;
    private TextView tvScore;
    private RadiusTextView tvTest;
    private CheckBox cbTest;
    private TextView tvStatus;
    private RadiusTextView tvUpload;
    private ProgressBar pbUpload;
    private int type;
    private String token;
    private List<VideoFileStudentItem> videoFileStudentItems;
    /**
     * Keyed by student id. startUpload fills it, and convert reads it to attach a listener to the
     * row's running task.
     */
    private Map<String, UploadTask<?>> uploadTasks;
    /**
     * Uses the same student-id key as uploadTasks. onFinish reads the file path from here to
     * delete the uploaded video.
     */
    private Map<String, VideoFileStudentItem> videoFileStudentItemMap;


    /**
     * The token is read once here, so startUpload's Authorization header uses the token that was
     * current when the adapter was built.
     */
    public StudentListAdapter(Context context, List<TeacherAndStudentDataEntity.StudentData> datas,int projectId,String lessonId) {
        super(context, R.layout.view_student_item, datas);
        this.projectId = projectId;
        this.lessonId = lessonId;
        this.token = MyApplication.getInstance().getUserToken();
        videoFileStudentItems = new ArrayList<>();
        uploadTasks = new HashMap<>();
        videoFileStudentItemMap = new HashMap<>();
    }

    /**
     * Runs on every bind of a recycled row, so each view's visibility is reset or set explicitly
     * before use. Clicks are forwarded to the holder, which passes them on to the adapter's item
     * click handling.
     */
    @Override
    protected void convert(BaseViewHolder holder, TeacherAndStudentDataEntity.StudentData item, int position) {
        tvName = holder.itemView.findViewById(R.id.tv_name);
        ivCheck1 = holder.itemView.findViewById(R.id.iv_check1);
        ivCheck2 = holder.itemView.findViewById(R.id.iv_check2);
        tvScore = holder.itemView.findViewById(R.id.tv_score);
        tvTest = holder.itemView.findViewById(R.id.tv_test);
        cbTest = holder.itemView.findViewById(R.id.cb_test);
        tvStatus = holder.itemView.findViewById(R.id.tv_status);
        tvUpload = holder.itemView.findViewById(R.id.tv_upload);
        pbUpload = holder.itemView.findViewById(R.id.pb_upload);
        // Matches the 0–100 scale that onProgress produces from fraction * 100.
        pbUpload.setMax(100);
        // ivCheck2 is hidden first because only status 2 turns it on. A status outside 0–3 leaves
        // tvStatus as the recycled row had it.
        ivCheck2.setVisibility(View.GONE);
        /*
            0	待测试
            1	识别中
            2	已识别
            3	未识别
         */
        switch (item.getUploadStatus()) {
            case 0:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("待测试");
                break;
            case 1:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("识别中");
                break;
            case 2:
                tvStatus.setVisibility(View.GONE);
                ivCheck2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("未识别");
                break;
        }
        // These three start hidden so the project switch below only has to turn views on for the
        // cases that use them.
        ivCheck1.setVisibility(View.GONE);
        pbUpload.setVisibility(View.GONE);
        tvUpload.setVisibility(View.GONE);
        if(item.getLocalStatus() == 1){
            ivCheck1.setVisibility(View.VISIBLE);
        } else {
            ivCheck1.setVisibility(View.GONE);
        }

        // The test button shows as selected only when the local status is 1 and the upload status
        // is 2 at the same time.
        if(item.getLocalStatus() == 1 && item.getUploadStatus() == 2){
            tvTest.setSelected(true);
        } else {
            tvTest.setSelected(false);
        }
        tvName.setText(item.getRealName());
        if(!TextUtils.isEmpty(item.getScore())) {
            try{
                // A score of exactly -99 shows the same text as upload status 3 instead of a
                // number.
                if(Float.parseFloat(item.getScore()) == -99){
                    tvScore.setText("未识别");
                } else {
                    // The score format depends on the item's project id string. For "3", "9.456"
                    // gives "9.46". For "5" it gives "9.5". Any other id casts toward zero, so
                    // "12.8" gives "12". String.format uses the default locale.
                    switch (item.getProjectId()) {
                        case "3":
                            tvScore.setText(String.format("%.2f", Float.parseFloat(item.getScore())));
                            break;
                        case "5":
                            tvScore.setText(String.format("%.1f", Float.parseFloat(item.getScore())));
                            break;
                        default:
                            tvScore.setText(""+(int)Float.parseFloat(item.getScore()));
                            break;
                    }
                }
            } catch (Exception e){
                // Reached when the score is not a number, such as "abc", or when the item's
                // project id is null (a String switch on null throws). Either way the raw score
                // text is shown.
                e.printStackTrace();
                tvScore.setText(item.getScore());
            }
        } else {
            tvScore.setText("");
        }
        tvScore.setOnClickListener(holder);
        // locally recorded video path for this lesson, project and student
        String localPath = MyApplication.getInstance().getMmkv().decodeString(lessonId+"_"+projectId+"_"+item.getId());
        // This switch uses the adapter's int projectId, not the item's string project id used for
        // the score. Projects not listed here leave cbTest and tvTest as the recycled row had
        // them.
        switch (projectId){
            case SportTypeEntity.SPORT_TYPE_JUMP_ROPE:
            case SportTypeEntity.SPORT_TYPE_SIT_UPS:
                cbTest.setVisibility(View.GONE);
                tvTest.setVisibility(View.VISIBLE);

                tvTest.setOnClickListener(holder);
                tvUpload.setVisibility(View.GONE);
                if(item.getLocalStatus() == 1){
                    ivCheck1.setVisibility(View.VISIBLE);
                } else {
                    ivCheck1.setVisibility(View.GONE);
                    // When the local test is not done and the recorded file still exists on disk,
                    // the upload button takes the test button's place.
                    if(!TextUtils.isEmpty(localPath) && FileUtils.isFileExists(localPath)){
                        tvUpload.setVisibility(View.VISIBLE);
                        tvUpload.setOnClickListener(holder);
                        tvTest.setVisibility(View.GONE);
                        // Any progress above 0, including 100, shows the bar and disables the
                        // button. Only a progress of 0 enables it.
                        if(item.getUploadProgress() > 0){
                            pbUpload.setVisibility(View.VISIBLE);
                            pbUpload.setProgress(item.getUploadProgress());
                            tvUpload.setEnabled(false);
                        } else {
                            pbUpload.setVisibility(View.GONE);
                            ivCheck1.setVisibility(View.GONE);
                            tvUpload.setEnabled(true);
                        }
                    }
                }
                break;
            case SportTypeEntity.SPORT_TYPE_50_METERS:
                cbTest.setVisibility(View.VISIBLE);
                tvTest.setVisibility(View.GONE);
                // A new listener is attached before setChecked at the end of this case. Otherwise
                // a recycled row's old listener would write the check state into the previously
                // bound item.
                cbTest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setCheck(isChecked);
                        // The count includes the box just ticked. With four already checked, a
                        // fifth makes size 5, so that item is unchecked again and the list is
                        // redrawn to clear the box.
                        int size = getDatas().stream().filter(e -> e.isCheck()).collect(Collectors.toList()).size();
                        if(isChecked && size > 4){
                            ToastUtils.showShort("最多同时勾选4人");
                            item.setCheck(false);
                            notifyDataSetChanged();
                        }

                    }
                });
                cbTest.setOnClickListener(holder);
                cbTest.setChecked(item.isCheck());
                break;
            // For these two projects only the test button is used; there is no upload path.
            case SportTypeEntity.SPORT_TYPE_VITAL_CAPACITY:
            case SportTypeEntity.SPORT_TYPE_SEATED_FORWARD_BEND:
                cbTest.setVisibility(View.GONE);
                tvTest.setVisibility(View.VISIBLE);

                tvTest.setOnClickListener(holder);
                break;
        }
        // Every bind registers a fresh listener that holds this row's item, using the tag from
        // createTag.
        UploadTask<?> task = uploadTasks.get(item.getId());
        if(task != null){
            String tag = createTag(task);
            task.register(new ListUploadListener(tag, item));
        }
    }

    /**
     * Sends the file as the multipart "file" field. The Bearer header is added only when the token
     * is non-empty. The returned map is the adapter's own uploadTasks, not a copy.
     */
    public Map<String, UploadTask<?>> startUpload(VideoFileStudentItem videoFileStudentItem){
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
        PostRequest<String> request = OkGo.<String>post(ApiConstant.UPLOAD_VIDEO_TO_COS)
                .headers(headers)
                .params("file", new File(videoFileStudentItem.getPath()))
                .converter(new StringConvert());
        TeacherAndStudentDataEntity.StudentData item = datas.stream().filter(e -> e.getId().equals(videoFileStudentItem.getStudentId())).collect(Collectors.toList()).get(0);
        // OkUpload keys the task by the file path, which becomes progress.tag and later part of
        // createTag's result. save() stores the task with OkUpload before it starts.
        UploadTask<String> task = OkUpload.request(videoFileStudentItem.getPath(), request)
                .save();
        // The task must be in the map before notifyDataSetChanged, because convert is the only
        // place a listener gets registered.
        uploadTasks.put(videoFileStudentItem.getStudentId(), task);
        videoFileStudentItemMap.put(videoFileStudentItem.getStudentId(), videoFileStudentItem);
        task.start();
        notifyDataSetChanged();
        return uploadTasks;
    }

    /**
     * Each instance is tied to one student item from the bind that created it. Progress is written
     * to the list entry with the same id, so a replaced list with that student still gets the
     * update.
     */
    private class ListUploadListener extends UploadListener<String> {

        private TeacherAndStudentDataEntity.StudentData item;

        ListUploadListener(Object tag, TeacherAndStudentDataEntity.StudentData item) {
            super(tag);
            this.item = item;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Only the LOADING status updates the row. For example, a fraction of 0.456 is stored
            // as 45.
            if (progress.status == Progress.LOADING) {
                int pos = -1;
                for (int j = 0; j < datas.size(); j++) {
                    if (datas.get(j).getId().equals(item.getId())) {
                        pos = j;
                    }
                }
                // If the student is no longer in the current list, the update is dropped.
                if (pos == -1) {
                    return;
                }
                datas.get(pos).setUploadProgress((int) (progress.fraction * 100));
                notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
            // Progress back to 0 enables the upload button again, so the user can retry.
            item.setUploadProgress(0);
            notifyDataSetChanged();
            ToastUtils.showShort("上传失败，请检查网络");
        }

        @Override
        public void onFinish(String s, Progress progress) {
            // An empty response, or one that is not JSON or parses to null, shows the network
            // failure text.
            if(!TextUtils.isEmpty(s)){
                UploadFileDataEntity entity = null;
                try {
                    entity = GsonUtils.fromJson(s, UploadFileDataEntity.class);
                } catch (JsonSyntaxException e) {
                    // entity stays null
                }
                if(entity == null){
                    ToastUtils.showShort("上传失败，请检查网络");
                    return;
                }
                // Any code other than 200 shows the server's message. A 200 reply goes on to the
                // project-specific handling below.
                if(entity.getCode() == 200){
                    int pos = -1;
                    for (int j = 0; j < datas.size(); j++) {
                        if (datas.get(j).getId().equals(item.getId())) {
                            pos = j;
                        }
                    }
                    if (pos == -1) {
                        return;
                    }
                    // For sit-ups, the uploaded file data is sent to the server first. Only a 200
                    // reply from that call marks the row done: progress 100 and local status 1, so
                    // convert shows the check, not the upload button. The local file is then
                    // deleted and the activity reloads the list. The context must be a
                    // SelectTeacherActivity, or this cast throws.
                    if(projectId == SportTypeEntity.SPORT_TYPE_SIT_UPS){
                        int finalPos = pos;
                        NetApiUtil.postYwqzVideoStudentInfo((SelectTeacherActivity) context, entity.getData(), "", item.getId(), projectId, lessonId, new EntityCallBack<ResultVo<String>>() {
                            @Override
                            public void onResult(ResultVo<String> data) {
                                if(data.getCode() == 200){
                                    ToastUtils.showShort(item.getRealName()+"上传成功");
                                    // finalPos is the index found before the second request, so it
                                    // is applied to datas as the list stands when the reply comes
                                    // back.
                                    datas.get(finalPos).setUploadProgress(100);
                                    datas.get(finalPos).setLocalStatus(1);
                                    FileUtils.delete(videoFileStudentItemMap.get(item.getId()).getPath());
                                    ((SelectTeacherActivity) context).getTeacherAndStudents(false);
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort(data.getMsg());
                                }
                            }
                        });
                    } else if(projectId == SportTypeEntity.SPORT_TYPE_JUMP_ROPE){
                        // For rope jumping, the local file is deleted at once and the data goes to
                        // the activity's postTsInfo. The row's state is not changed here.
                        FileUtils.delete(videoFileStudentItemMap.get(item.getId()).getPath());
                        ((SelectTeacherActivity) context).postTsInfo(entity.getData());
                    }

                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            } else {
                ToastUtils.showShort("上传失败，请检查网络");
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Detaches listeners from every task OkUpload holds, using this adapter's lesson and project
     * in the tag. It only matches listeners that were registered with the same lesson and project.
     */
    public void unRegister(){
        Map<String, UploadTask<?>> taskMap = OkUpload.getInstance().getTaskMap();
        Iterator<UploadTask<?>> iterator = taskMap.values().iterator();
        while (iterator.hasNext()) {
            UploadTask<?> task = iterator.next();
            task.unRegister(createTag(task));
        }
    }
    /**
     * Example: lesson "L1", project 3 and a task tagged "/sdcard/a.mp4" give "L1_3_/sdcard/a.mp4".
     * Register and unregister must build the tag the same way to match.
     */
    private String createTag(UploadTask<?> task) {
        return lessonId+"_"+projectId + "_" + task.progress.tag;
    }
}
