/*
 * One coach found by a search: the id to send on and the name to show. id reads 0 when the reply
 * lacks it.
 */
package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 搜索到的教练
 */
public class SearchTeacherEntity {

    /**
     * The coach id sent to addTeacherGroup.
     */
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
