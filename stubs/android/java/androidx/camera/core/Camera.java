// Replacement (stubs/) for CameraX's androidx.camera.core.Camera: what bindToLifecycle returns.
package androidx.camera.core;

import androidx.annotation.NonNull;

/** A bound camera: its control and its information. Implemented by {@link FakeCameraDevice}. */
public interface Camera {
    @NonNull
    CameraControl getCameraControl();

    @NonNull
    CameraInfo getCameraInfo();
}
