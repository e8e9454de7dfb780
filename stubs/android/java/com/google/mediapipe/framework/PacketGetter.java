// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.framework.PacketGetter: reads the Java
// packets of the stand-in graph.
package com.google.mediapipe.framework;

import androidx.annotation.NonNull;

/** Reads the value of a packet. */
public final class PacketGetter {
    private PacketGetter() {
    }

    /** The serialized protocol buffer a packet holds. */
    @NonNull
    public static byte[] getProtoBytes(@NonNull Packet packet) {
        Object payload = packet.payload();
        if (!(payload instanceof byte[])) {
            throw new IllegalArgumentException("Packet does not hold a protocol buffer");
        }
        return ((byte[]) payload).clone();
    }
}
