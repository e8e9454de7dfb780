// Replacement (stubs/) for CameraX's androidx.camera.core.FocusMeteringResult.
package androidx.camera.core;

/** Outcome of a focus and metering action. */
public final class FocusMeteringResult {

    FocusMeteringResult() {
    }
}
