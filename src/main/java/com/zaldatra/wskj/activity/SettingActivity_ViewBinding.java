/*
 * Binds SettingActivity's title, cache and version labels, logout text and title divider. Taps on
 * five views go to the activity's one onClick: logout, back, the cache row, the version row and
 * the about-us row. The clickable views are kept in private fields, so unbind can detach them
 * after clearing the activity's own references. unbind throws on a second call.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewTvLogout;

  private View viewImgBack;

  private View viewLlCache;

  private View viewLlVersion;

  private View viewLlAboutUs;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // mTvCache and mTvVersion are display-only here. Taps are registered on llCache and llVersion
    // instead.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'mTvCache'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tvLogout, "field 'mTvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No type is given, so any View at viewTitleLine is accepted.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row containers have no activity field, so these private fields are the only handles
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.llCache, "method 'onClick'");
    viewLlCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVersion, "method 'onClick'");
    viewLlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutUs, "method 'onClick'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws if unbind already ran, since target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCache = null;
    target.mTvVersion = null;
    target.mTvLogout = null;
    target.mViewTitleLine = null;

    // Listeners are removed one view at a time, which needs every private view field to be
    // non-null, as the constructor guarantees.
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlCache.setOnClickListener(null);
    viewLlCache = null;
    viewLlVersion.setOnClickListener(null);
    viewLlVersion = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
  }
}
