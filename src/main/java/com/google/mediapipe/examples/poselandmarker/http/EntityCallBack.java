package com.google.mediapipe.examples.poselandmarker.http;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

/**
 * Callback for the requests built by NetApiUtil. A successful reply with a parsed body goes to
 * onResult; anything else (network error, non-2xx status, empty or unparsable body) goes to
 * onError. Both run on the main thread.
 */
public abstract class EntityCallBack<T> extends AbsCallback<T> {

    private static final String TAG = "EntityCallBack";

    public abstract void onResult(T result);

    @Override
    public void onSuccess(Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onResult(response.body());
        } else {
            onError(response);
        }
    }

    /**
     * Only logs. Subclasses that override it call super first and then tell the user.
     */
    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        if (response == null) {
            return;
        }
        Log.w(TAG, "request failed: " + response.code() + " " + response.message(), response.getException());
    }

    /**
     * Not used for parsing: every NetApiUtil request sets its own JsonConvert, which OkGo prefers
     * over the callback, and this class cannot know the body type T at runtime. A request that
     * forgets its converter therefore fails visibly in onError instead of yielding a wrong object.
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        response.close();
        throw new IllegalStateException("no converter set on the request for " + response.request().url());
    }
}
