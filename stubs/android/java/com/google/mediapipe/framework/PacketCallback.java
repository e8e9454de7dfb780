// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.framework.PacketCallback.
package com.google.mediapipe.framework;

/** Receives each packet of an output stream, on the graph's thread. */
public interface PacketCallback {
    void process(Packet packet);
}
