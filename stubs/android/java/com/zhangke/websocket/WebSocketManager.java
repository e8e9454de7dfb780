/*
 * Replacement (stubs/) for zhangke websocket's WebSocketManager (com.zhangke.websocket), over OkHttp's
 * WebSocket: connects to the setting's URL, reconnects after a failure or a lost connection as the
 * setting says, sends text, and posts every SimpleListener callback to the Android main looper.
 * Written from the app's callers (SelectDeviceActivity).
 */
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Connects through OkHttp's WebSocket, unlike the zhangke library, which is built on the
 * Java-WebSocket client.
 */
public class WebSocketManager {
    private static final long RECONNECT_DELAY_MS = 3000;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ScheduledExecutorService RETRY = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "websocket-reconnect");
        thread.setDaemon(true);
        return thread;
    });

    private final WebSocketSetting setting;
    private final List<SimpleListener> listeners = new CopyOnWriteArrayList<>();

    // Guarded by this.
    private WebSocket socket;
    private boolean connected;
    private boolean destroyed;
    private int retries;
    private ScheduledFuture<?> pendingRetry;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    public WebSocketManager addListener(SimpleListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public WebSocketManager removeListener(SimpleListener listener) {
        listeners.remove(listener);
        return this;
    }

    public synchronized boolean isConnect() {
        return connected;
    }

    /**
     * Starts connecting when the manager is neither connected nor connecting; otherwise does nothing.
     * The retry count starts afresh.
     */
    public synchronized void reconnect() {
        if (destroyed || socket != null) {
            return;
        }
        retries = 0;
        cancelRetry();
        open();
    }

    /** Sends a text frame; when it cannot be sent, onSendDataError tells why. */
    public void send(String text) {
        WebSocket ws;
        synchronized (this) {
            ws = connected ? socket : null;
        }
        if (ws == null) {
            postSendError(new ErrorResponse(ErrorResponse.ERROR_NOT_CONNECTED, text, null));
            return;
        }
        try {
            if (!ws.send(text)) {
                postSendError(new ErrorResponse(ErrorResponse.ERROR_SEND_REFUSED, text, null));
            }
        } catch (RuntimeException e) {
            postSendError(new ErrorResponse(ErrorResponse.ERROR_SEND_REFUSED, text, e));
        }
    }

    /** Closes the connection for good and drops the listeners: no callback follows. */
    synchronized void destroy() {
        destroyed = true;
        listeners.clear();
        cancelRetry();
        WebSocket ws = socket;
        socket = null;
        connected = false;
        if (ws != null) {
            ws.close(1000, null);
        }
    }

    // Called holding the lock.
    private void open() {
        Request request;
        try {
            request = new Request.Builder().url(setting.getConnectUrl()).build();
        } catch (RuntimeException e) {
            // A missing or malformed URL: retrying cannot help.
            post(() -> {
                for (SimpleListener l : listeners) {
                    l.onConnectFailed(e);
                }
            });
            return;
        }
        socket = CLIENT.newWebSocket(request, new Events());
    }

    // Called holding the lock.
    private void cancelRetry() {
        if (pendingRetry != null) {
            pendingRetry.cancel(false);
            pendingRetry = null;
        }
    }

    /** The current connection ws ended, opened or not; tells the listeners and schedules a retry. */
    private synchronized void lost(WebSocket ws, Throwable cause) {
        if (ws != socket) {
            return;
        }
        boolean wasConnected = connected;
        socket = null;
        connected = false;
        if (wasConnected) {
            post(() -> {
                for (SimpleListener l : listeners) {
                    l.onDisconnect();
                }
            });
        } else {
            Throwable e = cause != null ? cause : new IOException("Closed before the connection opened");
            post(() -> {
                for (SimpleListener l : listeners) {
                    l.onConnectFailed(e);
                }
            });
        }
        if (!destroyed && retries < setting.getReconnectFrequency()) {
            retries++;
            pendingRetry = RETRY.schedule(() -> {
                synchronized (WebSocketManager.this) {
                    pendingRetry = null;
                    if (!destroyed && socket == null) {
                        open();
                    }
                }
            }, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized boolean isCurrent(WebSocket ws) {
        return ws == socket;
    }

    private void postSendError(ErrorResponse error) {
        post(() -> {
            for (SimpleListener l : listeners) {
                l.onSendDataError(error);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private class Events extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (WebSocketManager.this) {
                if (webSocket != socket) {
                    return;
                }
                connected = true;
                retries = 0;
            }
            post(() -> {
                for (SimpleListener l : listeners) {
                    l.onConnected();
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (!isCurrent(webSocket)) {
                return;
            }
            post(() -> {
                for (SimpleListener l : listeners) {
                    l.onMessage(text, null);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (!isCurrent(webSocket)) {
                return;
            }
            post(() -> {
                for (SimpleListener l : listeners) {
                    l.onMessage(bytes.asByteBuffer(), null);
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            lost(webSocket, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            lost(webSocket, t);
        }
    }
}
