/*
 * Moves its content down by an offset kept as negative scrollY: offset 0 shows the content at the
 * top, and mMaxOffset, half the view height, is the starting position. Interception hands vertical
 * drags to the panel when it should move, onTouchEvent follows the finger within 0..mMaxOffset,
 * and on release a Scroller animates to whichever end is nearer, driven by computeScroll.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 可上下拖动的面板布局(如材料题下方的小题区域)：内容初始从布局一半高度处开始显示，
 * 竖直拖动可把内容拉到顶部(展开)或推回下方，松手后停在最近的位置。
 * 背景默认为半透明黑色，调用方可通过 getBackground() 调整透明度。
 */
public class ScrollLayoutVertical extends FrameLayout {

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * 内容下移的最大距离(初始位置)
     */
    private int mMaxOffset;
    /**
     * Only the first size change positions the content; later changes update mMaxOffset but keep
     * the current scroll.
     */
    private boolean mOffsetInited = false;
    private float mDownY;
    private float mDownX;
    private float mLastY;
    private boolean mDragging;

    public ScrollLayoutVertical(Context context) {
        this(context, null);
    }

    public ScrollLayoutVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayoutVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.parseColor("#80000000")));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height 1200 gives mMaxOffset 600, so the content starts 600px down.
        mMaxOffset = h / 2;
        if (!mOffsetInited) {
            mOffsetInited = true;
            scrollTo(0, -mMaxOffset);
        }
    }

    /**
     * 当前内容下移距离
     */
    private int getOffset() {
        return -getScrollY();
    }

    private boolean canChildScrollUp() {
        if (getChildCount() == 0) {
            return false;
        }
        return canScrollUp(getChildAt(0));
    }

    private boolean canScrollUp(View view) {
        // Checks the view and every visible descendant, so a nested list not at its top keeps a
        // downward drag for itself.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                // Stopping a running settle lets the finger catch the panel mid-animation.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                // Only clearly vertical moves beyond the touch slop are considered; other gestures
                // stay with the children because this returns false.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // 未完全展开时上推、或在顶部且内容不可再上滚时下拉：由面板处理
                    if ((dy < 0 && getOffset() > 0) || (dy > 0 && !canChildScrollUp())) {
                        mDragging = true;
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 点击到内容以外的空白区域不处理
                return ev.getY() >= getOffset();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Clamped so the content never goes above the top or below the start: with max
                // 600, offset 590 and dy 30 it stops at 600.
                int offset = (int) Math.max(0, Math.min(mMaxOffset, getOffset() + dy));
                scrollTo(0, -offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Settles to the nearer end: with max 600, offset 350 goes to 600 and 250 goes
                // back to 0. The delta runs from scrollY to -target, e.g. -350 to -600 is -250.
                int target = getOffset() > mMaxOffset / 2 ? mMaxOffset : 0;
                mScroller.startScroll(0, getScrollY(), 0, -target - getScrollY());
                invalidate();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's next position and asks for another draw until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}
