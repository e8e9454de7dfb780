package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 学生详情
 * Fetched by id, edited in place and sent back whole as the PUT body, so id must survive the
 * round trip even though the screen never reads it.
 */
public class StudentDetailsInfoEntity {

    private int id;
    private String name;
    /**
     * 1 male, 0 female.
     */
    private int sex;
    /**
     * Id of a StudentGradeListEntity.
     */
    private int grade;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
