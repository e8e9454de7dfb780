// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.components.TextureFrameConsumer.
package com.google.mediapipe.components;

import com.google.mediapipe.framework.TextureFrame;

/** Takes frames from a producer such as ExternalTextureConverter; it must release each frame. */
public interface TextureFrameConsumer {
    void onNewFrame(TextureFrame frame);
}
