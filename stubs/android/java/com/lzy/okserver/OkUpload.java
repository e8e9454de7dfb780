/*
 * Replacement (stubs/) for OkServer's OkUpload, written from this app's calls: makes upload tasks
 * from OkGo requests and keeps them in memory by tag (no database).
 */
package com.lzy.okserver;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.upload.UploadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkUpload {

    private static final OkUpload INSTANCE = new OkUpload();

    private final Map<String, UploadTask<?>> taskMap = new ConcurrentHashMap<>();

    private OkUpload() {
    }

    public static OkUpload getInstance() {
        return INSTANCE;
    }

    /**
     * The task for this tag. A task of the same tag that is still waiting or uploading is
     * returned as it is (the new request is not used); otherwise a new task is made for the
     * request, entering the map when it is saved or started.
     */
    @SuppressWarnings("unchecked")
    public static <T> UploadTask<T> request(String tag, Request<T, ? extends Request> request) {
        UploadTask<?> existing = INSTANCE.taskMap.get(tag);
        if (existing != null && (existing.progress.status == Progress.WAITING
                || existing.progress.status == Progress.LOADING)) {
            return (UploadTask<T>) existing;
        }
        return new UploadTask<>(tag, request);
    }

    /** The live map of tasks by tag. */
    public Map<String, UploadTask<?>> getTaskMap() {
        return taskMap;
    }
}
