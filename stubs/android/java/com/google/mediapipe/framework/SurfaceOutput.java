// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.framework.SurfaceOutput: no rendering.
package com.google.mediapipe.framework;

import androidx.annotation.Nullable;

/** Where the graph's video output stream would be drawn. The stand-in draws nothing. */
public class SurfaceOutput {

    public void setFlipY(boolean flip) {
    }

    /** @param surface an android.view.Surface, or null to detach */
    public void setSurface(@Nullable Object surface) {
    }
}
