/*
 * Replacement (stubs/) for zhangke websocket's SimpleListener (com.zhangke.websocket): the callbacks a
 * WebSocketManager posts to the Android main looper; each has an empty body, callers override what they
 * need. Written from the app's callers (SelectDeviceActivity).
 */
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

public abstract class SimpleListener {

    public void onConnected() {
    }

    /** Opening the connection failed; e is the cause. */
    public void onConnectFailed(Throwable e) {
    }

    /** An open connection was closed or lost. */
    public void onDisconnect() {
    }

    /** A failed WebSocketManager.send. */
    public void onSendDataError(ErrorResponse errorResponse) {
    }

    /** A text frame. This replacement has no response dispatcher: data is always null. */
    public <T> void onMessage(String message, T data) {
    }

    /** A binary frame. This replacement has no response dispatcher: data is always null. */
    public <T> void onMessage(ByteBuffer bytes, T data) {
    }
}
