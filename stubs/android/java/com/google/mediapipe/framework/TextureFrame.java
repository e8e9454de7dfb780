// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.framework.TextureFrame: no GL texture,
// the frame's size, timestamp and orientation only.
package com.google.mediapipe.framework;

import androidx.annotation.Nullable;

/**
 * A camera frame handed from the converter to a consumer. The consumer calls {@link #release()}
 * when done, which gives the buffer back to the converter's pool.
 */
public class TextureFrame {
    private final int textureName;
    private final int width;
    private final int height;
    private final long timestamp;
    private final int rotation;
    private final boolean flippedY;
    @Nullable
    private final Runnable onRelease;
    private boolean released;

    /**
     * @param timestamp microseconds
     * @param rotation clockwise quarter turns applied to the camera frame (0..3)
     */
    public TextureFrame(int textureName, int width, int height, long timestamp, int rotation, boolean flippedY,
            @Nullable Runnable onRelease) {
        this.textureName = textureName;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.rotation = rotation;
        this.flippedY = flippedY;
        this.onRelease = onRelease;
    }

    public int getTextureName() {
        return textureName;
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

    public int getRotation() {
        return rotation;
    }

    public boolean isFlippedY() {
        return flippedY;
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
