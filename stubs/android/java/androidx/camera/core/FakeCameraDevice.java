// Stand-in (stubs/) for the camera device behind the CameraX replacement: a plain camera with no
// Camera2 calls at all, since Robolectric and a plain JVM have no camera.
package androidx.camera.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a phone camera device: one back and one front camera per application. Each keeps
 * its own state (exposure compensation index, zoom ratio, focus point, Camera2 capture request
 * options) and reports it back through {@link CameraInfo}, {@link ExposureState} and
 * {@link ZoomState}. The picture it "sees" is a plain frame filled with one colour; the exposure
 * index brightens or darkens that colour (gain 2^(index * step) EV). While the camera is active
 * (its lifecycle is started) and a {@link Preview} with a surface provider is bound, it streams
 * frame descriptions at 30 frames per second on its own thread to the listeners added with
 * {@link #addFrameListener}: this is what the MediaPipe ExternalTextureConverter stand-in reads.
 * The use cases bound to it are attached and detached by ProcessCameraProvider.
 */
public final class FakeCameraDevice implements Camera {

    private static final String TAG = "FakeCameraDevice";
    private static final int FRAME_INTERVAL_MS = 33;

    /** One frame streamed to the preview output. */
    public static final class Frame {
        public final int width;
        public final int height;
        public final long timestampNanos;

        Frame(int width, int height, long timestampNanos) {
            this.width = width;
            this.height = height;
            this.timestampNanos = timestampNanos;
        }
    }

    /** Receives the preview frames of whichever camera is streaming; called on the camera's thread. */
    public interface FrameListener {
        void onFrame(@NonNull Frame frame);
    }

    private static final Map<Context, List<FakeCameraDevice>> DEVICES = new WeakHashMap<>();
    private static final List<FrameListener> FRAME_LISTENERS = new CopyOnWriteArrayList<>();

    /** The cameras of this application (created on first use): back first, then front. */
    @NonNull
    public static synchronized List<FakeCameraDevice> devicesFor(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        List<FakeCameraDevice> list = DEVICES.get(app);
        if (list == null) {
            // A new application (under Robolectric: a new test) retires the cameras of earlier ones.
            for (List<FakeCameraDevice> old : DEVICES.values()) {
                for (FakeCameraDevice device : old) {
                    device.retire();
                }
            }
            list = new ArrayList<>();
            list.add(new FakeCameraDevice(CameraSelector.LENS_FACING_BACK, 90, 8f,
                    new Size[]{new Size(1920, 1080), new Size(1280, 720), new Size(640, 480)},
                    Color.rgb(96, 112, 128)));
            list.add(new FakeCameraDevice(CameraSelector.LENS_FACING_FRONT, 270, 4f,
                    new Size[]{new Size(1280, 720), new Size(640, 480)},
                    Color.rgb(140, 120, 104)));
            DEVICES.put(app, Collections.unmodifiableList(list));
            list = DEVICES.get(app);
        }
        return list;
    }

    /** The first camera of this application that the selector accepts, or null. */
    @Nullable
    public static FakeCameraDevice select(@NonNull Context context, @NonNull CameraSelector selector) {
        for (FakeCameraDevice device : devicesFor(context)) {
            if (selector.accepts(device.lensFacing)) {
                return device;
            }
        }
        return null;
    }

    public static void addFrameListener(@NonNull FrameListener listener) {
        FRAME_LISTENERS.add(listener);
    }

    public static void removeFrameListener(@NonNull FrameListener listener) {
        FRAME_LISTENERS.remove(listener);
    }

    // What the camera is.
    private final int lensFacing;
    private final int sensorRotationDegrees;
    private final float minZoom = 1f;
    private final float maxZoom;
    private final Size[] supportedSizes;
    private final int baseColor;
    private final Range<Integer> exposureRange = new Range<>(-12, 12);
    private final Rational exposureStep = new Rational(1, 6);

    // Its state.
    private volatile int exposureIndex;
    private volatile float zoomRatio = 1f;
    private final MutableLiveData<ZoomState> zoomState;
    private MeteringPoint focusPoint;
    private long focusLockedUntil;
    private final Map<CaptureRequest.Key<?>, Object> captureRequestOptions = new LinkedHashMap<>();
    private final Set<UseCase> attached = new LinkedHashSet<>();
    private boolean active;
    private boolean retired;
    private ScheduledExecutorService frameThread;
    private ExecutorService worker;

    private final Control control = new Control();
    private final Info info = new Info();

    private FakeCameraDevice(int lensFacing, int sensorRotationDegrees, float maxZoom,
            Size[] supportedSizes, int baseColor) {
        this.lensFacing = lensFacing;
        this.sensorRotationDegrees = sensorRotationDegrees;
        this.maxZoom = maxZoom;
        this.supportedSizes = supportedSizes;
        this.baseColor = baseColor;
        this.zoomState = new MutableLiveData<>(new ZoomValue(zoomRatio, maxZoom));
    }

    @NonNull
    @Override
    public CameraControl getCameraControl() {
        return control;
    }

    @NonNull
    @Override
    public CameraInfo getCameraInfo() {
        return info;
    }

    // ---- use cases (called by ProcessCameraProvider) ----

    /** Attaches a use case; opening the camera (first use case) starts from fresh control state. */
    public synchronized void attach(@NonNull UseCase useCase) {
        if (attached.isEmpty()) {
            resetControls();
        }
        if (attached.add(useCase)) {
            useCase.onAttached(this);
        }
        updateStreaming();
    }

    public synchronized void detach(@NonNull UseCase useCase) {
        if (attached.remove(useCase)) {
            useCase.onDetached();
        }
        updateStreaming();
    }

    /** Active means the owning lifecycle is started: only then are frames streamed and captures taken. */
    public synchronized void setActive(boolean active) {
        this.active = active && !retired;
        updateStreaming();
    }

    public synchronized boolean isActive() {
        return active;
    }

    /** Called by Preview when its surface provider changes. */
    synchronized void updateStreaming() {
        Preview streamingPreview = null;
        for (UseCase useCase : attached) {
            if (useCase instanceof Preview && ((Preview) useCase).hasSurfaceProvider()) {
                streamingPreview = (Preview) useCase;
            }
        }
        boolean stream = active && streamingPreview != null;
        if (stream && frameThread == null) {
            final Preview preview = streamingPreview;
            frameThread = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "FakeCamera-" + lensFacing + "-frames");
                t.setDaemon(true);
                return t;
            });
            frameThread.scheduleAtFixedRate(() -> emitFrame(preview), 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
        } else if (!stream && frameThread != null) {
            frameThread.shutdownNow();
            frameThread = null;
        }
    }

    private void emitFrame(Preview preview) {
        Size size;
        synchronized (this) {
            if (frameThread == null || !attached.contains(preview)) {
                return;
            }
            size = chooseSize(preview.getTargetResolution());
        }
        Frame frame = new Frame(size.getWidth(), size.getHeight(), System.nanoTime());
        for (FrameListener listener : FRAME_LISTENERS) {
            try {
                listener.onFrame(frame);
            } catch (RuntimeException e) {
                Log.e(TAG, "frame listener failed", e);
            }
        }
    }

    private synchronized void retire() {
        retired = true;
        active = false;
        updateStreaming();
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
    }

    /** Runs capture work (JPEG encoding, file writing) off the caller's thread. */
    synchronized void runOnWorker(@NonNull Runnable work) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "FakeCamera-" + lensFacing + "-capture");
                t.setDaemon(true);
                return t;
            });
        }
        worker.execute(work);
    }

    // ---- the picture ----

    /**
     * Picks the output size for a target resolution, in sensor orientation (landscape): the
     * supported size equal to it, else the smallest one at least as large, else the largest one.
     */
    @NonNull
    public Size chooseSize(@Nullable Size target) {
        if (target == null) {
            return supportedSizes[0];
        }
        int tw = Math.max(target.getWidth(), target.getHeight());
        int th = Math.min(target.getWidth(), target.getHeight());
        Size best = null;
        for (Size s : supportedSizes) {
            if (s.getWidth() == tw && s.getHeight() == th) {
                return s;
            }
            if (s.getWidth() >= tw && s.getHeight() >= th
                    && (best == null || (long) s.getWidth() * s.getHeight() < (long) best.getWidth() * best.getHeight())) {
                best = s;
            }
        }
        return best != null ? best : supportedSizes[0];
    }

    /** Colour of the plain frame the camera sees now, brightened or darkened by the exposure index. */
    public int frameColor() {
        double gain = Math.pow(2, exposureIndex * exposureStep.doubleValue());
        return Color.rgb(clamp(Color.red(baseColor) * gain), clamp(Color.green(baseColor) * gain),
                clamp(Color.blue(baseColor) * gain));
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /** A plain frame of the given size filled with {@link #frameColor()}. */
    @NonNull
    public Bitmap renderFrame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(frameColor());
        return bitmap;
    }

    // ---- state reported back ----

    /** The point of the last focus and metering action while it holds, else null (continuous AF). */
    @Nullable
    public synchronized MeteringPoint getFocusPoint() {
        if (focusPoint != null && focusLockedUntil > 0 && System.currentTimeMillis() > focusLockedUntil) {
            focusPoint = null;
        }
        return focusPoint;
    }

    public synchronized void addCaptureRequestOptions(@NonNull Map<CaptureRequest.Key<?>, Object> options) {
        captureRequestOptions.putAll(options);
    }

    private synchronized void resetControls() {
        exposureIndex = 0;
        focusPoint = null;
        focusLockedUntil = 0;
        captureRequestOptions.clear();
        publishZoom(1f);
    }

    private void publishZoom(float ratio) {
        zoomRatio = ratio;
        ZoomValue value = new ZoomValue(ratio, maxZoom);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            zoomState.setValue(value);
        } else {
            zoomState.postValue(value);
        }
    }

    private synchronized boolean autoFocusOff() {
        Object mode = captureRequestOptions.get(CaptureRequest.CONTROL_AF_MODE);
        return mode instanceof Integer && (Integer) mode == CaptureRequest.CONTROL_AF_MODE_OFF;
    }

    /** Zoom state snapshot. */
    private static final class ZoomValue implements ZoomState {
        private final float ratio;
        private final float max;

        ZoomValue(float ratio, float max) {
            this.ratio = ratio;
            this.max = max;
        }

        @Override
        public float getZoomRatio() {
            return ratio;
        }

        @Override
        public float getMaxZoomRatio() {
            return max;
        }
    }

    /** Linear zoom 0..1 moves the field-of-view width evenly from min to max zoom. */
    static float linearToRatio(float linear, float min, float max) {
        return 1f / (1f / min - linear * (1f / min - 1f / max));
    }

    // ---- CameraControl / CameraInfo ----

    /** The camera control of this device; Camera2CameraControl.from reads the device back from it. */
    public final class Control implements CameraControl {

        @NonNull
        public FakeCameraDevice device() {
            return FakeCameraDevice.this;
        }

        @NonNull
        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            if (!exposureRange.contains(value)) {
                return Futures.immediateFailedFuture(new IllegalArgumentException(
                        "Requested ExposureCompensation " + value + " is not within valid range " + exposureRange));
            }
            exposureIndex = value;
            return Futures.immediateFuture(value);
        }

        @NonNull
        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            if (ratio < minZoom || ratio > maxZoom) {
                return Futures.immediateFailedFuture(new IllegalArgumentException(
                        "Requested zoomRatio " + ratio + " is not within valid range [" + minZoom + ", " + maxZoom + "]"));
            }
            publishZoom(ratio);
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            if (linearZoom < 0f || linearZoom > 1f) {
                return Futures.immediateFailedFuture(new IllegalArgumentException(
                        "Requested linearZoom " + linearZoom + " is not within valid range [0..1]"));
            }
            publishZoom(linearToRatio(linearZoom, minZoom, maxZoom));
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction action) {
            synchronized (FakeCameraDevice.this) {
                if (!active) {
                    return Futures.immediateFailedFuture(new IllegalStateException("Camera is not active."));
                }
                List<MeteringPoint> af = action.getMeteringPointsAf();
                boolean focused = !af.isEmpty() && !autoFocusOff();
                if (focused) {
                    focusPoint = af.get(0);
                    focusLockedUntil = System.currentTimeMillis() + action.getAutoCancelDurationInMillis();
                }
                return Futures.immediateFuture(new FocusMeteringResult(focused));
            }
        }
    }

    private final class Info implements CameraInfo {
        private final ExposureState exposureState = new ExposureState() {
            @Override
            public int getExposureCompensationIndex() {
                return exposureIndex;
            }

            @NonNull
            @Override
            public Range<Integer> getExposureCompensationRange() {
                return exposureRange;
            }
        };

        @NonNull
        @Override
        public ExposureState getExposureState() {
            return exposureState;
        }

        @NonNull
        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public int getSensorRotationDegrees(int relativeRotation) {
            int degrees;
            switch (relativeRotation) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
            // Back camera: sensor minus display rotation; front camera: mirrored, so plus.
            int result = lensFacing == CameraSelector.LENS_FACING_FRONT
                    ? (sensorRotationDegrees + degrees) % 360
                    : (sensorRotationDegrees - degrees + 360) % 360;
            return result;
        }
    }
}
