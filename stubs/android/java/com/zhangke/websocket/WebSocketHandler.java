/*
 * Replacement (stubs/) for zhangke websocket's WebSocketHandler (com.zhangke.websocket): keeps one
 * WebSocketManager per name. Written from the app's callers (SelectDeviceActivity).
 */
package com.zhangke.websocket;

import java.util.HashMap;
import java.util.Map;

public final class WebSocketHandler {
    private static final Map<String, WebSocketManager> MANAGERS = new HashMap<>();

    private WebSocketHandler() {
    }

    /**
     * Creates the manager called name and starts connecting it to setting's URL. A manager already
     * holding that name is closed first and its listeners dropped.
     */
    public static synchronized WebSocketManager initGeneralWebSocket(String name, WebSocketSetting setting) {
        WebSocketManager old = MANAGERS.remove(name);
        if (old != null) {
            old.destroy();
        }
        WebSocketManager manager = new WebSocketManager(setting);
        MANAGERS.put(name, manager);
        manager.reconnect();
        return manager;
    }

    /** The manager called name, or null when none was initialised. */
    public static synchronized WebSocketManager getWebSocket(String name) {
        return MANAGERS.get(name);
    }
}
