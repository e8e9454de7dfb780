// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.components.CameraHelper: the abstract base
// that the app's util/CameraXPreviewHelper extends.
package com.google.mediapipe.components;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Size;

import androidx.annotation.Nullable;

/**
 * Base of the camera helpers: a subclass opens the camera, hands the preview frames' SurfaceTexture
 * to {@link #onCameraStartedListener}, and says how the frames fit a view.
 */
public abstract class CameraHelper {

    /** Told once the camera is open, with the SurfaceTexture that receives its preview frames. */
    public interface OnCameraStartedListener {
        void onCameraStarted(@Nullable SurfaceTexture surfaceTexture);
    }

    /** Which camera to open. */
    public enum CameraFacing {
        FRONT,
        BACK
    }

    @Nullable
    protected OnCameraStartedListener onCameraStartedListener;

    /**
     * Opens the camera facing the given way and starts its preview.
     *
     * @param surfaceTexture a SurfaceTexture for the frames, or null to let the helper make one
     * @param targetSize the wanted preview size, or null for the helper's default
     */
    public abstract void startCamera(Activity context, CameraFacing cameraFacing,
            @Nullable SurfaceTexture surfaceTexture, @Nullable Size targetSize);

    /** The size of the area the preview frames take in a view of the given size. */
    public abstract Size computeDisplaySizeFromViewSize(Size viewSize);

    /** Whether the camera's frames are turned a quarter (width and height swapped) against the display. */
    public abstract boolean isCameraRotated();

    public void setOnCameraStartedListener(@Nullable OnCameraStartedListener listener) {
        onCameraStartedListener = listener;
    }
}
