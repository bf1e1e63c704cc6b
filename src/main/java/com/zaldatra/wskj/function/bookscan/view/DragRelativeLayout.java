/*
 * A RelativeLayout that the user can drag within the screen and that snaps to the nearer left or
 * right edge on release. A touch that never moves more than 10 pixels on either axis is reported
 * as a click through OnClickCallback. The drag limits come from the display size captured at
 * construction minus the status bar, and they are swapped on a landscape configuration change.
 * Each move or snap goes through doLayout, which stores the bounds so onDraw can reapply them.
 */
package com.zaldatra.wskj.function.bookscan.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragRelativeLayout extends RelativeLayout {

    private float downX;
    private float downY;
    private OnClickCallback onClickCallback;
    private boolean isDrag = false;
    /**
     * Current drag limits. Portrait uses the captured width and the captured height minus the
     * status bar, and landscape swaps the captured values.
     */
    private int screenWidth;
    private int screenHeight;
    private int width;
    private int height;
    private int left, top, right, bottom;
    // 测量出实际的 宽  高 状态栏的高度
    private final int realSreenWidth;
    private final int realScreenHeight;
    private final int realStatusBarHeight;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        realSreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        realScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        realStatusBarHeight = getStatusBarHeight();
        screenWidth = realSreenWidth;
        screenHeight = realScreenHeight - realStatusBarHeight;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps the captured width and height, still subtracting the status bar from the
        // height.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            screenWidth = realScreenHeight;
            screenHeight = realSreenWidth - realStatusBarHeight;
        } else {
            screenWidth = realSreenWidth;
            screenHeight = realScreenHeight - realStatusBarHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so the bounds computed while dragging keep the measured size.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    // 获得状态栏的高度
    public int getStatusBarHeight() {
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return getResources().getDimensionPixelSize(resourceId);
    }
    /**
     * Set by the first doLayout and never cleared; from then on every draw reapplies the stored
     * bounds.
     */
    boolean isDoLayout = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reapplies the last dragged or snapped bounds so they hold across redraws.
        if (isDoLayout) {
            doLayout(left, top, right, bottom);
        }
    }

    /**
     * Stores the bounds for onDraw, then lays the view out at them directly.
     */
    public void doLayout(int left, int top, int right, int bottom) {
        isDoLayout = true;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        DragRelativeLayout.this.layout(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent's handling runs first, and a disabled view then declines the event.
        super.onTouchEvent(event);
        //父类consume
        if (isEnabled()) {
        } else {
            return false;
        }
        int left, top, right, bottom;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // Coordinates are relative to the view, so they mark where in the view the finger
                // grabbed it.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动的x偏移量
                float moveX = event.getX() - downX;
                // 移动的y偏移量
                float moveY = event.getY() - downY;
                // 当移动的位置大于10像素时候 才认为是拖动操作
                if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
                    // Since the view moves with the finger, event.getX() minus downX is the
                    // finger's step since the last layout. With the view at left 100, a grab at x
                    // 20 and a move to x 35 give moveX 15 and a new left of 115.
                    isDrag = true;
                    // 计算移动到的左边界的位置
                    left = (int) (DragRelativeLayout.this.getLeft() + moveX);
                    right = width + left;
                    // 计算移动到的上边界的位置
                    top = (int) (DragRelativeLayout.this.getTop() + moveY);
                    bottom = top + height;
                    // Each axis is clamped to one edge. With width 200 and screenWidth 1080, a
                    // left of 900 gives right 1100, which is pulled back to right 1080 and left
                    // 880.
                    if (left < 0) {   // 移动到左边屏幕外  强制贴靠到左边
                        left = 0;
                        right = left + width;
                    } else if (right > screenWidth) { // 移动到右边屏幕外 强制贴靠到右边
                        right = screenWidth;
                        left = right - width;
                    }
                    if (top < 0) {  // 移动到屏幕顶部外
                        top = 0;
                        bottom = top + height;
                    } else if (bottom > screenHeight) { // 移动到屏幕底部外
                        bottom = screenHeight;
                        top = bottom - height;
                    }
                    doLayout(left, top, right, bottom);
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Compares the view's centre with the screen's centre. With screenWidth 1080, left
                // 300 and width 200, the centre is 400, which is at most 540, so the view snaps to
                // left 0. Top and bottom are kept.
                if ((DragRelativeLayout.this.getLeft() + DragRelativeLayout.this.getWidth() / 2) <= screenWidth / 2) { // 位置落于屏幕左侧
                    DragRelativeLayout.this.doLayout(0, DragRelativeLayout.this.getTop(), DragRelativeLayout.this.getWidth(), DragRelativeLayout.this.getBottom());
                } else {
                    DragRelativeLayout.this.doLayout(screenWidth - DragRelativeLayout.this.getWidth(), DragRelativeLayout.this.getTop(), screenWidth, DragRelativeLayout.this.getBottom());
                }
                setPressed(false);
                // Only a touch that never started a drag counts as a click.
                if (!isDrag) {
                    if (onClickCallback != null) {
                        // 当不拖动的情况  位置没有改变可以认为是一次点击操作
                        onClickCallback.onClick(DragRelativeLayout.this);
                    }
                }
            // ACTION_UP has no break, so it runs into this case as well.
            case MotionEvent.ACTION_CANCEL:
                // 还原按下之前的状态
                setPressed(false);
                break;
        }
        return true;
    }

    public OnClickCallback getOnClickCallback() {
        return onClickCallback;
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public interface OnClickCallback {
        void onClick(View view);
    }

}
