/*
 * Forwards every scroll change to registered listeners and tracks a scroll state: TOUCH_SCROLL
 * while a finger moves the content, FLING for scrolling after release or without touch, and IDLE
 * once scrollY stops changing. Idle is found by a posted check that compares scrollY with the
 * value saved 80 ms earlier and re-posts itself while it differs.
 */
package com.zaldatra.wskj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可监听滚动位置与滚动状态(手指滚动、惯性滑动、停止)的 NestedScrollView。
 */
public class NewNestedScrollView extends NestedScrollView {

    public enum ScrollState {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface AddScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);

        void onScrollState(ScrollState scrollState);
    }

    /**
     * 停止判定间隔
     */
    private static final long IDLE_CHECK_DELAY = 80;

    private final List<AddScrollChangeListener> mListeners = new ArrayList<>();
    private ScrollState mScrollState = ScrollState.IDLE;
    private boolean mTouching;
    private int mLastCheckY;

    /**
     * With a finger down it ends without re-posting; release posts it again. Example: saved 400,
     * check sees 520 and re-posts, next check sees 520 again and reports IDLE.
     */
    private final Runnable mIdleCheck = new Runnable() {
        @Override
        public void run() {
            if (mTouching) {
                return;
            }
            if (getScrollY() == mLastCheckY) {
                setScrollState(ScrollState.IDLE);
            } else {
                mLastCheckY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public NewNestedScrollView(Context context) {
        super(context);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addScrollChangeListener(AddScrollChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                // A release after a touch scroll is reported as FLING even if no fling follows;
                // the idle check then moves it to IDLE.
                if (mScrollState == ScrollState.TOUCH_SCROLL) {
                    setScrollState(ScrollState.FLING);
                }
                // Starts the idle check from the release position, replacing any pending one.
                mLastCheckY = getScrollY();
                removeCallbacks(mIdleCheck);
                postDelayed(mIdleCheck, IDLE_CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (AddScrollChangeListener listener : mListeners) {
            listener.onScrollChange(l, t, oldl, oldt);
        }
        // Scroll changes with no finger down, such as a fling or scrollTo, move IDLE to FLING and
        // restart the 80 ms check from position t.
        if (mTouching) {
            setScrollState(ScrollState.TOUCH_SCROLL);
        } else {
            if (mScrollState == ScrollState.IDLE) {
                setScrollState(ScrollState.FLING);
            }
            mLastCheckY = t;
            removeCallbacks(mIdleCheck);
            postDelayed(mIdleCheck, IDLE_CHECK_DELAY);
        }
    }

    private void setScrollState(ScrollState state) {
        // Listeners hear only real transitions, never the same state twice in a row.
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (AddScrollChangeListener listener : mListeners) {
            listener.onScrollState(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending idle check so it does not run after the view leaves the window.
        removeCallbacks(mIdleCheck);
    }
}
