/*
 * Holds one grade as a numeric id and a display name; StudentDetailsInfoEntity.grade refers to a
 * grade by this id.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 年级
 */
public class StudentGradeListEntity {

    private int id;
    private String name;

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
}
