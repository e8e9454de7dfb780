/*
 * Plain bean of four strings, each null until set: userId and nickname say who the client is,
 * clientRole gives the role it takes, and deviceId is the device key that the other socket
 * payloads also use.
 */
package com.google.mediapipe.examples.poselandmarker.entity.socket;

/**
 * Payload of CODE_CLIENT_NICKNAME_SET: who this client is and its role.
 */
public class UserInfoSendEntity {

    private String userId;
    private String nickname;
    private String clientRole;
    private String deviceId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getClientRole() {
        return clientRole;
    }

    public void setClientRole(String clientRole) {
        this.clientRole = clientRole;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
