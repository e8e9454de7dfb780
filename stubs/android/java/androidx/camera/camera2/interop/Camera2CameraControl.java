// Replacement (stubs/) for CameraX's androidx.camera.camera2.interop.Camera2CameraControl, over the
// camera stand-in androidx.camera.core.FakeCameraDevice (no Camera2 calls).
package androidx.camera.camera2.interop;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FakeCameraDevice;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Camera2 capture request options of a bound camera. The camera stand-in has no Camera2 to apply them to. */
public final class Camera2CameraControl {

    private Camera2CameraControl() {
    }

    @NonNull
    public static Camera2CameraControl from(@NonNull CameraControl cameraControl) {
        if (!(cameraControl instanceof FakeCameraDevice.Control)) {
            throw new IllegalArgumentException("CameraControl doesn't contain Camera2 implementation.");
        }
        return new Camera2CameraControl();
    }

    @NonNull
    public ListenableFuture<Void> addCaptureRequestOptions(@NonNull CaptureRequestOptions bundle) {
        return Futures.immediateFuture(null);
    }
}
