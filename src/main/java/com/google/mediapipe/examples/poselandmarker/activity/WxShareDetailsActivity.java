/*
 * Lets the user share a WeChat mini-program card to a chat, with a chosen title and thumbnail.
 * onCreate registers the WeChat api and reads "type" and "tenantId" from the intent. For type 1 it
 * loads a sport list from the server and fills a spinner; the chosen row then decides the page
 * path and the default title. The share button checks that WeChat is installed, then builds the
 * card from the shared fields currentSportIndex, subTitle and uploadBitmap and sends it. Picking a
 * photo replaces the bundled thumbnail with a 180 by 180 bitmap.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivityWxShareDetailsBinding;
import com.google.mediapipe.examples.poselandmarker.http.EntityCallBack;
import com.google.mediapipe.examples.poselandmarker.http.NetApiUtil;
import com.google.mediapipe.examples.poselandmarker.http.entity2.AiSportListEntity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class WxShareDetailsActivity extends AppCompatActivity {
    ActivityWxShareDetailsBinding viewBinding;

    private static final String TAG = "WxShareDetailsActivity";

    /**
     * Position in sportListEntity's rows picked in the spinner; it stays 0 until the user picks,
     * and both initSpList and shareMiniPWx read it.
     */
    private int currentSportIndex;
    /**
     * Thumbnail sent as the card's thumbData; it holds the bundled image until selectPhoto
     * replaces it.
     */
    private Bitmap uploadBitmap;

    /**
     * Any value other than 0 takes the sport branch in the layout and in shareMiniPWx, but only 1
     * loads the list, so other values share nothing and show the empty-list toast.
     */
    int type = 0;//0 体测  1 运动
    /**
     * Title and description of the card; it comes from the hint defaults and is overwritten by
     * typed text at share time.
     */
    private String subTitle;
    AiSportListEntity sportListEntity;
    private String tenantId;
    private String wxPath;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityWxShareDetailsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Runs before any listener is set, so api is ready by the time the share button can be
        // pressed.
        regToWx();

        type = getIntent().getIntExtra("type", 0);
        tenantId = getIntent().getStringExtra("tenantId");
        viewBinding.lyTest.setVisibility(type == 0 ? View.GONE : View.VISIBLE);

        viewBinding.title.titleBar.setTitleMainText(type == 0 ? "体测招生" : "运动分析");
        viewBinding.title.titleBar.setOnLeftTextClickListener(view -> finish());

        viewBinding.ivUpload.setOnClickListener(view -> selectPhoto());
        uploadBitmap = ImageUtils.drawable2Bitmap(getDrawable(R.mipmap.img_wx_share));

        if (type == 1) {
            // The request is asynchronous; until it returns, sportListEntity is null and a share
            // attempt stops at the failure toast.
            NetApiUtil.getWxShareAiSportList(this, new EntityCallBack<AiSportListEntity>() {
                @Override
                public void onResult(AiSportListEntity aiSportListEntity) {
                    // Only code 200 fills the spinner; any other code shows the server message and
                    // leaves the list empty.
                    if (aiSportListEntity.getCode() == 200) {
                        sportListEntity = aiSportListEntity;
                        initSpList();
                    } else {
                        ToastUtils.showShort(aiSportListEntity.getMsg());
                    }
                }
            });
        }
        viewBinding.tvShare.setOnClickListener(v -> shareClick());

        // For type 0 the default title is fixed here; for type 1 it is set in initSpList once the
        // list arrives.
        if (type == 0) {
            subTitle = "体质测试成绩小助手";
            viewBinding.etTitle.setHint(subTitle);
        }

    }


    private void regToWx() {
        // The same app id is used to create and to register the api; sharing goes through this
        // instance.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * 分享
     */
    private void shareClick() {
        sendShareGameCodeMsg();
    }

    /**
     * 分享小程序至微信
     */
    private void shareMiniPWx() {
        // For type 1, currentSportIndex indexes getRows(); while the list has not loaded, or is
        // empty, nothing is shared and a toast says so.
        if (type == 0) {
            wxPath = String.format("pages/report-score-input/report-score-input?tenantId=%s", tenantId);
        } else if (sportListEntity == null || sportListEntity.getRows().isEmpty()) {
            ToastUtils.showShort("未获取到运动项目，分享失败");
            return;
        } else {
            // Example: tenantId "7" and a row id of 12 give
            // "pages/sport-video/sport-video?tenantId=7&sportActionId=12"; a null tenantId is
            // formatted as "null".
            wxPath = String.format("pages/sport-video/sport-video?tenantId=%s&sportActionId=%s", tenantId, sportListEntity.getRows().get(currentSportIndex).getId());
        }

        // Typed text wins over the hint, and blank text keeps the current subTitle; a typed title
        // stays in subTitle for later shares until a spinner pick resets it.
        String s = viewBinding.etTitle.getText().toString().trim();
        if (!StringUtils.isEmpty(s)) {
            subTitle = s;
        }


        // When the installed WeChat reports an API level below TIMELINE_SUPPORTED_SDK_INT, the
        // method returns without sending and without any message.
        if (api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT) {
            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            // Web page for clients that cannot open the mini program.
            miniProgramObject.webpageUrl = "http://report.example/report/";
            miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            //小程序原始id
            miniProgramObject.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
            //小程序页面路径
            miniProgramObject.path = wxPath;
            Log.d(TAG, "shareMiniPWx: " + miniProgramObject.path);
            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
            //小程序消息title
            msg.title = subTitle;
            //小程序消息desc
            msg.description = subTitle;
            //小程序消息缩略图
            msg.thumbData = ImageUtils.bitmap2Bytes(uploadBitmap);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; // 会话
            api.sendReq(req);
        }

    }

    private void initSpList() {
        // Names keep the row order, so a spinner position is also an index into getRows().
        List<String> sportNames = sportListEntity.getRows().stream().map(AiSportListEntity.RowsBean::getActionName).collect(Collectors.toList());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.view_spinner_share_sport_item, sportNames);
        viewBinding.spSport.setAdapter(adapter);
        // Sets the subtitle at once from the current index (0 until the user picks), without
        // waiting for a selection callback; an empty list keeps the hint as it is.
        if (!sportNames.isEmpty()) {
            subTitle = sportListEntity.getRows().get(currentSportIndex).getActionName() + "运动测验";
            viewBinding.etTitle.setHint(subTitle);
        }
        viewBinding.spSport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the pick for shareMiniPWx and rebuilds the default title from the same
                // row.
                currentSportIndex = position;
                subTitle = sportListEntity.getRows().get(currentSportIndex).getActionName() + "运动测验";
                viewBinding.etTitle.setHint(subTitle);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    void selectPhoto() {
        // Opens the system gallery for one image; Luban compresses it, then the result callback
        // builds the thumbnail.
        PictureSelector.create(this)
                .openSystemGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // ignoreBy(100) makes Luban skip files under 100 KB.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) call.onCallback(source, compressFile.getPath());
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) call.onCallback(source, null);
                            }
                        }).launch();
                    }
                })
                .forSystemResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        if (list == null || list.size() == 0) {
                            ToastUtils.showShort("选择异常，请重新选择");
                            return;
                        }
                        if (list.get(0).getPath() != null) {
                            // Uses the compressed file when there is one, else the original file.
                            Bitmap bitmap = ImageUtils.getBitmap(TextUtils.isEmpty(list.get(0).getCompressPath()) ? list.get(0).getRealPath() : list.get(0).getCompressPath());
                            // Scales so the shorter side becomes 180; for example 1000x500 gives
                            // scale 0.5 and 360x180, and 600x1200 gives 180x360.
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                float scale = (float) bitmap.getHeight() / bitmap.getWidth();
                                int newWidth = (int) (180 / scale);
                                uploadBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, 180, false);
                            } else {
                                float scale = (float) bitmap.getWidth() / bitmap.getHeight();
                                int newHeight = (int) (180 / scale);
                                uploadBitmap = Bitmap.createScaledBitmap(bitmap, 180, newHeight, false);
                            }

                            // resizeBitmap draws the scaled image at the origin of a 180x180
                            // canvas, so only its top-left square is kept; a 360x180 image keeps
                            // its left half.
                            uploadBitmap = resizeBitmap(uploadBitmap, 180, 180);
                            viewBinding.ivUpload.setImageBitmap(uploadBitmap);
                            viewBinding.ivUpload.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            ToastUtils.showShort("选择异常，请重新选择");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public Bitmap resizeBitmap(Bitmap src, int w, int h) {
        // The new bitmap takes the source's config, and the source is drawn unscaled with an
        // identity matrix.
        Bitmap bitmap = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, new Matrix(), new Paint());
        return bitmap;
    }


    /**
     * maxSize is in kilobytes; the result is decoded back from the PNG bytes in the buffer, or,
     * when they are larger, from JPEG bytes of falling quality until they fit or quality reaches 0.
     */
    public Bitmap compressBitmapToSize(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 50;
        // PNG is lossless, so the quality value has no effect on this first pass; only the JPEG
        // passes lower the size.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        // Integer division by 1024 means maxSize 32 accepts up to 33791 bytes; the JPEG passes use
        // quality 40, 30, 20, 10 and 0, at most five tries.
        while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
        try {
            baos.close();
            isBm.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newBitmap;
    }

    /**
     * 分享微信好友
     */
    private void sendShareGameCodeMsg() {
        // Checks for the WeChat package by name before any card is built.
        if (isAppAvailable("com.tencent.mm")) {
            Log.e(TAG, "share：");
            shareMiniPWx();
        } else {
            ToastUtils.showShort("未检测到微信，分享失败");
        }
    }

    /**
     * 判断APP是否安装
     */
    private boolean isAppAvailable(String packageName) {
        PackageManager manager = getPackageManager();
        // Scans the whole installed-package list linearly; a null list counts as not installed.
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                if (installedPackages.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }






}
