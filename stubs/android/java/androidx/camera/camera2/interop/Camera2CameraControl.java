// Replacement (stubs/) for CameraX's androidx.camera.camera2.interop.Camera2CameraControl, over the
// camera stand-in androidx.camera.core.FakeCameraDevice (no Camera2 calls).
package androidx.camera.camera2.interop;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FakeCameraDevice;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Camera2 capture request options of a bound camera. The camera stand-in keeps them and honours
 * CONTROL_AF_MODE = CONTROL_AF_MODE_OFF: focus and metering then leaves the focus where it is.
 */
public final class Camera2CameraControl {
    private final FakeCameraDevice device;

    private Camera2CameraControl(FakeCameraDevice device) {
        this.device = device;
    }

    @NonNull
    public static Camera2CameraControl from(@NonNull CameraControl cameraControl) {
        if (!(cameraControl instanceof FakeCameraDevice.Control)) {
            throw new IllegalArgumentException("CameraControl doesn't contain Camera2 implementation.");
        }
        return new Camera2CameraControl(((FakeCameraDevice.Control) cameraControl).device());
    }

    /** Adds the options to those already set (a key set again takes the new value). */
    @NonNull
    public ListenableFuture<Void> addCaptureRequestOptions(@NonNull CaptureRequestOptions bundle) {
        device.addCaptureRequestOptions(bundle.asMap());
        return Futures.immediateFuture(null);
    }}
