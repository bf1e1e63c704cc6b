/*
 * Binds MyOrderActivity's view pager, tab strip and title into its fields, and routes debounced
 * back-icon clicks to the activity's onClick. unbind undoes both and throws if run twice.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * Binds MyOrderActivity's views by id. Clicks on imgBack go to target.onClick.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View viewImgBack;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view is the search root, so every id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The layout id is spelled tablayout in lower case, unlike the field; renaming the id in the
    // layout makes this lookup throw IllegalStateException.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled viewImgBack below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
