// Replacement (stubs/) for CameraX's androidx.camera.lifecycle.ProcessCameraProvider, over the camera
// stand-in androidx.camera.core.FakeCameraDevice.
package androidx.camera.lifecycle;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FakeCameraDevice;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Binds use cases to a camera of this application for the life of a LifecycleOwner: the camera is
 * active (streams preview frames, takes pictures, records) while the owner is started, inactive
 * when it stops, and its use cases are unbound when it is destroyed. One provider per application,
 * ready at once. Binding and unbinding must happen on the main thread.
 */
public final class ProcessCameraProvider {

    private static final Map<Context, ProcessCameraProvider> INSTANCES = new WeakHashMap<>();

    private final Context appContext;
    private final Map<LifecycleOwner, Binding> bindings = new HashMap<>();

    private ProcessCameraProvider(Context appContext) {
        this.appContext = appContext;
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ProcessCameraProvider provider;
        synchronized (INSTANCES) {
            provider = INSTANCES.get(app);
            if (provider == null) {
                provider = new ProcessCameraProvider(app);
                INSTANCES.put(app, provider);
            }
        }
        // The returned future is already complete, so its listeners run at once; in CameraX this
        // future completes only after camera initialization finishes.
        return Futures.immediateFuture(provider);
    }

    @NonNull
    public Camera bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner, @NonNull CameraSelector cameraSelector,
            @NonNull UseCase... useCases) {
        checkMainThread();
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind use cases to a destroyed lifecycle.");
        }
        FakeCameraDevice device = FakeCameraDevice.select(appContext, cameraSelector);
        if (device == null) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        for (UseCase useCase : useCases) {
            Binding other = bindingOf(useCase);
            if (other != null && other.owner != lifecycleOwner) {
                throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
            }
        }
        Binding binding = bindings.get(lifecycleOwner);
        if (binding != null && binding.device != device && !binding.useCases.isEmpty()) {
            throw new IllegalArgumentException("Lifecycle " + lifecycleOwner
                    + " already has use cases bound to another camera; unbind them first.");
        }
        if (binding == null || binding.device != device) {
            if (binding != null) {
                lifecycleOwner.getLifecycle().removeObserver(binding.observer);
            }
            binding = new Binding(lifecycleOwner, device);
            bindings.put(lifecycleOwner, binding);
            lifecycleOwner.getLifecycle().addObserver(binding.observer);
        }
        // Any number and mix of use cases is attached here; CameraX instead throws
        // IllegalArgumentException when the selected camera cannot support the combination of use
        // cases being bound.
        for (UseCase useCase : useCases) {
            if (binding.useCases.add(useCase)) {
                device.attach(useCase);
            }
        }
        updateActive(device);
        return device;
    }

    public void unbindAll() {
        checkMainThread();
        for (Binding binding : new ArrayList<>(bindings.values())) {
            for (UseCase useCase : new ArrayList<>(binding.useCases)) {
                binding.device.detach(useCase);
            }
            binding.useCases.clear();
            drop(binding);
            updateActive(binding.device);
        }
    }

    private void drop(Binding binding) {
        bindings.remove(binding.owner);
        binding.owner.getLifecycle().removeObserver(binding.observer);
    }

    private Binding bindingOf(UseCase useCase) {
        for (Binding binding : bindings.values()) {
            if (binding.useCases.contains(useCase)) {
                return binding;
            }
        }
        return null;
    }

    /** A camera is active while any lifecycle that has use cases on it is at least started. */
    private void updateActive(FakeCameraDevice device) {
        boolean active = false;
        for (Binding binding : bindings.values()) {
            if (binding.device == device && !binding.useCases.isEmpty()
                    && binding.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                active = true;
            }
        }
        device.setActive(active);
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    private final class Binding {
        final LifecycleOwner owner;
        final FakeCameraDevice device;
        final Set<UseCase> useCases = new LinkedHashSet<>();
        final LifecycleEventObserver observer;

        Binding(LifecycleOwner owner, FakeCameraDevice device) {
            this.owner = owner;
            this.device = device;
            this.observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    for (UseCase useCase : new ArrayList<>(useCases)) {
                        device.detach(useCase);
                    }
                    useCases.clear();
                    drop(this);
                }
                updateActive(device);
            };
        }
    }
}
