// Replacement (stubs/) for CameraX's androidx.camera.camera2.interop.CaptureRequestOptions.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

/** A set of Camera2 capture request options, built with {@link Builder}. */
public final class CaptureRequestOptions {

    private CaptureRequestOptions() {
    }

    public static final class Builder {

        public Builder() {
        }

        @NonNull
        public <ValueT> Builder setCaptureRequestOption(@NonNull CaptureRequest.Key<ValueT> key, @NonNull ValueT value) {
            return this;
        }

        @NonNull
        public CaptureRequestOptions build() {
            return new CaptureRequestOptions();
        }
    }
}
