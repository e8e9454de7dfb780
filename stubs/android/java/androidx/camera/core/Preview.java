// Replacement (stubs/) for CameraX's androidx.camera.core.Preview, over the camera stand-in FakeCameraDevice.
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Preview use case. Once bound and given a surface provider it asks that provider for a surface
 * through a {@link SurfaceRequest} (on the provider's executor, the main thread by default), and
 * the bound camera streams preview frames while its lifecycle is started. A new request replaces
 * the old one, and unbinding ends the current one.
 */
public final class Preview extends UseCase {

    /** Gives the preview a surface to draw on. */
    public interface SurfaceProvider {
        void onSurfaceRequested(@NonNull SurfaceRequest request);
    }

    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    @Nullable
    private SurfaceProvider surfaceProvider;
    @Nullable
    private Executor surfaceProviderExecutor;
    @Nullable
    private SurfaceRequest currentRequest;

    Preview(@Nullable Size targetResolution) {
        super(targetResolution);
    }

    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        setSurfaceProvider(MAIN, surfaceProvider);
    }

    public void setSurfaceProvider(@NonNull Executor executor, @Nullable SurfaceProvider surfaceProvider) {
        synchronized (this) {
            this.surfaceProvider = surfaceProvider;
            this.surfaceProviderExecutor = executor;
        }
        FakeCameraDevice device = device();
        if (device != null) {
            requestSurface(device);
            device.updateStreaming();
        }
    }

    synchronized boolean hasSurfaceProvider() {
        return surfaceProvider != null;
    }

    @Override
    void onAttached(@NonNull FakeCameraDevice device) {
        super.onAttached(device);
        requestSurface(device);
    }

    @Override
    void onDetached() {
        endRequest();
        super.onDetached();
    }

    private void requestSurface(@NonNull FakeCameraDevice device) {
        final SurfaceProvider provider;
        final Executor executor;
        final SurfaceRequest request;
        synchronized (this) {
            endRequest();
            if (surfaceProvider == null) {
                return;
            }
            provider = surfaceProvider;
            executor = surfaceProviderExecutor;
            request = new SurfaceRequest(device.chooseSize(getTargetResolution()), device);
            currentRequest = request;
        }
        executor.execute(() -> provider.onSurfaceRequested(request));
    }

    private synchronized void endRequest() {
        if (currentRequest != null) {
            currentRequest.end();
            currentRequest = null;
        }
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder() {
        }

        /** The wanted resolution in the target's orientation; the camera picks the nearest size it has. */
        @NonNull
        public Builder setTargetResolution(@NonNull Size resolution) {
            this.targetResolution = resolution;
            return this;
        }

        @NonNull
        public Preview build() {
            return new Preview(targetResolution);
        }
    }
}
