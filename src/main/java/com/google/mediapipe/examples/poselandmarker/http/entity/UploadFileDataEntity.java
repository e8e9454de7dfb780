package com.google.mediapipe.examples.poselandmarker.http.entity;

/**
 * @describe 文件上传结果
 * Reply of the file uploads (image, video, CSV, face). Parsed without a ResultVo wrapper: code and
 * msg sit at the top level and data is the stored file's URL.
 */
public class UploadFileDataEntity {

    private int code;
    private String msg;
    /**
     * URL of the uploaded file, passed on as img_url, video_url or csv_url.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
