/*
 * Replacement (stubs/) for OkGo's Progress, written from this app's calls: the state of an upload
 * or download as callbacks and upload listeners read it (status, fraction, sizes, tag, exception).
 */
package com.lzy.okgo.model;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** The upload task's tag (OkUpload), or the request's tag. */
    public String tag;
    public String url;
    /** 0..1; 0 while the total size is unknown. */
    public float fraction;
    /** -1 when unknown. */
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public Throwable exception;

    public Progress() {
    }

    /** Sets currentSize and totalSize and recomputes fraction. */
    public void setSizes(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? Math.min(1f, (float) currentSize / totalSize) : 0f;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", fraction=" + fraction
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + "}";
    }
}
