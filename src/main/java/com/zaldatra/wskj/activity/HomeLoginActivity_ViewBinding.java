package com.zaldatra.wskj.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * Binds HomeLoginActivity's views by id. Clicks on imgClose, tvAgreement, imgQQ, imgWeixin,
 * imgWeibo go to target.onClick.
 */
public class HomeLoginActivity_ViewBinding implements Unbinder {
  private HomeLoginActivity target;

  private View viewImgClose;

  private View viewTvAgreement;

  private View viewImgQQ;

  private View viewImgWeixin;

  private View viewImgWeibo;

  public HomeLoginActivity_ViewBinding(HomeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeLoginActivity_ViewBinding(final HomeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQQ, "method 'onClick'");
    viewImgQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeixin, "method 'onClick'");
    viewImgWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeibo, "method 'onClick'");
    viewImgWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewImgQQ.setOnClickListener(null);
    viewImgQQ = null;
    viewImgWeixin.setOnClickListener(null);
    viewImgWeixin = null;
    viewImgWeibo.setOnClickListener(null);
    viewImgWeibo = null;
  }
}
