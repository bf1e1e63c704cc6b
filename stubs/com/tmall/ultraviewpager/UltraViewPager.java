// Stand-in for com.tmall.ultraviewpager.UltraViewPager (served only for the old support library): a
// banner that holds a ViewPager, can loop its pages endlessly and turn them on a timer.
// getViewPager().getAdapter() answers the caller's adapter, so an indicator counts the real pages;
// the pager positions are then that count times a large factor and are taken modulo the count.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {

    /** How many rounds of the real pages the looping adapter offers. */
    private static final int LOOP_ROUNDS = 400;

    private final LoopViewPager mViewPager;
    private PagerAdapter mAdapter;
    private boolean mInfiniteLoop;
    private int mAutoScrollInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mAutoScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = realCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (!mInfiniteLoop && next >= count) {
                    next = 0;
                }
                mViewPager.setCurrentItem(next, next != 0 || mInfiniteLoop);
            }
            scheduleAutoScroll();
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new LoopViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        applyAdapter();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        if (mInfiniteLoop != infiniteLoop) {
            mInfiniteLoop = infiniteLoop;
            applyAdapter();
        }
    }

    /** Position in the caller's adapter. */
    public int getCurrentItem() {
        int count = realCount();
        return count == 0 ? 0 : mViewPager.getCurrentItem() % count;
    }

    public void setAutoScroll(int intervalInMillis) {
        mAutoScrollInterval = intervalInMillis;
        scheduleAutoScroll();
    }

    public void disableAutoScroll() {
        mAutoScrollInterval = 0;
        mHandler.removeCallbacks(mAutoScrollTask);
    }

    private void applyAdapter() {
        int current = getCurrentItem();
        if (mAdapter == null) {
            mViewPager.setAdapter(null);
            return;
        }
        if (mInfiniteLoop && realCount() > 1) {
            mViewPager.setAdapter(new LoopAdapter(mAdapter));
            mViewPager.setCurrentItem(realCount() * (LOOP_ROUNDS / 2) + current, false);
        } else {
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(Math.min(current, Math.max(0, realCount() - 1)), false);
        }
    }

    private int realCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void scheduleAutoScroll() {
        mHandler.removeCallbacks(mAutoScrollTask);
        if (mAutoScrollInterval > 0 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoScrollTask, mAutoScrollInterval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // the timer waits while a finger is on the banner
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoScrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mAutoScrollTask);
    }

    /** The inner pager; its getAdapter() answers the caller's adapter. */
    private class LoopViewPager extends ViewPager {

        LoopViewPager(Context context) {
            super(context);
        }

        /**
         * Unlike androidx ViewPager, whose getAdapter() returns the adapter last passed to
         * setAdapter(), this override returns the caller's adapter even while the pager holds a
         * LoopAdapter. A looping pager therefore reports the real page count, not that count times
         * LOOP_ROUNDS.
         */
        @Override
        public PagerAdapter getAdapter() {
            return mAdapter;
        }
    }

    /** Repeats the pages of an adapter LOOP_ROUNDS times. */
    private static class LoopAdapter extends PagerAdapter {

        private final PagerAdapter mInner;

        LoopAdapter(PagerAdapter inner) {
            mInner = inner;
            mInner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = mInner.getItemPosition(object);
            return position < 0 ? position : POSITION_UNCHANGED;
        }

        @Override
        public int getCount() {
            return mInner.getCount() * LOOP_ROUNDS;
        }

        private int real(int position) {
            int count = mInner.getCount();
            return count == 0 ? 0 : position % count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return mInner.isViewFromObject(view, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return mInner.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mInner.destroyItem(container, real(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mInner.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mInner.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mInner.setPrimaryItem(container, real(position), object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mInner.getPageTitle(real(position));
        }

        @Override
        public float getPageWidth(int position) {
            return mInner.getPageWidth(real(position));
        }
    }
}
