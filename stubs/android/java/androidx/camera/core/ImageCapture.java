// Replacement (stubs/) for CameraX's androidx.camera.core.ImageCapture, over the camera stand-in FakeCameraDevice.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Still-picture use case. {@link #takePicture} asks the bound camera stand-in for a frame (a plain
 * frame in the colour the camera sees, see {@link FakeCameraDevice}), encodes it as a real JPEG
 * with Bitmap.compress and writes it to the requested file on the camera's worker thread, then
 * calls the callback on the given executor. The picture has the target resolution's orientation
 * (portrait when the target is portrait), in the size the camera picked for it.
 */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;


    private final int captureMode;

    ImageCapture(@Nullable Size targetResolution, int captureMode) {
        super(targetResolution);
        this.captureMode = captureMode;
    }

    public void takePicture(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
            @NonNull OnImageSavedCallback imageSavedCallback) {
        final FakeCameraDevice device = device();
        if (device == null) {
            executor.execute(() -> imageSavedCallback.onError(new ImageCaptureException(
                    "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        if (!device.isActive()) {
            executor.execute(() -> imageSavedCallback.onError(new ImageCaptureException(
                    "Camera is closed.", null)));
            return;
        }
        final File file = outputFileOptions.getFile();
        final int quality = captureMode == CAPTURE_MODE_MINIMIZE_LATENCY ? 90 : 100;
        device.runOnWorker(() -> {
            Size size = device.chooseSize(getTargetResolution());
            Size target = getTargetResolution();
            boolean portrait = target != null && target.getHeight() > target.getWidth();
            int width = portrait ? size.getHeight() : size.getWidth();
            int height = portrait ? size.getWidth() : size.getHeight();
            Bitmap frame = device.renderFrame(width, height);
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create directory " + parent);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    if (!frame.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                        throw new IOException("JPEG encoding failed");
                    }
                }
                final OutputFileResults results = new OutputFileResults(Uri.fromFile(file));
                executor.execute(() -> imageSavedCallback.onImageSaved(results));
            } catch (IOException e) {
                executor.execute(() -> imageSavedCallback.onError(new ImageCaptureException(
                        "Failed to write or close the file " + file, e)));
            } finally {
                frame.recycle();
            }
        });
    }

    /** Called on the executor given to takePicture. */
    public interface OnImageSavedCallback {
        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }

    /** Where the picture goes: a file. */
    public static final class OutputFileOptions {
        private final File file;

        OutputFileOptions(@NonNull File file) {
            this.file = file;
        }

        @NonNull
        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(@NonNull File file) {
                this.file = file;
            }

            @NonNull
            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** Where the picture went. */
    public static class OutputFileResults {
        @Nullable
        private final Uri savedUri;

        OutputFileResults(@Nullable Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private Size targetResolution;
        private int captureMode = CAPTURE_MODE_MAXIMIZE_QUALITY;

        public Builder() {
        }

        @NonNull
        public Builder setCaptureMode(int captureMode) {
            if (captureMode != CAPTURE_MODE_MAXIMIZE_QUALITY && captureMode != CAPTURE_MODE_MINIMIZE_LATENCY) {
                throw new IllegalArgumentException("Unknown capture mode " + captureMode);
            }
            this.captureMode = captureMode;
            return this;
        }

        @NonNull
        public Builder setTargetResolution(@NonNull Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        @NonNull
        public ImageCapture build() {
            return new ImageCapture(targetResolution, captureMode);
        }
    }
}
