/*
 * Vertical LinearLayout that works as a bottom drawer by moving itself with translationY, between
 * 0 (fully raised) and its height minus the visible length (collapsed). onInterceptTouchEvent uses
 * the finger's raw travel to decide whether a vertical drag belongs to the drawer or to scrolling
 * children. Once the drawer claims a gesture, onTouchEvent moves it by each move's delta and on
 * release animates to the nearer end. mOffsetInited makes the first known height collapse the
 * drawer, whether setVisibleLength or onSizeChanged sees that height first.
 */
package com.zaldatra.wskj.brushquestions.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 底部抽屉布局(材料题的小题区域)：布局高度由调用方设为最大高度，收起时只露出底部
 * setVisibleLength 给出的高度；竖直拖动可把抽屉拉起到全部高度或推回，松手后停在最近的一端。
 */
public class SlidingDrawerLayout extends LinearLayout {

    /**
     * Minimum finger travel in pixels before a move counts as a drag.
     */
    private final int mTouchSlop;
    /**
     * 收起时露出的高度
     */
    private int mVisibleLength;
    /**
     * False until the collapsed offset has been applied for the current visible length; after
     * that, size changes only clamp the existing offset.
     */
    private boolean mOffsetInited = false;
    /**
     * Raw screen position at ACTION_DOWN; the slop test measures total travel from here.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Y already applied to the drawer, so each move adds only its own delta.
     */
    private float mLastY;

    public SlidingDrawerLayout(Context context) {
        this(context, null);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Before layout (height 0) this only records the length and leaves the collapse to
     * onSizeChanged; once laid out it collapses at once. With height 800 and visible length 200,
     * translationY becomes 600.
     */
    public void setVisibleLength(int visibleLength) {
        mVisibleLength = visibleLength;
        mOffsetInited = false;
        if (getHeight() > 0) {
            mOffsetInited = true;
            setTranslationY(getMaxOffset());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mOffsetInited) {
            mOffsetInited = true;
            setTranslationY(getMaxOffset());
        } else {
            // A raised or half-raised drawer stays where it is, but is pulled back into range if
            // the new height lowers the maximum, e.g. offset 600 with a new maximum of 400 becomes
            // 400.
            setTranslationY(Math.min(getTranslationY(), getMaxOffset()));
        }
    }

    /**
     * 抽屉下移的最大距离(收起位置)
     */
    private int getMaxOffset() {
        // Clamped at 0 so a visible length larger than the height never yields a negative offset
        // that would lift the drawer above its layout position.
        return Math.max(0, getHeight() - mVisibleLength);
    }

    /**
     * Recurses into visible descendants because the scrolling view may sit inside plain
     * containers; direction -1 asks whether content can still scroll toward its top.
     */
    private boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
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
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mLastY = mDownY;
                // Stops a running settle animation so the new gesture starts from the drawer's
                // current position.
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                float dx = ev.getRawX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // 未完全拉起时上推、或内容已在顶部时下拉：由抽屉处理
                    boolean canScroll = false;
                    for (int i = 0; i < getChildCount(); i++) {
                        canScroll |= canScrollUp(getChildAt(i));
                    }
                    if ((dy < 0 && getTranslationY() > 0) || (dy > 0 && !canScroll)) {
                        // Resets the baseline so onTouchEvent does not apply the distance already
                        // travelled inside the slop as one jump.
                        mLastY = ev.getRawY();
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
                // Claiming the down lets the drawer receive the following moves when no child
                // consumed the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Clamped between 0 and the collapsed offset so a drag never pushes the drawer
                // past either end.
                setTranslationY(Math.max(0, Math.min(getMaxOffset(), getTranslationY() + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int maxOffset = getMaxOffset();
                // Snaps to the nearer end over 200 ms: with a maximum of 600, releasing at 350
                // animates to 600 (collapsed) and releasing at 250 animates to 0 (raised).
                animate().translationY(getTranslationY() > maxOffset / 2f ? maxOffset : 0).setDuration(200).start();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
