/*
 * Request bean for creating a student and signing them in at once: name, ukey and sex describe the
 * student, while coachId, courseId and grade place them. The int fields default to 0, so an unset
 * sex reads as female, and an unset coachId, courseId or grade goes out as 0 rather than being
 * left out.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 新增学生并签到
 * Sent whole as the JSON body of addStudentAndSign.
 */
public class AddAndSignPostEntity {

    private String name;
    /**
     * Carries the remark text.
     */
    private String ukey;
    /**
     * 1 male, 0 female.
     */
    private int sex;
    private int coachId;
    private int courseId;
    private int grade;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCoachId() {
        return coachId;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
