// Replacement (stubs/) for CameraX's androidx.camera.core.FocusMeteringAction.
package androidx.camera.core;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * The focus (AF) metering point for {@link CameraControl#startFocusAndMetering}. The action is
 * cancelled automatically after 5 seconds.
 */
public final class FocusMeteringAction {
    static final long DEFAULT_AUTO_CANCEL_MILLIS = 5000;

    private final List<MeteringPoint> pointsAf;

    FocusMeteringAction(Builder builder) {
        pointsAf = Collections.singletonList(builder.point);
    }

    @NonNull
    public List<MeteringPoint> getMeteringPointsAf() {
        return pointsAf;
    }

    public long getAutoCancelDurationInMillis() {
        return DEFAULT_AUTO_CANCEL_MILLIS;
    }

    public static class Builder {
        final MeteringPoint point;

        public Builder(@NonNull MeteringPoint point) {
            this.point = point;
        }

        @NonNull
        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
