package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 待上传的学生视频
 */
public class VideoFileStudentItem {

    /**
     * Local file path of the recorded video.
     */
    private String path;
    /**
     * The StudentData id it belongs to.
     */
    private String studentId;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
