package com.google.mediapipe.examples.poselandmarker.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * 竖直方向的拖动条
 * <p>
 * 说明：进度范围0..100，底部为0，顶部为100。按下或拖动滑块所在的竖直位置即改变进度，
 * 并通过OnStateChangeListener回调。setProgress只改变显示，不回调。
 */
public class VerticalSeekBar extends View {
    private static final float MAX = 100f;

    /**
     * 进度回调
     */
    public interface OnStateChangeListener {
        /**
         * 手指按下
         */
        void onStartTouch(View view);

        /**
         * 进度改变。change is the difference from the previous progress: positive when the thumb
         * moved up, negative when it moved down.
         */
        void onStateChangeListener(View view, float progress, float change);

        /**
         * 手指抬起（或触摸被取消），progress为最终进度
         */
        void onStopTrackingTouch(View view, float progress);
    }

    private float progress;
    private OnStateChangeListener onStateChangeListener;
    private Paint trackPaint, progressPaint, thumbPaint, thumbBorderPaint;
    private int thumbRadius = SizeUtils.dp2px(9);
    private int trackWidth = SizeUtils.dp2px(4);

    public VerticalSeekBar(Context context) {
        super(context);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int blue = getResources().getColor(R.color.mp_color_blue);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.argb(128, 255, 255, 255));
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(blue);
        progressPaint.setStrokeWidth(trackWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbBorderPaint.setColor(blue);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(SizeUtils.dp2px(2));
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Values outside 0..100 are clamped. Only redraws; the listener is not called.
     */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(MAX, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives the thumb width plus padding and a height of 160dp.
        int desiredWidth = thumbRadius * 2 + getPaddingLeft() + getPaddingRight();
        int desiredHeight = SizeUtils.dp2px(160) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    /**
     * 滑道顶端（进度100）的y坐标
     */
    private float trackTop() {
        return getPaddingTop() + thumbRadius;
    }

    /**
     * 滑道底端（进度0）的y坐标
     */
    private float trackBottom() {
        return getHeight() - getPaddingBottom() - thumbRadius;
    }

    private float progressToY(float value) {
        return trackBottom() - (trackBottom() - trackTop()) * value / MAX;
    }

    private float yToProgress(float y) {
        float length = trackBottom() - trackTop();
        if (length <= 0) {
            return progress;
        }
        return clamp((trackBottom() - y) / length * MAX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float thumbY = progressToY(progress);
        //画滑道
        canvas.drawLine(cx, trackTop(), cx, trackBottom(), trackPaint);
        //画已选进度（滑块以下）
        canvas.drawLine(cx, thumbY, cx, trackBottom(), progressPaint);
        //画滑块
        canvas.drawCircle(cx, thumbY, thumbRadius - thumbBorderPaint.getStrokeWidth() / 2, thumbPaint);
        canvas.drawCircle(cx, thumbY, thumbRadius - thumbBorderPaint.getStrokeWidth() / 2, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent (for example a scrolling container) must not take over the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStartTouch(this);
                }
                trackTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                trackTouch(event.getY());
                performClick();
                stopTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopTouch();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Moves the thumb to the touched height. The listener hears only real changes.
     */
    private void trackTouch(float y) {
        float newProgress = yToProgress(y);
        float change = newProgress - progress;
        if (change == 0) {
            return;
        }
        progress = newProgress;
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChangeListener(this, progress, change);
        }
    }

    private void stopTouch() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (onStateChangeListener != null) {
            onStateChangeListener.onStopTrackingTouch(this, progress);
        }
    }
}
