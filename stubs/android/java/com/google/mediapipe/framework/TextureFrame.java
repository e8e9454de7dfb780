// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.framework.TextureFrame: no GL texture,
// the frame's size, timestamp and orientation only.
package com.google.mediapipe.framework;

import androidx.annotation.Nullable;

/**
 * A camera frame handed from the converter to a consumer. The consumer calls {@link #release()}
 * when done, which gives the buffer back to the converter's pool.
 */
public class TextureFrame {
    private final int width;
    private final int height;
    private final long timestamp;
    @Nullable
    private final Runnable onRelease;
    private boolean released;

    /** @param timestamp microseconds */
    public TextureFrame(int width, int height, long timestamp, @Nullable Runnable onRelease) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.onRelease = onRelease;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Microseconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public void release() {
        synchronized (this) {
            if (released) {
                return;
            }
            released = true;
        }
        if (onRelease != null) {
            onRelease.run();
        }
    }
}
