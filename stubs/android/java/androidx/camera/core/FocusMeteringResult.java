// Replacement (stubs/) for CameraX's androidx.camera.core.FocusMeteringResult.
package androidx.camera.core;

/** Outcome of a focus and metering action: whether the camera focused on the point. */
public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
