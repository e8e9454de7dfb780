// Replacement (stubs/) for CameraX's androidx.camera.core.MeteringPointFactory.
package androidx.camera.core;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/** Makes metering points from coordinates of some space (e.g. a preview view); subclasses map them to 0..1. */
public abstract class MeteringPointFactory {
    private static final float DEFAULT_POINT_SIZE = 0.15f;

    /** Maps a point of this factory's space to normalised camera coordinates (0..1). */
    @NonNull
    protected abstract PointF convertPoint(float x, float y);

    @NonNull
    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, DEFAULT_POINT_SIZE);
    }

    @NonNull
    public final MeteringPoint createPoint(float x, float y, float size) {
        PointF p = convertPoint(x, y);
        return new MeteringPoint(clamp(p.x), clamp(p.y), size);
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
