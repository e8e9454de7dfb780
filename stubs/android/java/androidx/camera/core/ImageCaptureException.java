// Replacement (stubs/) for CameraX's androidx.camera.core.ImageCaptureException.
package androidx.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Why a picture could not be taken or saved. */
public class ImageCaptureException extends Exception {
    public ImageCaptureException(@NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
