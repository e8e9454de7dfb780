// Replacement (stubs/) for CameraX's androidx.camera.core.CameraSelector.
package androidx.camera.core;

import androidx.annotation.NonNull;

/** Chooses a camera by lens facing; DEFAULT_BACK_CAMERA and DEFAULT_FRONT_CAMERA are shared instances. */
public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    @NonNull
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT);
    @NonNull
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK);

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    boolean accepts(int cameraLensFacing) {
        return lensFacing == cameraLensFacing;
    }
}
