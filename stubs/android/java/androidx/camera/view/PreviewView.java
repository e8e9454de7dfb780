// Replacement (stubs/) for CameraX's androidx.camera.view.PreviewView, over the camera stand-in
// androidx.camera.core.FakeCameraDevice.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.FakeCameraDevice;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

/**
 * A FrameLayout that shows a Preview: its surface provider accepts the preview's surface request,
 * and while the request lasts the view draws the plain frame the camera stand-in sees (its colour
 * follows the camera's exposure each time the view is drawn). Its metering point factory maps view
 * coordinates to the camera's 0..1 space (x / width, y / height).
 */
public class PreviewView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private volatile SurfaceRequest request;

    private final Preview.SurfaceProvider surfaceProvider = newRequest -> {
        request = newRequest;
        newRequest.addRequestCancellationListener(handler::post, () -> {
            if (request == newRequest) {
                request = null;
                invalidate();
            }
        });
        invalidate();
    };

    private final MeteringPointFactory meteringPointFactory = new MeteringPointFactory() {
        @NonNull
        @Override
        protected PointF convertPoint(float x, float y) {
            int w = getWidth();
            int h = getHeight();
            return new PointF(w > 0 ? x / w : 0.5f, h > 0 ? y / h : 0.5f);
        }
    };

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @NonNull
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    @NonNull
    public MeteringPointFactory getMeteringPointFactory() {
        return meteringPointFactory;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SurfaceRequest current = request;
        if (current != null && current.getCamera() instanceof FakeCameraDevice) {
            canvas.drawColor(((FakeCameraDevice) current.getCamera()).frameColor());
        }
    }
}
