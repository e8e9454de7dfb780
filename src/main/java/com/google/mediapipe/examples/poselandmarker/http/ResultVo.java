package com.google.mediapipe.examples.poselandmarker.http;

/**
 * Common reply wrapper {code, msg, data}. code 200 means success; data is parsed into the type the
 * request's JsonConvert names, for example ResultVo<List<LessonListDataEntity>>.
 */
public class ResultVo<T> {

    private int code;
    private String msg;
    /**
     * Null when the reply carries no data, also on success (many endpoints answer only code and
     * msg).
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
