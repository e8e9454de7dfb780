/*
 * Hosts a web page given by intent extras in a WebView, with a title bar and a loading bar that
 * tracks page progress. When the "type" extra is 0, it adds two features: a share button that
 * sends a mini-program card through the WeChat SDK, and a long-press handler that saves a pressed
 * image to the public Pictures folder. Saving first checks the permissions that fit the SDK level,
 * asks for them through RxPermissions and calls itself again once they are granted. It then
 * decodes the base64 image on a background thread and hands the file to the media scanner.
 * onCreate reads every extra before initView runs, because initView loads url and uses type to
 * decide on the long-press handler.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.databinding.ActivityWebviewBinding;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * WebViewActivity类用于展示网页内容
 */
public class WebViewActivity extends MyBaseActivity {

    // 日志标签
    private static final String TAG = "WebViewActivity";
    // 所需权限
    public static final String[] REQUIRED_PERMISSIONS =
            new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

    // 所需权限（安卓13及以上版本）
    public static final String[] REQUIRED_PERMISSIONS2 =
            new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO};

    // 网页地址
    private String url = "";
    // 标题
    private String strTitle;
    // 小程序页面路径
    private String path;
    // 类型
    private int type = 0;
    // 测评名称
    private String name;
    // 副标题
    private String subTitle;
    // 租户ID
    private int tenantId;
    // 微信API
    private IWXAPI api;
    // WebView长按命中结果
    private WebView.HitTestResult hitTestResult;
    // 图片链接
    private String imgUrl;
    /**
     * Created in onCreate and used only by downLoadReportImg to ask for the permissions in
     * perStrs.
     */
    private RxPermissions rxPermissions;
    // 权限数组
    private String[] perStrs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? REQUIRED_PERMISSIONS2 : REQUIRED_PERMISSIONS;
    /**
     * Decides whether a long press shows a one-item dialog before saving or saves at once. The
     * download thread sets it back to false each time it runs.
     */
    private boolean skipDialog;

    // 视图绑定类
    ActivityWebviewBinding viewBinding;

    /**
     * 初始化设置
     *
     * @param savedInstanceState 实例状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化视图绑定类
        viewBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        // Extras that are left out read as null strings and 0 ints, so type 0, with sharing and
        // image saving, is the default.
        if (getIntent() != null) {
            // 获取页面传递的参数
            url = getIntent().getStringExtra("url");
            strTitle = getIntent().getStringExtra("title");
            path = getIntent().getStringExtra("path");
            name = getIntent().getStringExtra("name");
            subTitle = getIntent().getStringExtra("subTitle");
            type = getIntent().getIntExtra("type", 0);
            tenantId = getIntent().getIntExtra("tenantId", 0);
        }
        rxPermissions = new RxPermissions(this);
        // The SDK object is created here, before the share button is wired, so api already exists
        // when the button is tapped.
        regToWx();
        if (type == 0) {
            // 如果类型为0，则设置右边栏分享按钮
            viewBinding.title.titleBar.setRightTextDrawable(R.mipmap.ic_share_white).setOnRightTextClickListener(view -> sendShareGameCodeMsg(url));
        }
        viewBinding.title.titleBar.setTitleMainText(strTitle);
        viewBinding.title.titleBar.setTitleSubText(subTitle);
        viewBinding.title.titleBar.setTitleSubTextColor(getColor(R.color.white));
        viewBinding.title.titleBar.setOnLeftTextClickListener(view -> finish());
        // 初始化界面
        initView();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        Log.d(TAG, "url: " + url);
        // 设置WebView的相关属性
        WebSettings webSetting = viewBinding.wvWeb.getSettings();
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setJavaScriptEnabled(true);
        //设置WebView可访问内容
        webSetting.setAllowContentAccess(true);
        // Pages are always fetched from the network and never served from the WebView cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置WebView是否可以缩放
        webSetting.setBuiltInZoomControls(true);
        //设置WebView是否显示缩放按钮
        webSetting.setDisplayZoomControls(false);
        //自适应屏幕
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setDomStorageEnabled(true);

        viewBinding.wvWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 加载进度改变回调
                if (newProgress == 100) {
                    viewBinding.pbLoading.setVisibility(View.GONE);
                } else {
                    if (viewBinding.pbLoading.getVisibility() == View.GONE) {
                        viewBinding.pbLoading.setVisibility(View.VISIBLE);
                    }
                    viewBinding.pbLoading.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // 加载地址
        viewBinding.wvWeb.loadUrl(url);
        viewBinding.wvWeb.setVerticalScrollBarEnabled(true);
        viewBinding.wvWeb.setVerticalScrollbarOverlay(true);
        viewBinding.wvWeb.setHorizontalScrollBarEnabled(true);
        viewBinding.wvWeb.setHorizontalScrollbarOverlay(true);
        // 设置WebViewClient
        viewBinding.wvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows loads in this same WebView rather than in another
                // app. Returning true tells the WebView that the load was handled here.
                view.loadUrl(url);
                return true;
            }
        });

        // 设置长按事件监听器
        if (type == 0) {
            // The listener is attached only for type 0, so other types get the WebView's default
            // long-press behaviour.
            viewBinding.wvWeb.setOnLongClickListener(view -> {
                hitTestResult = viewBinding.wvWeb.getHitTestResult();
                //判断获取到的点击类型是否是图片类
                if ((hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE) && (hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    return false;
                }
                // 获取图片imgUrl就是base64文件内容
                String imgUrl = hitTestResult.getExtra();
                if (!skipDialog) {
                    new AlertDialog.Builder(WebViewActivity.this).setItems(new String[]{"保存图片"}, ((dialogInterface, i) -> {
                        Log.e(TAG, " 获取到的图片地址为  ：" + imgUrl);
                        downLoadReportImg(imgUrl);
                    })).show();
                } else {
                    downLoadReportImg(imgUrl);
                }
                return true;
            });
        }
    }

    /**
     * 配置初始化
     */
    @Override
    protected void initConfig() {
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void click(View view) {
    }

    /**
     * Returns true only when every permission in perStrs is granted. On SDK 33 and above these are
     * the three media permissions, and below it the two storage permissions.
     */
    private boolean allPermissionsGranted() {
        for (String permission : perStrs) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 下载报告图片
     *
     * @param imgUrl 图片链接
     */
    private void downLoadReportImg(String imgUrl) {
        // A null or empty link stops here with a toast, before any permission request.
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showShort("下载失败，请检查图片链接");
            return;
        }
        if (!allPermissionsGranted()) {
            // With permissions missing, the method returns at once and is called again from the
            // grant callback, so the save runs only after a grant. A denial shows a long toast and
            // saves nothing.
            rxPermissions.request(perStrs).subscribe(grant -> {
                if (grant) {
                    downLoadReportImg(imgUrl);
                } else {
                    Toast.makeText(WebViewActivity.this, "无法访问存储空间，保存失败", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        // 显示加载对话框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loading dialog is shown on the UI thread before the worker thread starts.
                showLoadingDialog();
            }
        });

        // Decoding, compressing and writing the file run off the UI thread. The finally block
        // posts hideLoadingDialog back to the UI thread whether the save succeeded or not.
        new Thread(new Runnable() {
            @Override
            public void run() {
                skipDialog = false;
                FileOutputStream fos = null;
                try {
                    // Everything after the first comma is decoded, e.g. "data:image/png;base64,AAAA"
                    // gives "AAAA". With no comma, indexOf returns -1, so the whole string is decoded;
                    // text that is no image, such as a network address, fails as a download.
                    byte[] decodeBase64 = Base64.decode(imgUrl.substring(imgUrl.indexOf(",") + 1), Base64.DEFAULT);
                    // If the bytes are not an image, decodeByteArray returns null and compress
                    // then throws. That exception is caught below as a RuntimeException and
                    // reported as a failed download.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBase64, 0, decodeBase64.length);
                    //获取要存储的图片路径
                    File filePic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tice_" + strTitle + subTitle + "_" + TimeUtils.getNowMills() + ".png");
                    // The file name joins "tice_", the title, the subtitle, "_", the current
                    // milliseconds and ".png". For example, title "A" and subtitle "B" at 1000 ms
                    // give tice_AB_1000.png.
                    fos = new FileOutputStream(filePic);
                    //压缩生成的图片
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    // 通知已保存至相册
                    MediaScannerConnection.scanFile(WebViewActivity.this, new String[]{filePic.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    // The scan adds the file to the media store so gallery apps
                                    // list it. The toast shows the saved path.
                                    ToastUtils.showShort("已保存至相册" + path);
                                }
                            });
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    // 弹窗下载失败
                    ToastUtils.showShort("下载失败：" + e.getMessage());
                } finally {
                    // Closes the stream if the write failed partway. For a stream that was already
                    // closed above, a second close has no effect.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // 隐藏加载对话框
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 注册微信
     */
    private void regToWx() {
        // The same app id string is used to create the API object and to register it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 分享小程序到微信
     *
     */
    private void shareMiniPWx(String shareUrl) {
        // 检查是否支持小程序类型的微信api调用
        if (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
            // 设置小程序类型的分享对象
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            // The page link gets "?source=mini" appended, so a url ending in /report is sent as
            // /report?source=mini. If the installed app reports an API level below the timeline
            // threshold, nothing is sent and no message is shown.
            miniProgram.webpageUrl = shareUrl + "?source=mini";

            // Targets the release build of the mini program. The page path inside it comes from
            // the "path" extra.
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
            miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
            miniProgram.path = path;
            Log.d(TAG, "shareMiniPWx: " +miniProgram.path);
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            // 设置标题
            msg.title = name+"测验报告";
            // 设置描述
            msg.description = name + "测验报告";
            // 设置缩略图
            msg.thumbData = ImageUtils.bitmap2Bytes(ImageUtils.drawable2Bitmap(getDrawable(R.mipmap.img_wx_share)));
            // 构建消息信息
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds tags this request as its transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The session scene sends the card to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // 发送消息
            api.sendReq(req);
        }
    }

    /**
     * 微信已安装时分享小程序，否则提示分享失败
     */
    private void sendShareGameCodeMsg(String shareUrl) {
        // The share runs only when the package is found among the installed ones. Otherwise a
        // toast reports that sharing failed.
        if (isAppAvailable("com.tencent.mm")) {
            Log.e(TAG, "share：" + shareUrl);
            shareMiniPWx(shareUrl);
        } else {
            ToastUtils.showShort("未检测到微信，分享失败");
        }
    }

    /**
     * 检测应用是否安装
     *
     * @param packageName 应用包名
     */
    private boolean isAppAvailable(String packageName) {
        final PackageManager packageManager = this.getPackageManager();
        // Reads the installed package list and compares each package name for an exact match. A
        // null list gives false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
