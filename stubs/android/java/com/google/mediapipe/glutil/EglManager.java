// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.glutil.EglManager: no EGL and no native
// code; it hands out a context object that the other MediaPipe stand-ins pass along.
package com.google.mediapipe.glutil;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the EGL context manager. There is no GL here: {@link #getContext()} is a plain
 * {@link GlContext}, and {@link #getNativeContext()} its handle.
 */
public class EglManager {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    /** Stand-in for an EGL context: a handle. */
    public static final class GlContext {
        private final long handle;

        GlContext(long handle) {
            this.handle = handle;
        }

        public long getHandle() {
            return handle;
        }
    }

    private final GlContext context;

    /** @param parentContext the context to share with, or null for none */
    public EglManager(@Nullable Object parentContext) {
        context = new GlContext(NEXT_HANDLE.getAndIncrement());
    }

    public GlContext getContext() {
        return context;
    }

    public long getNativeContext() {
        return context.getHandle();
    }
}
