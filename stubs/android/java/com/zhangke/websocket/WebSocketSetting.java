/*
 * Replacement (stubs/) for zhangke websocket's WebSocketSetting (com.zhangke.websocket): where a
 * WebSocketManager connects and how it reconnects. Written from the app's callers (SelectDeviceActivity).
 */
package com.zhangke.websocket;

public class WebSocketSetting {
    private String connectUrl;
    private int reconnectFrequency = 5;

    public String getConnectUrl() {
        return connectUrl;
    }

    /** A ws:// or wss:// URL. */
    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public int getReconnectFrequency() {
        return reconnectFrequency;
    }

    /**
     * How many times in a row the manager tries again, a few seconds apart, after a failed connect or a
     * lost connection; a successful connect starts the count afresh. 0 turns reconnecting off.
     */
    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    /**
     * Not used: this replacement watches no network state (the app registers no network-change
     * receiver), so only the retries above reconnect.
     */
    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
    }
}
