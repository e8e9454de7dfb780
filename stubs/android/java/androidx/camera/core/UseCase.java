// Replacement (stubs/) for CameraX's androidx.camera.core.UseCase: base of Preview, ImageCapture, VideoCapture.
package androidx.camera.core;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A use case is bound to at most one camera (a {@link FakeCameraDevice}) at a time. */
public abstract class UseCase {
    @Nullable
    private final Size targetResolution;
    @Nullable
    private volatile FakeCameraDevice device;

    UseCase(@Nullable Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    /** The resolution asked for in the builder (in the target's orientation), or null. */
    @Nullable
    public Size getTargetResolution() {
        return targetResolution;
    }

    @Nullable
    FakeCameraDevice device() {
        return device;
    }

    void onAttached(@NonNull FakeCameraDevice device) {
        this.device = device;
    }

    void onDetached() {
        this.device = null;
    }
}
