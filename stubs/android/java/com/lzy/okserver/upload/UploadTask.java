/*
 * Replacement (stubs/) for OkServer's UploadTask, written from this app's calls: one upload of an
 * OkGo request (multipart when it has a file param) through OkHttp, whose state (progress) and
 * result go to the registered UploadListeners on the main looper.
 */
package com.lzy.okserver.upload;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkUpload;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UploadTask<T> {

    /** The task's live state; progress.tag is the task's tag. */
    public final Progress progress;

    private final Request<T, ? extends Request> request;
    /** By listener tag; touched on the main thread only. */
    private final Map<Object, UploadListener<T>> listeners = new LinkedHashMap<>();

    public UploadTask(String tag, Request<T, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.status = Progress.NONE;
    }

    /**
     * Adds the listener; one registered earlier with the same tag is replaced. It takes any
     * UploadListener because callers hold tasks as UploadTask<?>; the listener's T must match.
     */
    @SuppressWarnings("unchecked")
    public UploadTask<T> register(UploadListener<?> listener) {
        if (listener != null) {
            listeners.put(listener.tag, (UploadListener<T>) listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Puts the task into OkUpload's task map under its tag (kept in memory only). */
    public UploadTask<T> save() {
        OkUpload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    /** Sends the request unless the task is already waiting or uploading. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        save();
        progress.status = Progress.WAITING;
        progress.exception = null;
        progress.setSizes(0, -1);
        request.execute(new AbsCallback<T>() {
            @Override
            public void onStart(Request<T, ? extends Request> request) {
                for (UploadListener<T> listener : listeners()) {
                    listener.onStart(progress);
                }
            }

            @Override
            public void uploadProgress(Progress p) {
                progress.status = Progress.LOADING;
                progress.url = p.url;
                progress.setSizes(p.currentSize, p.totalSize);
                for (UploadListener<T> listener : listeners()) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(Response<T> response) {
                progress.status = Progress.FINISH;
                progress.fraction = 1f;
                for (UploadListener<T> listener : listeners()) {
                    listener.onProgress(progress);
                    listener.onFinish(response.body(), progress);
                }
            }

            @Override
            public void onError(Response<T> response) {
                progress.status = Progress.ERROR;
                progress.exception = response.getException();
                for (UploadListener<T> listener : listeners()) {
                    listener.onError(progress);
                }
            }

            @Override
            public T convertResponse(okhttp3.Response response) {
                throw new IllegalStateException("an upload request needs a converter");
            }
        });
    }

    private List<UploadListener<T>> listeners() {
        return new ArrayList<>(listeners.values());
    }
}
