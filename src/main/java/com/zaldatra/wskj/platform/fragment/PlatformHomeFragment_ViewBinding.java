/*
 * Looks up the home fragment's header, search bar, tab strip and pager views inside the inflated
 * root, stores them in the fragment's fields, and routes taps on five of them to the fragment's
 * single onClick. The constructor needs the inflated layout, because every lookup is required and
 * throws an exception naming the field when an id is missing or the view has the wrong type. The
 * five clickable views are also kept here so unbind can remove their listeners after clearing the
 * fragment's fields. Unbind works once; a second call throws.
 */
package com.zaldatra.wskj.platform.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.wx.common.view.ArcBackgroundView;

import me.grantland.widget.AutofitTextView;

public class PlatformHomeFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind sets it to null, and that null is how a repeated unbind call is
   * detected.
   */
  private PlatformHomeFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners, since unbind nulls the
   * fragment's own fields first and cannot reach the views through them.
   */
  private View imgTopCartView;
  private View tvTopCartNumView;
  private View tvSearchView;
  private View imgOnlineView;
  private View imgScanView;

  public PlatformHomeFragment_ViewBinding(final PlatformHomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what the exception reports if the id is absent. Finding and
    // casting in two steps lets one view both fill the field and get the click listener.
    view = Utils.findRequiredView(source, R.id.imgTopCart, "field 'mImgTopCart' and method 'onClick'");
    target.mImgTopCart = Utils.castView(view, R.id.imgTopCart, "field 'mImgTopCart'", ImageView.class);
    imgTopCartView = view;
    // Every listener forwards to the same onClick, which must tell the sources apart by view id.
    // The debouncing base drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTopCartNum, "field 'mTvTopCartNum' and method 'onClick'");
    target.mTvTopCartNum = Utils.castView(view, R.id.tvTopCartNum, "field 'mTvTopCartNum'", AutofitTextView.class);
    tvTopCartNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOnline, "field 'mImgOnline' and method 'onClick'");
    target.mImgOnline = Utils.castView(view, R.id.imgOnline, "field 'mImgOnline'", ImageView.class);
    imgOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgScan, "field 'mImgScan' and method 'onClick'");
    target.mImgScan = Utils.castView(view, R.id.imgScan, "field 'mImgScan'", ImageView.class);
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only and get no listener, so unbind has nothing to detach
    // for them.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mViewTopBg = Utils.findRequiredViewAsType(source, R.id.viewTopBg, "field 'mViewTopBg'", ArcBackgroundView.class);
    target.mViewStatue = Utils.findRequiredView(source, R.id.viewStatue, "field 'mViewStatue'");
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewTabLine = Utils.findRequiredView(source, R.id.viewTabLine, "field 'mViewTabLine'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLLSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'mLLSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlatformHomeFragment target = this.target;
    // Reading and clearing target before any other work makes a second call fail here, before it
    // touches any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTopCart = null;
    target.mTvTopCartNum = null;
    target.mTvSearch = null;
    target.mImgOnline = null;
    target.mImgScan = null;
    target.mLlTop = null;
    target.mViewTopBg = null;
    target.mViewStatue = null;
    target.mRlTab = null;
    target.mTabLayout = null;
    target.mViewTabLine = null;
    target.mViewPager = null;
    target.mLLSearch = null;

    // Removing each listener drops the anonymous object that still references the fragment, so the
    // view no longer keeps it reachable.
    imgTopCartView.setOnClickListener(null);
    imgTopCartView = null;
    tvTopCartNumView.setOnClickListener(null);
    tvTopCartNumView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    imgOnlineView.setOnClickListener(null);
    imgOnlineView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
