/*
 * Draws a crop frame: a border inset by offset from every edge, a title, and four corner handles,
 * and lets the user drag its edges or the whole view. On ACTION_DOWN, onTouch saves the view's
 * bounds and picks one of nine regions with getDirection. Each ACTION_MOVE then changes the saved
 * edges, or moves the view for the centre region, keeping it within the parent size plus offset
 * and keeping a minimum inner size. The new bounds become RelativeLayout margins and are applied
 * with layout(), and the location getters report the inner border's corners in parent coordinates.
 */
package com.google.mediapipe.examples.poselandmarker.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * 当拖拽切换裁剪区域时使用的View
 * <p>
 * 说明：通过拖拽该View的边界线来调整它的宽高，然后搭配getLeftTopLocation()和getRightBottomLocation()来获取它在父布局中的位置。
 */
public class DragScaleView extends View implements View.OnTouchListener {
    private static final String TAG = "DragScaleView";
    /**
     * 外框与边界的偏移量
     */
    private int offset = SizeUtils.dp2px(15);

    protected Paint borderPaint, fillPaint, txtPaint;

    private String dsTitle = "";

    /**
     * lastX/lastY hold the raw screen position of the previous touch event;
     * screenWidth/screenHeight are the drag limits, filled in by the first onDraw, so dragging
     * before any draw clamps against zero.
     */
    protected int lastX, lastY, screenWidth, screenHeight;

    private Drawable icLeftTop, icRightTop;

    /**
     * 是否显示拖动的圆角
     */
    private boolean showCircle = true;
    /**
     * The four corner rects are rebuilt in onSizeChanged and used by onDraw as handle bounds, so
     * they must exist before the first draw while showCircle is true.
     */
    private Rect leftTopRect, rightTopRect, leftBottomRect, rightBottomRect, txtRect;

    //拖拽时View的左上右下位置
    private int oriLeft, oriRight, oriTop, oriBottom;

    /**
     * Region codes returned by getDirection; dragDirection uses 0 to mean no drag in progress.
     */
    private static final int LEFT_TOP = 17;
    private static final int RIGHT_TOP = 18;
    private static final int LEFT_BOTTOM = 19;
    private static final int RIGHT_BOTTOM = 20;
    private static final int TOP = 21;
    private static final int LEFT = 22;
    private static final int BOTTOM = 23;
    private static final int RIGHT = 24;
    private static final int CENTER = 25;

    private RelativeLayout.LayoutParams layoutParams;
    private int dragDirection;
    /**
     * The view whose position the getters report; it is null until the first onDraw or touch sets
     * it, and until then every location getter returns null.
     */
    private View view;

    public DragScaleView(Context context) {
        super(context);
        borderPaint = new Paint();
        fillPaint = new Paint();
        txtPaint = new Paint();
        setOnTouchListener(this);
        initScreenW_H();
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint = new Paint();
        fillPaint = new Paint();
        txtPaint = new Paint();
        setOnTouchListener(this);
        initScreenW_H();
        // The optional ds_title attribute replaces the empty default title only when it is
        // present.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragScaleView);
        String title = a.getString(R.styleable.DragScaleView_ds_title);
        if (title != null) {
            dsTitle = title;
        }
        a.recycle();
    }

