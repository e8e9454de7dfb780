package com.google.mediapipe.examples.poselandmarker.entity.socket;

/**
 * Envelope of every websocket message. code is a SocketMsgKey value; data is the payload entity
 * serialised to a JSON string of its own (so it is parsed a second time), or null.
 */
public class SocketMsgEntity {

    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
