/*
 * Binds a MyCouponActivity's title, SlidingTabLayout and ViewPager into its fields and forwards
 * clicks on the back icon to its onClick. unbind may run once; it nulls the three fields and
 * removes that one listener.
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
 * Binds MyCouponActivity's views by id. Clicks on imgBack go to target.onClick.
 */
public class MyCouponActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private MyCouponActivity target;

  /**
   * The back icon has no activity field, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View viewImgBack;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // The decor view root requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The tab layout's id is the lower-case tablayout; a lookup with a mismatched id throws
    // IllegalStateException.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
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
    MyCouponActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
