/*
 * Wires the settings screen to its layout by filling five activity view fields with required
 * views. Five tappable areas (logout, back, version, clear and about) each forward to the
 * activity's onClick(View) through a debouncing listener. The clicked view is passed through
 * unchanged, so onClick must branch on its id. The binding has to be built after the content view
 * exists. unbind() is valid exactly once: it clears the activity fields and then detaches every
 * listener.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQSettingActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(), so a second unbind() finds null and throws
   * IllegalStateException instead of touching views again.
   */
  private BQSettingActivity target;

  private View tvLoginOutView;

  private View imgBackView;

  /**
   * llVersion, llClear and llAboutUs are held only by these fields, because the activity has no
   * field for them.
   */
  private View llVersionView;

  private View llClearView;

  private View llAboutUsView;

  public BQSettingActivity_ViewBinding(BQSettingActivity target) {
    // The one-argument form roots the search at the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BQSettingActivity_ViewBinding(final BQSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView does no type check, which matches the activity field being a plain View.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", TextView.class);
    // The description names both the field and the method, so the exception for a missing
    // tvLoginOut id says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "field 'mTvLoginOut' and method 'onClick'");
    target.mTvLoginOut = Utils.castView(view, R.id.tvLoginOut, "field 'mTvLoginOut'", TextView.class);
    tvLoginOutView = view;
    // The anonymous listener captures the final target parameter, so it keeps the activity
    // reachable from the view until unbind() replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three row views are bound for clicks only, with no cast, so each can be any View
    // subclass in the layout.
    view = Utils.findRequiredView(source, R.id.llVersion, "method 'onClick'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClear, "method 'onClick'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutUs, "method 'onClick'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitleLine = null;
    target.mTvTitle = null;
    target.mTvVersion = null;
    target.mTvLoginOut = null;
    target.mTvCache = null;

    // Clearing each listener drops the captured activity reference held by the view. Nulling the
    // stored field afterwards leaves this binding holding no views.
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
  }
}
