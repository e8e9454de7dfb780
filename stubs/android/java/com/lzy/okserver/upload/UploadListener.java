/*
 * Replacement (stubs/) for OkServer's UploadListener, written from this app's calls: what an
 * upload task tells a listener, on the main looper. The tag names the listener within its task.
 */
package com.lzy.okserver.upload;

import com.lzy.okgo.model.Progress;

public abstract class UploadListener<T> {

    public final Object tag;

    public UploadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    /** While the body is written (status LOADING), and once more at FINISH. */
    public abstract void onProgress(Progress progress);

    /** progress.exception tells why. */
    public abstract void onError(Progress progress);

    /** t is the body as the request's converter made it. */
    public abstract void onFinish(T t, Progress progress);

    public abstract void onRemove(Progress progress);
}
