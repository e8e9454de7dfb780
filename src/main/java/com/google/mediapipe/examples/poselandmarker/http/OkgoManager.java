package com.google.mediapipe.examples.poselandmarker.http;

import android.app.Application;

import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the shared OkGo instance once per process, from MyApplication.initSDK.
 */
public class OkgoManager {

    /**
     * Uploads of videos and CSV files can take long, hence the generous timeouts.
     */
    private static final long TIMEOUT_SECONDS = 60;

    public static OkgoManager newInstance() {
        return new OkgoManager();
    }

    /**
     * Retries are off: many POSTs here sign students in or change class hours, and a retry after a
     * lost reply would repeat them on the server.
     */
    public void initOkGo(Application application) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().init(application)
                .setOkHttpClient(client)
                .setRetryCount(0);
    }
}
