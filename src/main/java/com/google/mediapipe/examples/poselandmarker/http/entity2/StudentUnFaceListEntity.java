package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 未录入人脸的学生
 * id is numeric, while StudentData.studentId is text: callers compare String.valueOf(id).
 */
public class StudentUnFaceListEntity {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
