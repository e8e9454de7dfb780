package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 上传检测信息时的学生条目
 * Snake-case names are the keys the upload endpoints read.
 */
public class Upload50mInfoListEntity {

    private int course_id;
    private int student_id;
    private int sport_type;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getSport_type() {
        return sport_type;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }
}
