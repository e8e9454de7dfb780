package com.google.mediapipe.examples.poselandmarker.http.entity;

/**
 * @describe 登录用户
 * The signed-in user as passed between screens in the "user" extra (JSON).
 */
public class UserLoginDataEntity {

    private String id;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
