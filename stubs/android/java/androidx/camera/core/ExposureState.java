// Replacement (stubs/) for CameraX's androidx.camera.core.ExposureState.
package androidx.camera.core;

import android.util.Range;

import androidx.annotation.NonNull;

/** Exposure compensation of a camera: the current index, its range and the EV of one step. */
public interface ExposureState {
    int getExposureCompensationIndex();

    @NonNull
    Range<Integer> getExposureCompensationRange();
}
