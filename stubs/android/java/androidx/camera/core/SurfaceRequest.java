// Replacement (stubs/) for CameraX's androidx.camera.core.SurfaceRequest.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A preview's request for a surface of {@link #getResolution()} (sensor orientation). The provider
 * answers with {@link #provideSurface} or {@link #willNotProvideSurface}. When the camera stops
 * using the surface (the preview is unbound or asks again) the result listener gets
 * RESULT_SURFACE_USED_SUCCESSFULLY; a request ended before any surface came runs its
 * cancellation listeners.
 */
public final class SurfaceRequest {
    private final Size resolution;
    private final Camera camera;
    private final List<Runnable> cancellationListeners = new ArrayList<>();
    private Surface surface;
    private Consumer<Result> resultListener;
    private Executor resultExecutor;
    private boolean willNotProvide;
    private boolean ended;

    SurfaceRequest(@NonNull Size resolution, @NonNull Camera camera) {
        this.resolution = resolution;
        this.camera = camera;
    }

    @NonNull
    public Size getResolution() {
        return resolution;
    }

    /** The camera that will draw into the surface. */
    @NonNull
    public Camera getCamera() {
        return camera;
    }

    public void provideSurface(@NonNull Surface surface, @NonNull Executor executor,
            @NonNull Consumer<Result> resultListener) {
        int refusal = -1;
        synchronized (this) {
            if (ended) {
                refusal = Result.RESULT_REQUEST_CANCELLED;
            } else if (this.surface != null || willNotProvide) {
                refusal = Result.RESULT_SURFACE_ALREADY_PROVIDED;
            } else {
                this.surface = surface;
                this.resultListener = resultListener;
                this.resultExecutor = executor;
            }
        }
        if (refusal >= 0) {
            final Result result = new Result(refusal, surface);
            executor.execute(() -> resultListener.accept(result));
        }
    }

    /** Tells the camera no surface will come; false if one was already provided or the request ended. */
    public synchronized boolean willNotProvideSurface() {
        if (ended || surface != null || willNotProvide) {
            return false;
        }
        willNotProvide = true;
        return true;
    }

    public void addRequestCancellationListener(@NonNull Executor executor, @NonNull Runnable listener) {
        boolean runNow;
        synchronized (this) {
            runNow = ended && surface == null;
            if (!runNow) {
                cancellationListeners.add(() -> executor.execute(listener));
            }
        }
        if (runNow) {
            executor.execute(listener);
        }
    }

    /** The surface given by the provider, or null. */
    @Nullable
    public synchronized Surface getProvidedSurface() {
        return surface;
    }

    void end() {
        List<Runnable> cancel = null;
        Consumer<Result> listener = null;
        Executor executor = null;
        Surface used = null;
        synchronized (this) {
            if (ended) {
                return;
            }
            ended = true;
            if (surface == null) {
                cancel = new ArrayList<>(cancellationListeners);
            } else {
                listener = resultListener;
                executor = resultExecutor;
                used = surface;
            }
        }
        if (cancel != null) {
            for (Runnable r : cancel) {
                r.run();
            }
        } else {
            final Consumer<Result> l = listener;
            final Result result = new Result(Result.RESULT_SURFACE_USED_SUCCESSFULLY, used);
            executor.execute(() -> l.accept(result));
        }
    }

    /** What became of a provided surface. */
    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_REQUEST_CANCELLED = 1;
        public static final int RESULT_INVALID_SURFACE = 2;
        public static final int RESULT_SURFACE_ALREADY_PROVIDED = 3;
        public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

        private final int resultCode;
        private final Surface surface;

        Result(int resultCode, @NonNull Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public int getResultCode() {
            return resultCode;
        }

        @NonNull
        public Surface getSurface() {
            return surface;
        }
    }
}
