/*
 * Abstract base activity. onCreate calls initConfig, then sets the layout from initLayout, then
 * adds the activity to MyApplication's tracked list so that its bulk finish methods can reach it.
 * Clicks routed to it close the screen for the back_img view and go to click(v) for any other
 * view. One MyLoading dialog is created lazily and reused; it is dismissed when the activity
 * finishes or is destroyed, and EventBus is unregistered there too. Also provides keyboard, toast,
 * permission-check and screen-size helpers and a one-second debounced click listener.
 */
package com.google.mediapipe.examples.poselandmarker.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.mediapipe.examples.poselandmarker.MyApplication;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.util.view.MyLoading;

import org.greenrobot.eventbus.EventBus;

public abstract class MyBaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract void initView();
    /**
     * Called before setContentView, so it runs before any view exists.
     */
    protected abstract void initConfig();
    /**
     * Layout resource id handed to setContentView.
     */
    protected abstract int initLayout();
    /**
     * Receives every routed click whose view id is not back_img.
     */
    protected abstract void click(View v);

    protected RelativeLayout main_loading;
    private MyLoading loading;

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SPUtils.getInstance().getBoolean("first_open", true);
        initConfig();
        setContentView(initLayout());
        // Registering here lets MyApplication's finishAll, finishLogin and exitApplication finish
        // this screen.
        MyApplication.getInstance().addActivity(this);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing pause tears down; a plain background pause keeps the dialog. Setting
        // loading to null makes the later hideLoadingDialog in onDestroy return early.
        if (isFinishing()) {
            EventBus.getDefault().unregister(this);
            if (loading != null) {
                loading.dismiss();
                loading = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard matters because a finishing onPause may already have unregistered this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        hideLoadingDialog();
    }


    /**
     * Posts the toast to the UI thread, so it can be called from background threads. The keyboard
     * is hidden first.
     */
    public void showToast(String msg) {
        hideSoftInput();
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showShort(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_img) {
            finish();
        } else {
            click(v);
        }
    }

    public void setTitle(String title) {
    }

    private void init() {
    }

    /**
     * 描述：屏蔽连续点击事件
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {
        //默认间隔时间为一秒
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Time of the last accepted click. It starts at 0, so the first click always passes.
         */
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Example: clicks at 5000 ms and 5600 ms are 600 ms apart, so the second is dropped
            // and lastClickTime stays at 5000; a click at 6000 ms then passes.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }

    /**
     * Returns true only if all seven permissions are granted, stopping at the first one that is
     * missing. It never requests them.
     */
    protected boolean checkPermission() {

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Width in pixels of the default display; getScreenHeight does the same for height.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public int getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * The cancel listener is used only when the dialog is first created; a reused dialog keeps
     * whatever listener it was built with. If the dialog is already showing, this returns without
     * calling show again.
     */
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener) {
        if (loading == null) {
            loading = new MyLoading(context, cancelListener);
        } else if (loading.isShowing()) {
            return;
        }
        loading.show();
    }

    /**
     * Unlike the overload above, this skips show only when the dialog is showing and the activity
     * is finishing; otherwise show is called again.
     */
    public void showLoadingDialog() {
        if (loading == null) {
            loading = new MyLoading(context);
        } else {
            if (loading.isShowing() && isFinishing()) {
                return;
            }
        }
        loading.show();
    }

    /**
     * Dismisses the dialog but keeps the instance, so the next show reuses it.
     */
    public void hideLoadingDialog() {
        if (loading == null) {
            return;
        }
        loading.dismiss();
    }
}
