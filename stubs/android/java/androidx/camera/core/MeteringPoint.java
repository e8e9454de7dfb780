// Replacement (stubs/) for CameraX's androidx.camera.core.MeteringPoint.
package androidx.camera.core;

/** A point of the camera frame, normalised to 0..1 on both axes, with its size as a part of the frame. */
public class MeteringPoint {
    private final float x;
    private final float y;
    private final float size;

    MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "MeteringPoint(" + x + ", " + y + ", " + size + ")";
    }
}
