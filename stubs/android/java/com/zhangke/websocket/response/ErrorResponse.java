/*
 * Replacement (stubs/) for zhangke websocket's ErrorResponse (com.zhangke.websocket.response): what a
 * failed WebSocketManager.send tells SimpleListener.onSendDataError. Written from the app's callers
 * (SelectDeviceActivity).
 */
package com.zhangke.websocket.response;

public class ErrorResponse {
    /** The socket was not connected when the text was sent. */
    public static final int ERROR_NOT_CONNECTED = 1;
    /** The connection refused the text (closing, or its outgoing queue is full). */
    public static final int ERROR_SEND_REFUSED = 2;

    private final int errorCode;
    private final String requestText;
    private final Throwable cause;

    public ErrorResponse(int errorCode, String requestText, Throwable cause) {
        this.errorCode = errorCode;
        this.requestText = requestText;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "ErrorResponse{errorCode=" + errorCode + ", requestText=" + requestText + ", cause=" + cause + "}";
    }
}
