package com.google.mediapipe.examples.poselandmarker.entity.socket;

/**
 * Payload naming one device, e.g. of CODE_TEST_COLLECT_START.
 */
public class SocketDeviceEntity {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