    public DragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint = new Paint();
        fillPaint = new Paint();
        txtPaint = new Paint();
        setOnTouchListener(this);
        initScreenW_H();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragScaleView);
        String title = a.getString(R.styleable.DragScaleView_ds_title);
        if (title != null) {
            dsTitle = title;
        }
        a.recycle();
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Prepares the handle drawables and the title paint; the screen size itself is only filled in
     * later, by onDraw.
     */
    protected void initScreenW_H() {
        icLeftTop = ContextCompat.getDrawable(getContext(), R.mipmap.ic_select_circle);
        icRightTop = ContextCompat.getDrawable(getContext(), R.mipmap.ic_select_circle);
        txtPaint.setColor(getResources().getColor(R.color.mp_color_primary));
        txtPaint.setTextSize(SizeUtils.dp2px(14));
        txtRect = new Rect();
        txtPaint.getTextBounds(dsTitle, 0, dsTitle.length(), txtRect);
        layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
    }

    /**
     * 绘制边框、标题和四角的拖动圆点
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Size is read once, while still zero: from the parent if attached, otherwise from the app
        // screen.
        if (screenHeight == 0) {
            if (getParent() == null) {
                screenWidth = ScreenUtils.getAppScreenWidth();
                screenHeight = ScreenUtils.getAppScreenHeight();
            } else {
                screenWidth = ((ViewGroup) getParent()).getWidth();
                screenHeight = ((ViewGroup) getParent()).getHeight();
            }
        }

        //画边框
        borderPaint.setColor(getResources().getColor(R.color.mp_color_blue));
        borderPaint.setStrokeWidth(SizeUtils.dp2px(3));
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border sits offset inside each edge, so the visible frame is the view shrunk by
        // offset on all sides, matching getCutWidth/getCutHeight.
        canvas.drawRect(offset, offset, getWidth() - offset, getHeight() - offset, borderPaint);

        //绘制文字
        canvas.drawText(dsTitle, offset + getWidth() / 20 + SizeUtils.dp2px(3),
                offset + getHeight() / 10 + SizeUtils.dp2px(3), txtPaint);

        // One drawable per pair is drawn twice with different bounds, since setBounds is called
        // right before each draw.
        if (showCircle) {
            //显示左上，右上
            icLeftTop.setBounds(leftTopRect);
            icLeftTop.draw(canvas);
            icRightTop.setBounds(rightTopRect);
            icRightTop.draw(canvas);

            //显示左下，右下
            icRightTop.setBounds(leftBottomRect);
            icRightTop.draw(canvas);
            icLeftTop.setBounds(rightBottomRect);
            icLeftTop.draw(canvas);
        }
        if (view == null) {
            view = this;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (showCircle) {
            // Each handle is a 2*offset square flush with a view corner, so it is centred on the
            // border's corner that lies offset inside.
            leftTopRect = new Rect(0, 0, offset * 2, offset * 2);
            rightTopRect = new Rect(getWidth() - offset * 2, 0, getWidth(), offset * 2);
            leftBottomRect = new Rect(0, getHeight() - offset * 2, offset * 2, getHeight());
            rightBottomRect = new Rect(getWidth() - offset * 2, getHeight() - offset * 2,
                    getWidth(), getHeight());
        }
    }


    /**
     * 触摸事件监听器
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.view = view;
        int action = event.getAction();
        //获取手指触发事件的位置点
        if (action == MotionEvent.ACTION_DOWN) {
            // These copies of the bounds are what top/bottom/left/right mutate across successive
            // MOVE events during one gesture.
            oriLeft = view.getLeft();
            oriRight = view.getRight();
            oriTop = view.getTop();
            oriBottom = view.getBottom();

            //手指按住屏幕的瞬间的x和y坐标
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
            //获取手指按下的位置和各边框的范围进行比较以判断拖拽方向
            dragDirection = getDirection(view, (int) event.getX(), (int) event.getY());
        }
        // Every action, DOWN included, passes through handleDrag, and returning true consumes the
        // gesture so MOVE and UP keep arriving.
        handleDrag(view, event, action);
        invalidate();
        return true;
    }

    protected void handleDrag(View view, MotionEvent event, int action) {

        switch (action) {
            case MotionEvent.ACTION_UP:
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:

                //手指滑动屏幕的瞬间的x和y坐标
                int offsetX = (int) event.getRawX() - lastX;
                // Deltas are measured from the previous event, not from the down point, because
                // lastX/lastY are reset after each move; raw coordinates are used so moving the
                // view does not shift the reference.
                int offsetY = (int) event.getRawY() - lastY;
                // Corner regions apply the two matching edge changes one after the other; an
                // unknown direction, such as 0 after UP, changes nothing.
                switch (dragDirection) {
                    case LEFT:// 向左拉伸
                        left(view, offsetX);
                        break;
                    case RIGHT: // 向右拉伸
                        right(view, offsetX);
                        break;

                    case BOTTOM: // 向下拉伸
                        bottom(view, offsetY);
                        break;

                    case TOP: // 向上拉伸
                        top(view, offsetY);
                        break;

                    case LEFT_BOTTOM:// 左下角
                        left(view, offsetX);
                        bottom(view, offsetY);
                        break;

                    case RIGHT_BOTTOM:// 右下角
                        right(view, offsetX);
                        bottom(view, offsetY);
                        break;

                    case LEFT_TOP:// 左上角
                        left(view, offsetX);
                        top(view, offsetY);
                        break;
                    case RIGHT_TOP:// 右上角
                        right(view, offsetX);
                        top(view, offsetY);
                        break;

                    case CENTER: // 点击中心-移动
                        center(view, offsetX, offsetY);
                        break;

                }
                // 除了 CENTER 拖动,都会改变宽高
                if (dragDirection != CENTER) {
                    // Resizes write both the layout params and the immediate layout, so the new
                    // bounds survive the parent's next layout pass; CENTER does the same inside
                    // center().
                    setRelativeViewLocation(view, oriLeft, oriTop, oriRight, oriBottom);
                    // 更新界面
                    view.layout(oriLeft, oriTop, oriRight, oriBottom);
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            default:
                break;
        }

    }

    public String getDsTitle() {
        return dsTitle;
    }

    public void setDsTitle(String dsTitle) {
        this.dsTitle = dsTitle;
    }

    private void setRelativeViewLocation(View view, int left, int top, int right, int bottom) {
        // The view is pinned to all four parent edges, with margins placing it at the given rect.
        // For example, in a 1080-wide parent, left=-30 and right=500 give margins -30 and 580, and
        // width 530; margins can be negative.
        RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams((right - left), (bottom - top));
        LP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        LP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        LP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        View pv = (View) view.getParent();
        LP.setMargins(left, top, pv.getWidth() - right, pv.getHeight() - bottom);
        view.setLayoutParams(LP);
    }

    /**
     * 整体移动，超出屏幕范围时限制在边界内
     */
    private void center(View view, int offsetX, int offsetY) {
        // Moving starts from the view's live position plus the delta, not from the saved ori*
        // values.
        int left = view.getLeft() + offsetX;
        int top = view.getTop() + offsetY;
        int right = view.getRight() + offsetX;
        int bottom = view.getBottom() + offsetY;
        // Limits allow the view to overhang the parent by offset, so its inner border can reach
        // the parent edge. For example, with offset 30 a left of -50 becomes -30, and right is
        // recomputed to keep the width unchanged.
        if (left < -offset) {
            left = -offset;
            right = left + view.getWidth();
        }
        if (right > screenWidth + offset) {
            right = screenWidth + offset;
            left = right - view.getWidth();
        }
        if (top < -offset) {
            top = -offset;
            bottom = top + view.getHeight();
        }
        if (bottom > screenHeight + offset) {
            bottom = screenHeight + offset;
            top = bottom - view.getHeight();
        }
        setRelativeViewLocation(view, left, top, right, bottom);
        // 更新界面
        view.layout(left, top, right, bottom);
    }

    private void top(View view, int offsetY) {
        // The top edge stops at -offset, and the inner height must stay at least 100 px. For
        // example, with offset 30, oriBottom 500 and oriTop moved to 450, 500-450-60 = -10, so
        // oriTop becomes 500-60-100 = 340.
        oriTop = oriTop + offsetY;
        if (oriTop < -offset) {
            oriTop = -offset;
        }
        if ((oriBottom - oriTop - offset * 2) < 100) {
            oriTop = oriBottom - offset * 2 - 100;//限制最小高度
        }
    }

    private void bottom(View view, int offsetY) {
        oriBottom = oriBottom + offsetY;
        // Same rules as top() mirrored: the bottom edge stops at screenHeight+offset, and a
        // too-small height pushes the bottom down rather than the top up.
        if (oriBottom > screenHeight + offset) {
            oriBottom = screenHeight + offset;
        }
        if ((oriBottom - oriTop - offset * 2) < 100) {
            oriBottom = oriTop + 100 + offset * 2;
        }
    }

    private void right(View view, int offsetX) {
        oriRight = oriRight + offsetX;
        // The right edge is limited to screenWidth+offset and then forced far enough from oriLeft
        // to keep 100 px of inner width.
        if (oriRight > screenWidth + offset) {
            oriRight = screenWidth + offset;
        }
        if ((oriRight - oriLeft - offset * 2) < 100) {
            oriRight = oriLeft + offset * 2 + 100;
        }
    }

    private void left(View view, int offsetX) {
        oriLeft = oriLeft + offsetX;
        // The left edge is limited to -offset; a too-narrow result moves the left edge back,
        // leaving the right edge fixed.
        if (oriLeft < -offset) {
            oriLeft = -offset;
        }
        if ((oriRight - oriLeft - offset * 2) < 100) {
            oriLeft = oriRight - offset * 2 - 100;
        }
    }

    // 触摸点为中心->九宫格
    protected int getDirection(View v, int x, int y) {
        // x and y are view-local touch coordinates, so right-left is the view width and
        // right-left-x is the distance to the right edge.
        int left = v.getLeft();
        int right = v.getRight();
        int bottom = v.getBottom();
        int top = v.getTop();
        // Corners are tested before edges, so a touch inside both a vertical and a horizontal
        // 2*offset band counts as a corner; outside all bands it is CENTER.
        if (x < offset * 2 && y < offset * 2) {
            return LEFT_TOP;
        }
        if (y < offset * 2 && right - left - x < offset * 2) {
            return RIGHT_TOP;
        }
        if (x < offset * 2 && bottom - top - y < offset * 2) {
            return LEFT_BOTTOM;
        }
        if ((right - left - x) < offset * 2 && (bottom - top - y) < offset * 2) {
            return RIGHT_BOTTOM;
        }
        if (x < offset * 2) { // 左边 靠边
            return LEFT;
        }
        if (y < offset * 2) { // 上面
            return TOP;
        }
        if (right - left - x < offset * 2) { // 右边
            return RIGHT;
        }
        if (bottom - top - y < offset * 2) {
            return BOTTOM;
        }
        return CENTER;
    }

    /**
     * 返回裁剪框的宽
     */
    public int getCutWidth() {
        // Width of the inner border frame, excluding the offset margin on both sides.
        return getWidth() - offset * 2;
    }

    /**
     * 返回裁剪框的高
     */
    public int getCutHeight() {
        return getHeight() - offset * 2;
    }

    /**
     * Corner getters add or subtract offset from the tracked view's parent-relative position,
     * giving the inner frame's corners in the parent's coordinates.
     */
    public int[] getLeftTopLocation() {
        if (view != null) {
            int left = view.getLeft() + offset;
            int top = view.getTop() + offset;
            Log.e(TAG, "getLeftTopLocation: " + left + "\n" + top);
            return new int[]{left, top};
        } else {
            return null;
        }
    }

    public int[] getRightTopLocation() {
        if (view != null) {
            // Uses this view's width with the tracked view's left, since both refer to the same
            // view once set.
            int right = view.getLeft() + getWidth() - offset;
            int top = view.getTop() + offset;
            Log.e(TAG, "getLeftTopLocation: " + right + "\n" + top);
            return new int[]{right, top};
        } else {
            return null;
        }
    }

    public int[] getLeftBottomLocation() {
        if (view != null) {
            int left = view.getLeft() + offset;
            int bottom = view.getTop() + getHeight() - offset;
            return new int[]{left, bottom};
        } else {
            return null;
        }
    }

    public int[] getRightBottomLocation() {
        if (view != null) {
            int right = view.getLeft() + getWidth() - offset;
            int bottom = view.getTop() + getHeight() - offset;
            return new int[]{right, bottom};
        } else {
            return null;
        }
    }

    /**
     * Lets callers check that the location getters will return values rather than null.
     */
    public boolean isNotNullView() {
        return view != null;
    }

}
