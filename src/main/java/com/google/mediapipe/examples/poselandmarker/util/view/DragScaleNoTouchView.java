package com.google.mediapipe.examples.poselandmarker.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * 只显示框的View，不处理触摸
 * <p>
 * 说明：与DragScaleView相同的外框，但不能拖拽或缩放。位置和大小由父布局的LayoutParams决定，
 * setError(true)时外框显示为错误色。
 */
public class DragScaleNoTouchView extends View {
    /**
     * 外框与边界的偏移量：half the stroke width, so the whole border is drawn inside the view and
     * the frame lines up with the view bounds.
     */
    private int offset = SizeUtils.dp2px(3) / 2;

    protected Paint borderPaint;

    /**
     * 是否显示错误色
     */
    private boolean isError;

    public DragScaleNoTouchView(Context context) {
        super(context);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(SizeUtils.dp2px(3));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制边框
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        borderPaint.setColor(getResources().getColor(isError ? R.color.mp_color_error : R.color.mp_color_blue));
        canvas.drawRect(offset, offset, getWidth() - offset, getHeight() - offset, borderPaint);
    }

    /**
     * Redraws at once with the new colour.
     */
    public void setError(boolean error) {
        this.isError = error;
        invalidate();
    }

    /**
     * Returns the frame corner in parent coordinates, or null while the view is not attached to a
     * parent.
     */
    public int[] getLeftTopLocation() {
        if (getParent() == null) {
            return null;
        }
        return new int[]{getLeft() + offset, getTop() + offset};
    }

    public int[] getRightBottomLocation() {
        if (getParent() == null) {
            return null;
        }
        return new int[]{getLeft() + getWidth() - offset, getTop() + getHeight() - offset};
    }
}
