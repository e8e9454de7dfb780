// Replacement (stubs/) for CameraX's androidx.camera.core.SurfaceRequest.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A preview's request for a surface of {@link #getResolution()} (sensor orientation). The provider
 * answers with {@link #provideSurface}. When the camera stops using the surface (the preview is
 * unbound or asks again) the result listener is called; a request ended before any surface came
 * runs its cancellation listeners.
 */
public final class SurfaceRequest {
    private final Size resolution;
    private final Camera camera;
    private final List<Runnable> cancellationListeners = new ArrayList<>();
    private Surface surface;
    private Consumer<Result> resultListener;
    private Executor resultExecutor;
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
        boolean refused = false;
        synchronized (this) {
            if (ended || this.surface != null) {
                refused = true;
            } else {
                this.surface = surface;
                this.resultListener = resultListener;
                this.resultExecutor = executor;
            }
        }
        if (refused) {
            final Result result = new Result();
            executor.execute(() -> resultListener.accept(result));
        }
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

    void end() {
        List<Runnable> cancel = null;
        Consumer<Result> listener = null;
        Executor executor = null;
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
            }
        }
        if (cancel != null) {
            for (Runnable r : cancel) {
                r.run();
            }
        } else {
            final Consumer<Result> l = listener;
            final Result result = new Result();
            executor.execute(() -> l.accept(result));
        }
    }

    /** What became of a provided surface. */
    public static final class Result {
        Result() {
        }
    }
}
