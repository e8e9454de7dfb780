// Replacement (stubs/) for CameraX's androidx.camera.core.CameraSelector.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Chooses a camera by lens facing; DEFAULT_BACK_CAMERA and DEFAULT_FRONT_CAMERA are shared instances. */
public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    @NonNull
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new Builder().requireLensFacing(LENS_FACING_FRONT).build();
    @NonNull
    public static final CameraSelector DEFAULT_BACK_CAMERA = new Builder().requireLensFacing(LENS_FACING_BACK).build();

    @Nullable
    private final Integer lensFacing;

    CameraSelector(@Nullable Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The required lens facing, or null when any camera will do. */
    @Nullable
    public Integer getLensFacing() {
        return lensFacing;
    }

    boolean accepts(int cameraLensFacing) {
        return lensFacing == null || lensFacing == cameraLensFacing;
    }

    public static final class Builder {
        private Integer lensFacing;

        public Builder() {
        }

        @NonNull
        public Builder requireLensFacing(int lensFacing) {
            if (lensFacing != LENS_FACING_FRONT && lensFacing != LENS_FACING_BACK) {
                throw new IllegalArgumentException("Unknown lens facing " + lensFacing);
            }
            this.lensFacing = lensFacing;
            return this;
        }

        @NonNull
        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
