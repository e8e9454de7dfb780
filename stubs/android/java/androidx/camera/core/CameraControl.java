// Replacement (stubs/) for CameraX's androidx.camera.core.CameraControl, the members this app calls.
package androidx.camera.core;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Controls a bound camera. Values out of range give a failed future (IllegalArgumentException);
 * the state set here is read back through {@link CameraInfo}.
 */
public interface CameraControl {
    @NonNull
    ListenableFuture<Integer> setExposureCompensationIndex(int value);

    @NonNull
    ListenableFuture<Void> setZoomRatio(float ratio);

    /** linearZoom from 0 (minimum zoom) to 1 (maximum zoom). */
    @NonNull
    ListenableFuture<Void> setLinearZoom(float linearZoom);

    @NonNull
    ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction action);
}
