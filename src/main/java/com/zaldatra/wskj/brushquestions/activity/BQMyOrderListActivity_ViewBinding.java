/*
 * Connects BQMyOrderListActivity to its layout. It fills four activity fields: the tab strip, the
 * pager, the title and the imgHasMore image. Only imgBack gets a click listener, which forwards to
 * the activity's onClick. unbind nulls the four fields and detaches that one listener.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQMyOrderListActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQMyOrderListActivity_ViewBinding implements Unbinder {
  private BQMyOrderListActivity target;

  /**
   * The only clickable view in this binding; it is kept so unbind can remove its listener.
   */
  private View imgBackView;

  public BQMyOrderListActivity_ViewBinding(BQMyOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQMyOrderListActivity_ViewBinding(final BQMyOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // imgHasMore is bound as a field only; no click listener is attached to it here.
    target.mImgHasMore = Utils.findRequiredViewAsType(source, R.id.imgHasMore, "field 'mImgHasMore'", ImageView.class);
    // Because no field is set for imgBack, imgBackView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQMyOrderListActivity target = this.target;
    // A repeated unbind throws instead of touching the already-cleared imgBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mImgHasMore = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
