/*
 * Application object that holds process-wide state. onCreate stores the static instance returned
 * by getInstance and initialises the MMKV store. It then initialises crash reporting and the OkGo
 * HTTP client only if the stored "isFirstInstall" flag is false. The user token and lesson date
 * are kept in fields and also saved to MMKV, so they can be read back after a restart. Activities
 * can register in a shared list, which finishLogin, finishAll and exitApplication walk to finish
 * screens in bulk. Static getAppVersionName and the "data" SharedPreferences helpers use the same
 * instance.
 */
package com.google.mediapipe.examples.poselandmarker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.core.ImageCapture;

import com.blankj.utilcode.util.TimeUtils;
import com.google.mediapipe.examples.poselandmarker.activity.LoginActivity;
import com.google.mediapipe.examples.poselandmarker.http.OkgoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance and the static getAppVersionName return null or fail until
     * the framework has created the application.
     */
    public static MyApplication mApp;

    private String userToken;

    private int schoolId;

    /**
     * Holds a CameraX ImageCapture that some other code hands in through setImageCapture; it is
     * null until then.
     */
    public ImageCapture imageCapture;

    public ImageCapture getImageCapture() {
        return imageCapture;
    }

    public void setImageCapture(ImageCapture imageCapture) {
        this.imageCapture = imageCapture;
    }

    public static synchronized MyApplication getInstance() {
        return mApp;
    }

    /**
     * A non-empty field wins. Otherwise it falls back to the value saved under "token", so a token
     * set before a restart is still returned.
     */
    public String getUserToken() {
        return TextUtils.isEmpty(userToken) ? getMmkv().decodeString("token") : userToken;
    }

    /**
     * Writes both the field and MMKV; the field alone would be lost when the process dies.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
        getMmkv().encode("token", userToken);
    }

    public int getSchoolId() {
        return schoolId;
    }

    /**
     * Unlike the token, schoolId is never saved, so it resets to 0 in a new process.
     */
    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Only valid after MMKV.initialize in onCreate has run.
     */
    public MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    public String lessonDate;

    public void setLessonDate(String date) {
        lessonDate = date;
        getMmkv().putString("lessonDate", date);
    }

    /**
     * Order of lookup: the field, then the value saved under "lessonDate", then today's date
     * formatted with the yyyy-MM-dd pattern.
     */
    public String getLessonDate() {
        return TextUtils.isEmpty(lessonDate) ?
                getMmkv().getString("lessonDate", TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd")) :
                lessonDate;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        mApp = this;
        // Must run before the decodeBool below and before any getMmkv call.
        MMKV.initialize(this);
        // The default of true means that when no flag is saved, as on a fresh install, the SDKs
        // are not started here. They start at launch only once false has been stored.
        if (!MMKV.defaultMMKV().decodeBool("isFirstInstall", true)) {
            initSDK();
        }
    }

    /**
     * Public so it can be run later when the isFirstInstall check in onCreate skipped it.
     */
    public void initSDK() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        OkgoManager.newInstance().initOkGo(this);
        Log.d("Application-->", "initSDK");
    }

    /**
     * Null until addActivity first runs; finishLogin, finishAll and exitApplication throw
     * IllegalArgumentException while it is still null.
     */
    public List<Activity> sList;

    @Override
    public void onTerminate() {
        Log.e("RoomApplication", "退出app了");
        super.onTerminate();
    }


    /**
     * Creates the list on first use. The same instance can be added twice, and duplicates are
     * kept.
     */
    public void addActivity(Activity activity) {
        if (sList == null) {
            sList = new ArrayList<>();
        }
        sList.add(activity);
    }

    /**
     * Matches by class, not by instance: the first entry of the same class is finished and
     * removed, even if it is a different object. The break means only one entry is removed.
     */
    public void removeActivity(Activity activity) {
        for (int i = 0; i < sList.size(); i++) {
            if (sList.get(i).getClass() == activity.getClass()) {
                sList.get(i).finish();
                sList.remove(i);
                break;
            }
        }
    }

    /**
     * Finishes every tracked activity that is not a LoginActivity. If a LoginActivity is found,
     * the list shrinks to that one (the last one, if there are several). If none is found, the
     * finished entries stay in the list.
     */
    public void finishLogin() {
        if (sList == null) {
            throw new IllegalArgumentException("存储activity的集合为空异常！");
        }
        Activity activity = null;
        for (int i = 0; i < sList.size(); i++) {
            if (sList.get(i) != null && sList.get(i).getClass() == LoginActivity.class) {
                activity = sList.get(i);
            } else if (sList.get(i) != null) {
                sList.get(i).finish();
            }
        }
        if (activity != null) {
            sList.clear();
            sList.add(activity);
        }
    }

    /**
     * Finishes every non-null entry, then empties the list so later calls find nothing to finish.
     */
    public void finishAll() {
        if (sList == null) {
            throw new IllegalArgumentException("存储activity的集合为空异常！");
        }
        for (int i = 0; i < sList.size(); i++) {
            if (sList.get(i) != null) {
                sList.get(i).finish();
            }
        }
        sList.clear();
    }

    /**
     * Finishes every tracked activity, then kills the process by its own pid.
     */
    public void exitApplication() throws IllegalArgumentException {
        Log.e("LiveApp", "退出app");

        if (sList == null) {
            throw new IllegalArgumentException("存储activity的集合为空异常！");
        }

        for (int i = 0; i < sList.size(); i++) {
            if (sList.get(i) != null) {
                sList.get(i).finish();
            }
        }

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        mActivityManager.killBackgroundProcesses(getPackageName());
        Log.e("LiveApp", "退出app 成功");
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager packageManager = getInstance().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;// 版本号
    }

    //存储
    public void setSharedPreferences(String key, String value) {
        // Uses the private "data" file; commit writes synchronously, so the caller waits until the
        // value is on disk.
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    //取数据
    public String getSharedPreferences(String key) {
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Returns an empty string when the key has never been stored.
        return sp.getString(key, "");
    }

    private void registerActivityListener() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


}
