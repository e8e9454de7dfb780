// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.framework.SurfaceOutput: no rendering.
package com.google.mediapipe.framework;

import androidx.annotation.Nullable;

/**
 * Where the graph's video output stream would be drawn. The stand-in draws nothing: it keeps the
 * surface and the flip setting and counts the frames that reached a surface.
 */
public class SurfaceOutput {
    @Nullable
    private volatile Object surface;
    private volatile boolean flipY;
    private volatile long framesRendered;

    public void setFlipY(boolean flip) {
        flipY = flip;
    }

    public boolean getFlipY() {
        return flipY;
    }

    /** @param surface an android.view.Surface, or null to detach */
    public void setSurface(@Nullable Object surface) {
        this.surface = surface;
    }

    @Nullable
    public Object getSurface() {
        return surface;
    }

    public long getFramesRendered() {
        return framesRendered;
    }

    /** Called by the graph for each frame of the video output stream. */
    public void render() {
        if (surface != null) {
            framesRendered++;
        }
    }
}
