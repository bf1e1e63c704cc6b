/*
 * A RecyclerView with a PagerSnapHelper attached, which tracks the position of the snapped page in
 * mCurrentPosition. A page change is detected in two ways: from the snapped view's adapter
 * position when scrolling goes idle, or when scrollToPosition is called. changePage then notifies
 * every page listener with the old and new positions. Touch-down reports the position held before
 * the gesture begins.
 */
package com.zaldatra.wskj.view.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按页滑动的 RecyclerView：每次停在一个条目上(PagerSnapHelper)，
 * 当前页改变时回调 OnPageChangedListener，按下时回调 PositionOnTouchDownListener。
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    public interface PositionOnTouchDownListener {
        void positionOnTouchDown(int oldPos);
    }

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    /**
     * Several page listeners can be registered. Adding the same one twice makes it fire twice.
     */
    private final List<OnPageChangedListener> mOnPageChangedListeners = new ArrayList<>();
    private PositionOnTouchDownListener mPositionOnTouchDownListener;
    /**
     * 当前页
     */
    private int mCurrentPosition = 0;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSnapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListeners.add(listener);
    }

    public void setPositionOnTouchDownListener(PositionOnTouchDownListener listener) {
        mPositionOnTouchDownListener = listener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fires before dispatching, so the listener sees the page as it was when the finger went
        // down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mPositionOnTouchDownListener != null) {
            mPositionOnTouchDownListener.positionOnTouchDown(mCurrentPosition);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the settled state is checked, so pages passed during a fling are not reported.
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            View snapView = mSnapHelper.findSnapView(getLayoutManager());
            if (snapView != null) {
                changePage(getChildAdapterPosition(snapView));
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Records the jump directly instead of waiting for a scroll to settle.
        changePage(position);
    }

    private void changePage(int newPosition) {
        // NO_POSITION occurs when the snapped view has no adapter position. A repeated position is
        // ignored, so listeners hear only real changes.
        if (newPosition == NO_POSITION || newPosition == mCurrentPosition) {
            return;
        }
        int oldPosition = mCurrentPosition;
        mCurrentPosition = newPosition;
        // Iterates over a copy, so a listener can add listeners during the callback without
        // disturbing the loop.
        for (OnPageChangedListener listener : new ArrayList<>(mOnPageChangedListeners)) {
            listener.OnPageChanged(oldPosition, newPosition);
        }
    }
}
