/*
 * Lets touch dragging between pages be switched off at runtime. While mCanSwipe is false, both
 * touch hooks return false before ViewPager sees the event, so pages change only from code.
 */
package com.zaldatra.wskj.function.daibei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可控制是否滑动的ViewPager，禁止滑动时只能通过setCurrentItem切换
 */
public class NoSwipeViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts like a plain ViewPager until setCanSwipe(false) is called.
     */
    private boolean mCanSwipe = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSwipe(boolean canSwipe) {
        mCanSwipe = canSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when swiping is off the pager never intercepts and child views
        // keep the touch.
        return mCanSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mCanSwipe && super.onTouchEvent(ev);
    }
}
