/*
 * WebView that shares vertical drags with a nested-scrolling parent. Every NestedScrollingChild
 * call goes to a NestedScrollingChildHelper. For each move, onTouchEvent first offers the drag
 * distance to the parent, then lets the page scroll what is left, then offers back to the parent
 * the part the page could not scroll. mLastY and mNestedOffsetY carry state between the events of
 * one gesture. DOWN resets the offset and starts a vertical nested scroll; UP or CANCEL stop it.
 */
package com.zaldatra.wskj.commodity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * 可嵌套滑动的 WebView：放在 CoordinatorLayout 中时，竖向拖动先交给父布局（如折叠 AppBarLayout），剩余的距离再滚动网页。
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    private final NestedScrollingChildHelper mChildHelper;
    /**
     * Reused on every move. Index 1 holds the y distance the parent took during pre-scroll.
     */
    private final int[] mScrollConsumed = new int[2];
    /**
     * Reused for both dispatches. Index 1 holds how far the parent moved this view in the window.
     */
    private final int[] mScrollOffset = new int[2];
    /**
     * y of the previous event, corrected for the parent's moves so that the next delta measures
     * only the finger.
     */
    private int mLastY;
    /**
     * How far this view has been moved on screen by the parent during the current gesture.
     */
    private int mNestedOffsetY;

    public NestedScrollWebView(Context context) {
        this(context, null);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A copy is shifted and handed to WebView so that ev itself stays unchanged. The copy is
        // recycled before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        int eventY = (int) ev.getY();
        // Events are seen in this view's coordinates; the parent's moves of this view are added
        // back so the page does not jump.
        event.offsetLocation(0, mNestedOffsetY);
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: going from mLastY 500 to eventY 480 gives
                // deltaY 20.
                int deltaY = mLastY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    // If the parent takes 15 of those 20, only 5 are left for the page.
                    deltaY -= mScrollConsumed[1];
                    mLastY = eventY - mScrollOffset[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                } else {
                    mLastY = eventY;
                }
                // Comparing scrollY before and after super shows how far the page really scrolled.
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(event);
                // What the page could not scroll goes back to the parent.
                int scrolledDeltaY = getScrollY() - oldScrollY;
                // With deltaY 5 and the page at its end scrolling only 2, unconsumedY is 3, and
                // that goes to the parent.
                int unconsumedY = deltaY - scrolledDeltaY;
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, mScrollOffset)) {
                    event.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // mNestedOffsetY was just reset, so DOWN reaches WebView unshifted. The nested
                // scroll starts only after WebView has seen the event.
                result = super.onTouchEvent(event);
                mLastY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            default:
                result = super.onTouchEvent(event);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Ends the nested scroll only at the end of a gesture, so the parent stops
                    // expecting scroll events.
                    stopNestedScroll();
                }
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
