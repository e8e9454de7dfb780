/*
 * Replacement (stubs/) for OkGo's main-thread helper, written from this app's calls: every
 * callback method of a request or an upload task is posted to the Android main looper.
 */
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {

    /** Posts the runnable to the main looper (never runs it inline, so the order of posts holds). */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
