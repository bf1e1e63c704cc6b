/*
 * An image view that the user can drag within a bounded area; it snaps to the nearer side edge on
 * release. A touch that never moves more than 10 pixels is reported as a click through
 * OnClickCallback. The move, clamp and snap steps match DragRelativeLayout, but after a release
 * and after setShowHeight this view also copies its position into its RelativeLayout margins,
 * clamped to the drag area. setDragRange lets a caller change the drag height, and the view is
 * shifted by the change.
 */
package com.zaldatra.wskj.function.bookscan.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class DragView extends AppCompatImageView {

    private float downX;
    private float downY;
    private OnClickCallback onClickCallback;
    private boolean isDrag = false;
    private int screenWidth;
    private int screenHeight;
    private int width;
    private int height;
    private int left, top, right, bottom;
    // 测量出实际的 宽  高 状态栏的高度
    private int realSreenWidth;
    private int realScreenHeight;
    private int realStatusBarHeight;
    private int mBHeight;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        realSreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The status bar is subtracted here, so realStatusBarHeight is 0 and screenHeight starts
        // as the height below the status bar.
        realScreenHeight = context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();
        realStatusBarHeight = 0;
        screenWidth = realSreenWidth;
        screenHeight = realScreenHeight - realStatusBarHeight;
    }

    /**
     * Sets the vertical limit to the given height and moves the view by the difference. Shrinking
     * from 1800 to 1500 shifts the view up by 300 through setShowHeight, and an unchanged height
     * moves nothing.
     */
    public void setDragRange(int height) {
        int l = height - this.screenHeight;
        this.realScreenHeight = height;
        screenHeight = height;
        if (l != 0) {
            setShowHeight(l);
        }

    }

    public void setBottomHeight(int height) {
        mBHeight = height;
    }

    /**
     * Skips a view that is not yet laid out, where left and right are both 0. An offset that would
     * push the top above 0 is cut so the top lands at 0, and the new top is then copied into the
     * margins.
     */
    public void setShowHeight(int offset) {
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            if (getLeft() == 0 && getRight() == 0) {
                return;
            }
            if (getTop() + offset < 0) {
                offset = -getTop();
            }
            // Uses the measured height for the bottom, so the view keeps its height.
            doLayout(getLeft(),getTop()+offset,getRight(),getTop()+offset+height);
            int topMargin = getTop();
            setMargin(topMargin, getLeft());

        }

    }

    /**
     * Clamps left to 0..screenWidth - width and top to 0..screenHeight - height, then writes them
     * as the left and top margins and zeroes the right and bottom margins. Every caller checks
     * that the params are RelativeLayout.LayoutParams first, since this method casts them.
     */
    private void setMargin(int top, int left) {
        int l = left;
        int t = top;
        if (left > screenWidth - width) {
            l = screenWidth - width;
        } else if (left < 0) {
            l = 0;
        }
        if (top > screenHeight - height) {
            t = screenHeight - height;
        } else if (top < 0) {
            t = 0;
        }
        //获取view的布局参数，根据需要使用相对布局可线性布局的布局参数LayoutParams
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        //设置view的Margin值（这是方法之一，还可以都一次性设置）
        layoutParams.leftMargin = l;
        layoutParams.topMargin = t;
        layoutParams.setMargins(l, t, 0, 0);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The landscape width adds the status bar back to the stored height, giving the full
        // captured height. The landscape height is the captured width minus the status bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            screenWidth = realScreenHeight + getStatusBarHeight();
            screenHeight = realSreenWidth - getStatusBarHeight();
        } else {
            screenWidth = realSreenWidth;
            screenHeight = realScreenHeight - realStatusBarHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
     * Set by the first doLayout and never cleared, after which onDraw reapplies the stored bounds
     * on every draw.
     */
    boolean isDoLayout = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isDoLayout) {
            doLayout(left, top, right, bottom);
        }
    }

    public void doLayout(int left, int top, int right, int bottom) {
        isDoLayout = true;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        DragView.this.layout(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
                    // moveX and moveY are the finger's step since the last layout, because the
                    // view moves along with the finger.
                    isDrag = true;
                    // 计算移动到的左边界的位置
                    left = (int) (DragView.this.getLeft() + moveX);
                    right = width + left;
                    // 计算移动到的上边界的位置
                    top = (int) (DragView.this.getTop() + moveY);
                    bottom = top + height;
                    // Clamps against screenWidth and screenHeight, and setDragRange may have
                    // changed screenHeight.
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
                    }else if (bottom > screenHeight) { // 移动到屏幕底部外
                        bottom = screenHeight;
                        top = bottom - height;
                    }
                    doLayout(left, top, right, bottom);
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Snaps to the side whose half holds the view's centre, keeping top and bottom.
                if ((DragView.this.getLeft() + DragView.this.getWidth() / 2) <= screenWidth / 2) { // 位置落于屏幕左侧
                    DragView.this.doLayout(0, DragView.this.getTop(), DragView.this.getWidth(), DragView.this.getBottom());
                } else {
                    DragView.this.doLayout(screenWidth - DragView.this.getWidth(), DragView.this.getTop(), screenWidth, DragView.this.getBottom());
                }
                setPressed(false);
                if (!isDrag) {
                    if (onClickCallback != null) {
                        // 当不拖动的情况  位置没有改变可以认为是一次点击操作
                        onClickCallback.onClick(DragView.this);
                    }
                }

                // Writes the snapped position into the margins so they match where the view now
                // is.
                if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    int topMargin = getTop();
                    setMargin(topMargin, getLeft());

                }
            // ACTION_UP has no break, so it falls into this case too.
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
