package com.google.mediapipe.examples.poselandmarker.http.entity2;

/**
 * @describe 登录令牌
 * The snake-case name follows the reply key access_token.
 */
public class UserLoginTokenEntity {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
