// Replacement (stubs/) for CameraX's androidx.camera.camera2.interop.CaptureRequestOptions.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A set of Camera2 capture request options (key and value), built with {@link Builder}. */
public final class CaptureRequestOptions {
    private final Map<CaptureRequest.Key<?>, Object> options;

    CaptureRequestOptions(@NonNull Map<CaptureRequest.Key<?>, Object> options) {
        this.options = Collections.unmodifiableMap(new LinkedHashMap<>(options));
    }

    Map<CaptureRequest.Key<?>, Object> asMap() {
        return options;
    }

    public static final class Builder {
        private final Map<CaptureRequest.Key<?>, Object> options = new LinkedHashMap<>();

        public Builder() {
        }

        @NonNull
        public <ValueT> Builder setCaptureRequestOption(@NonNull CaptureRequest.Key<ValueT> key, @NonNull ValueT value) {
            options.put(key, value);
            return this;
        }

        @NonNull
        public CaptureRequestOptions build() {
            return new CaptureRequestOptions(options);
        }
    }
}
