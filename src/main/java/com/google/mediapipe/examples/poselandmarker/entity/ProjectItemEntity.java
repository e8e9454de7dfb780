package com.google.mediapipe.examples.poselandmarker.entity;

/**
 * @describe 体测项目
 * Passed between screens as JSON in the "project" extra. id is a SportTypeEntity code.
 */
public class ProjectItemEntity {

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
