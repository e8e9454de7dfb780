// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.framework.Packet: a Java object instead of
// a native packet handle.
package com.google.mediapipe.framework;

import androidx.annotation.NonNull;

/** A value of an output stream and its timestamp in microseconds; read it with {@link PacketGetter}. */
public class Packet {
    private final Object payload;
    private final long timestamp;
    private volatile boolean released;

    Packet(@NonNull Object payload, long timestamp) {
        this.payload = payload;
        this.timestamp = timestamp;
    }

    /** Makes a packet holding a serialized protocol buffer. */
    @NonNull
    public static Packet ofProtoBytes(@NonNull byte[] bytes, long timestamp) {
        return new Packet(bytes.clone(), timestamp);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void release() {
        released = true;
    }

    Object payload() {
        if (released) {
            throw new IllegalStateException("Packet was released");
        }
        return payload;
    }
}
