/*
 * Binds HomepageChildTabFragment's tab row, tab strip and pager fields to the views with ids
 * rlTab, tablayout and viewPager, failing if any is missing or has another type. unbind nulls
 * those fields and can run only once per binding.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class HomepageChildTabFragment_ViewBinding implements Unbinder {
  private HomepageChildTabFragment target;

  public HomepageChildTabFragment_ViewBinding(HomepageChildTabFragment target, View source) {
    this.target = target;

    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomepageChildTabFragment target = this.target;
    // A second unbind call throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTab = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
