/*
 * Reports a fragment's visibility changes through onFragmentShowStateChange. The fragment forwards
 * its setUserVisibleHint, onHiddenChanged, onResume and onPause callbacks here. isShow treats a
 * hidden fragment as not shown, and it uses the pager hint only once onResume has found a
 * ViewPager ancestor.
 */
package com.zaldatra.wskj.function.statistics.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public abstract class FragmentShowTimeRecorder {
    boolean showInViewPager = false;
    boolean isVisibleToUser = false;
    boolean isHide = false;
    boolean checkViewPager = false;

    /**
     * Reports the hint directly, even while the fragment is hidden.
     */
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        onFragmentShowStateChange(isVisibleToUser);
    }

    public final void onPause() {
        if (isShow()) {
            onFragmentShowStateChange(false);
        }
    }

    private boolean isShow() {
        if (isHide) return false;
        if (showInViewPager) return isVisibleToUser;
        return true;
    }

    public final void onHiddenChanged(boolean hidden) {
        isHide = hidden;
        onFragmentShowStateChange(isShow());
    }

    public final void onResume(View fragmentView) {
        // This must run before isShow so that the pager flag is set first.
        checkViewPager(fragmentView);
        if (isShow()) {
            onFragmentShowStateChange(true);
        }
    }

    private void checkViewPager(View fragmentView) {
        if(checkViewPager)return ;
        // A null view leaves the check pending, so it is retried on the next resume.
        if (fragmentView == null) return;
        ViewParent viewParent = fragmentView.getParent();
        while (viewParent != null) {
            if (viewParent instanceof ViewPager) {
                showInViewPager = true;
                break;
            }
            viewParent = viewParent.getParent();
        }
        checkViewPager=true;
    }


    protected abstract void onFragmentShowStateChange(boolean show);
}
