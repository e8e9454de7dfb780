// Replacement (stubs/) for CameraX's androidx.camera.core.CameraInfo, the members this app calls.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/** Read-only state of a bound camera. */
public interface CameraInfo {
    @NonNull
    ExposureState getExposureState();

    /** The zoom state; its value is set as soon as the camera exists. */
    @NonNull
    LiveData<ZoomState> getZoomState();

    /** Sensor rotation relative to a display rotation (Surface.ROTATION_*). */
    int getSensorRotationDegrees(int relativeRotation);
}
