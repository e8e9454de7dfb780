// Stand-in (stubs/) for MediaPipe's com.google.mediapipe.components.ExternalTextureConverter: no GL;
// its frames come from the camera stand-in androidx.camera.core.FakeCameraDevice.
package com.google.mediapipe.components;

import android.graphics.SurfaceTexture;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.FakeCameraDevice;

import com.google.mediapipe.framework.TextureFrame;
import com.google.mediapipe.glutil.EglManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Turns camera preview frames into TextureFrames for its consumers. There is no GL texture to
 * read: from the moment it has a consumer until {@link #close()}, it takes the preview frames the
 * camera stand-in streams (while a CameraX Preview is bound and its lifecycle started) and hands
 * each consumer a TextureFrame of the output size, turned by the rotation, on the camera's frame
 * thread. The output size is the camera frame's until
 * {@link #setSurfaceTextureAndAttachToGLContext} sets one. At most numBuffers frames are out at a
 * time: a frame arriving while all are held by consumers is dropped.
 */
public class ExternalTextureConverter implements FakeCameraDevice.FrameListener {
    private static final String TAG = "ExternalTextureConv";

    private final int numBuffers;
    private final List<TextureFrameConsumer> consumers = new CopyOnWriteArrayList<>();
    private final AtomicInteger framesOut = new AtomicInteger();
    private volatile int rotation;
    @Nullable
    private volatile SurfaceTexture surfaceTexture;
    private volatile int destinationWidth;
    private volatile int destinationHeight;
    private volatile boolean listening;
    private volatile boolean closed;
    private long previousTimestamp = Long.MIN_VALUE;

    public ExternalTextureConverter(EglManager.GlContext parentContext, int numBuffers) {
        this.numBuffers = Math.max(1, numBuffers);
    }

    /** Not used: the frames carry no pixels to flip. */
    public void setFlipY(boolean flip) {
    }

    /** Clockwise quarter turns (0..3) applied to the frames. */
    public void setRotation(int rotation) {
        this.rotation = ((rotation % 4) + 4) % 4;
    }

    /** Replaces all consumers with this one. */
    public void setConsumer(@Nullable TextureFrameConsumer consumer) {
        consumers.clear();
        if (consumer != null) {
            consumers.add(consumer);
        }
        listen();
    }

    /** Takes its frames for the given texture, with output frames of width x height. */
    public void setSurfaceTextureAndAttachToGLContext(@Nullable SurfaceTexture texture, int width, int height) {
        if (texture != null && (width <= 0 || height <= 0)) {
            throw new IllegalArgumentException("Invalid destination size " + width + "x" + height);
        }
        surfaceTexture = texture;
        destinationWidth = width;
        destinationHeight = height;
    }

    /** Stops taking frames. The converter cannot be used again. */
    public void close() {
        closed = true;
        consumers.clear();
        FakeCameraDevice.removeFrameListener(this);
        listening = false;
    }

    private synchronized void listen() {
        if (!listening && !closed) {
            listening = true;
            FakeCameraDevice.addFrameListener(this);
        }
    }

    @Override
    public void onFrame(@NonNull FakeCameraDevice.Frame frame) {
        if (closed || consumers.isEmpty()) {
            return;
        }
        if (framesOut.get() >= numBuffers) {
            Log.v(TAG, "All " + numBuffers + " buffers in use; frame dropped");
            return;
        }
        int width;
        int height;
        if (surfaceTexture != null && destinationWidth > 0) {
            width = destinationWidth;
            height = destinationHeight;
        } else if (rotation % 2 == 1) {
            width = frame.height;
            height = frame.width;
        } else {
            width = frame.width;
            height = frame.height;
        }
        long timestamp = frame.timestampNanos / 1000;
        synchronized (this) {
            // Timestamps of a stream must increase.
            if (timestamp <= previousTimestamp) {
                timestamp = previousTimestamp + 1;
            }
            previousTimestamp = timestamp;
        }
        for (TextureFrameConsumer consumer : consumers) {
            framesOut.incrementAndGet();
            TextureFrame out = new TextureFrame(width, height, timestamp, framesOut::decrementAndGet);
            try {
                consumer.onNewFrame(out);
            } catch (RuntimeException e) {
                out.release();
                Log.e(TAG, "consumer failed", e);
            }
        }
    }
}
