// Replacement (stubs/) for CameraX's androidx.camera.core.FocusMeteringAction.
package androidx.camera.core;

import androidx.annotation.NonNull;

/** A focus and metering action for {@link CameraControl#startFocusAndMetering}. */
public final class FocusMeteringAction {

    private FocusMeteringAction() {
    }

    public static class Builder {

        public Builder(@NonNull MeteringPoint point) {
        }

        @NonNull
        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
