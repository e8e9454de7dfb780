// Replacement (stubs/) for CameraX's androidx.camera.core.FocusMeteringAction.
package androidx.camera.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Focus (AF), exposure (AE) and white-balance (AWB) metering points for
 * {@link CameraControl#startFocusAndMetering}. The action is cancelled automatically after
 * 5 seconds unless told otherwise.
 */
public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;
    static final int DEFAULT_FLAGS = FLAG_AF | FLAG_AE | FLAG_AWB;
    static final long DEFAULT_AUTO_CANCEL_MILLIS = 5000;

    private final List<MeteringPoint> pointsAf;
    private final List<MeteringPoint> pointsAe;
    private final List<MeteringPoint> pointsAwb;
    private final long autoCancelDurationInMillis;

    FocusMeteringAction(Builder builder) {
        pointsAf = Collections.unmodifiableList(new ArrayList<>(builder.af));
        pointsAe = Collections.unmodifiableList(new ArrayList<>(builder.ae));
        pointsAwb = Collections.unmodifiableList(new ArrayList<>(builder.awb));
        autoCancelDurationInMillis = builder.autoCancelMillis;
    }

    @NonNull
    public List<MeteringPoint> getMeteringPointsAf() {
        return pointsAf;
    }

    @NonNull
    public List<MeteringPoint> getMeteringPointsAe() {
        return pointsAe;
    }

    @NonNull
    public List<MeteringPoint> getMeteringPointsAwb() {
        return pointsAwb;
    }

    public long getAutoCancelDurationInMillis() {
        return autoCancelDurationInMillis;
    }

    public boolean isAutoCancelEnabled() {
        return autoCancelDurationInMillis != 0;
    }

    public static class Builder {
        final List<MeteringPoint> af = new ArrayList<>();
        final List<MeteringPoint> ae = new ArrayList<>();
        final List<MeteringPoint> awb = new ArrayList<>();
        long autoCancelMillis = DEFAULT_AUTO_CANCEL_MILLIS;

        public Builder(@NonNull MeteringPoint point) {
            this(point, DEFAULT_FLAGS);
        }

        public Builder(@NonNull MeteringPoint point, int meteringMode) {
            addPoint(point, meteringMode);
        }

        @NonNull
        public Builder addPoint(@NonNull MeteringPoint point) {
            return addPoint(point, DEFAULT_FLAGS);
        }

        @NonNull
        public Builder addPoint(@NonNull MeteringPoint point, int meteringMode) {
            if (meteringMode < FLAG_AF || meteringMode > DEFAULT_FLAGS) {
                throw new IllegalArgumentException("Invalid metering mode " + meteringMode);
            }
            if ((meteringMode & FLAG_AF) != 0) {
                af.add(point);
            }
            if ((meteringMode & FLAG_AE) != 0) {
                ae.add(point);
            }
            if ((meteringMode & FLAG_AWB) != 0) {
                awb.add(point);
            }
            return this;
        }

        @NonNull
        public Builder setAutoCancelDuration(long duration, @NonNull TimeUnit timeUnit) {
            if (duration < 1) {
                throw new IllegalArgumentException("autoCancelDuration must be at least 1");
            }
            autoCancelMillis = timeUnit.toMillis(duration);
            return this;
        }

        @NonNull
        public Builder disableAutoCancel() {
            autoCancelMillis = 0;
            return this;
        }

        @NonNull
        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
