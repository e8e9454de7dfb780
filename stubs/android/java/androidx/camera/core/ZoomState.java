// Replacement (stubs/) for CameraX's androidx.camera.core.ZoomState.
package androidx.camera.core;

/** Zoom of a camera: the current ratio, its limits, and the same zoom as a 0..1 linear value. */
public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();
}
