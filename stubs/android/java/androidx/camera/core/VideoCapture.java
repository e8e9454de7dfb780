// Replacement (stubs/) for CameraX 1.0's androidx.camera.core.VideoCapture, over the camera stand-in
// FakeCameraDevice. The file it records is a video stand-in, not an MP4: see below.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Video use case. startRecording creates the requested file at once and, until stopRecording,
 * appends one frame a second from the bound camera stand-in: a JPEG of the plain frame the camera
 * sees, at a quarter of the camera's size for the target resolution. The file is thus a
 * Motion-JPEG stream (a video stand-in: no MP4 container, no sound; bit rate and frame rate are
 * kept but not applied). stopRecording closes the file and calls onVideoSaved on the executor given
 * to startRecording; failures call onError there. Unbinding the use case stops a recording the
 * same way.
 */
public final class VideoCapture extends UseCase {
    public static final int ERROR_RECORDING_IN_PROGRESS = 3;
    public static final int ERROR_FILE_IO = 4;
    public static final int ERROR_INVALID_CAMERA = 5;

    private Recording recording;

    VideoCapture(@Nullable Size targetResolution) {
        super(targetResolution);
    }

    public void startRecording(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
            @NonNull OnVideoSavedCallback callback) {
        FakeCameraDevice device = device();
        if (device == null || !device.isActive()) {
            executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA, "Not bound to a Camera [" + this + "]", null));
            return;
        }
        synchronized (this) {
            if (recording != null) {
                executor.execute(() -> callback.onError(ERROR_RECORDING_IN_PROGRESS,
                        "It is still in video recording!", null));
                return;
            }
            File file = outputFileOptions.getFile();
            OutputStream out;
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create directory " + parent);
                }
                out = new BufferedOutputStream(new FileOutputStream(file));
            } catch (IOException e) {
                executor.execute(() -> callback.onError(ERROR_FILE_IO, "Cannot open " + file + ": " + e.getMessage(), e));
                return;
            }
            recording = new Recording(device, file, out, executor, callback);
            recording.start();
        }
    }

    public void stopRecording() {
        Recording r;
        synchronized (this) {
            r = recording;
            recording = null;
        }
        if (r != null) {
            r.finish();
        }
    }

    @Override
    void onDetached() {
        stopRecording();
        super.onDetached();
    }

    private final class Recording {
        private final FakeCameraDevice device;
        private final File file;
        private final OutputStream out;
        private final Executor executor;
        private final OnVideoSavedCallback callback;
        private final ScheduledExecutorService writer;
        private IOException failure;

        Recording(FakeCameraDevice device, File file, OutputStream out, Executor executor, OnVideoSavedCallback callback) {
            this.device = device;
            this.file = file;
            this.out = out;
            this.executor = executor;
            this.callback = callback;
            this.writer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "FakeCamera-recorder");
                t.setDaemon(true);
                return t;
            });
        }

        void start() {
            writer.scheduleAtFixedRate(this::writeFrame, 0, 1, TimeUnit.SECONDS);
        }

        private void writeFrame() {
            if (failure != null) {
                return;
            }
            Size size = device.chooseSize(getTargetResolution());
            Bitmap frame = device.renderFrame(Math.max(1, size.getWidth() / 4), Math.max(1, size.getHeight() / 4));
            try {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                jpeg.writeTo(out);
            } catch (IOException e) {
                failure = e;
            } finally {
                frame.recycle();
            }
        }

        void finish() {
            writer.execute(() -> {
                writeFrame();
                try {
                    out.close();
                } catch (IOException e) {
                    if (failure == null) {
                        failure = e;
                    }
                }
                final IOException error = failure;
                if (error != null) {
                    executor.execute(() -> callback.onError(ERROR_FILE_IO, "Cannot write " + file + ": " + error.getMessage(), error));
                } else {
                    final OutputFileResults results = new OutputFileResults(Uri.fromFile(file));
                    executor.execute(() -> callback.onVideoSaved(results));
                }
            });
            writer.shutdown();
        }
    }

    /** Called on the executor given to startRecording. */
    public interface OnVideoSavedCallback {
        void onVideoSaved(@NonNull OutputFileResults outputFileResults);

        void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
    }

    /** Where the video goes: a file. */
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

    /** Where the video went. */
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

        public Builder() {
        }

        @NonNull
        public Builder setTargetResolution(@NonNull Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        /** Not used: the recording is a Motion-JPEG stand-in. */
        @NonNull
        public Builder setBitRate(int bitRate) {
            return this;
        }

        /** Not used: the recording is a Motion-JPEG stand-in. */
        @NonNull
        public Builder setVideoFrameRate(int videoFrameRate) {
            return this;
        }

        @NonNull
        public VideoCapture build() {
            return new VideoCapture(targetResolution);
        }
    }
}
