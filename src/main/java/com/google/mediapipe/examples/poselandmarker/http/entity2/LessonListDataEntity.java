package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 课程
 * Passed between screens as JSON in the "lesson" extra. id is numeric text: several screens
 * parse it with Integer.parseInt.
 */
public class LessonListDataEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
