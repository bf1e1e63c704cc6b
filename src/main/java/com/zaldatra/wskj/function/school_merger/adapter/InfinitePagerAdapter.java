/*
 * Makes a finite PagerAdapter appear endless by reporting Integer.MAX_VALUE pages and mapping each
 * page position back onto the wrapped adapter with the remainder of dividing by its count. View
 * matching, creating and destroying are all delegated, so the wrapped adapter still owns its
 * views.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class InfinitePagerAdapter extends PagerAdapter {

    private PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // The pager can scroll forward practically without end; the caller usually starts near the
        // middle to allow swiping backwards as well.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 将无限的位置映射到被包装adapter的真实位置
        position = position % adapter.getCount();
        return adapter.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same mapping as instantiateItem, so a page is destroyed by the wrapped adapter at
        // the position it was created for. Example: with 3 real pages, position 7 maps to 1. A
        // wrapped count of 0 would throw ArithmeticException here.
        position = position % adapter.getCount();
        adapter.destroyItem(container, position, object);
    }

}
