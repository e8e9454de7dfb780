/*
 * Groups the edited scores of one lesson and project into a single request body. fastjson writes
 * it through its getters, so each getter name becomes a JSON key, and renaming one changes what
 * the server receives.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

import java.util.List;

/**
 * @describe 成绩录入提交
 * Sent whole as the JSON body of postStudentScore.
 */
public class StudentScoreCommitEntity {

    private int courseId;
    private int projectId;
    private String courseDate;
    /**
     * Each row carries its own studentId and type, so the list needs no separate index of
     * students.
     */
    private List<StudentScoreEntity> scoreList;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public List<StudentScoreEntity> getScoreList() {
        return scoreList;
    }

    public void setScoreList(List<StudentScoreEntity> scoreList) {
        this.scoreList = scoreList;
    }
}
