/*
 * Binds the coupon screen's title, a SlidingTabLayout and a ViewPager to fields on its activity,
 * and forwards taps on the back image to the activity's onClick. The back image has no field and
 * is held only in a private handle, so that unbind can remove its listener after clearing the
 * three fields. Binding requires an already inflated layout. unbind can run only once.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class BQMyCouponActivity_ViewBinding implements Unbinder {
  private BQMyCouponActivity target;

  private View viewImgBack;

  public BQMyCouponActivity_ViewBinding(BQMyCouponActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BQMyCouponActivity_ViewBinding(final BQMyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The id here is lowercase tablayout, unlike the field name. A layout that lacks it makes this
    // lookup throw.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQMyCouponActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener releases the activity's reference from the back image.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
