/*
 * Wires the activation screen's views to its fields and routes taps on the activate view, the back
 * icon and the tip text to its single onClick method; unbind reverses all of it. The one-argument
 * constructor uses the window's decor view as the root in which the views are looked up. Each tap
 * goes through a debouncing listener that then calls onClick with the tapped view.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CSActivationActivity_ViewBinding implements Unbinder {
  private CSActivationActivity target;

  private View tvActiveView;
  private View imgBackView;
  private View tvTipView;

  public CSActivationActivity_ViewBinding(CSActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSActivationActivity_ViewBinding(final CSActivationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    // The activate view is looked up once and serves both as the mTvActive field and as a click
    // source, which is why its description names both for error messages.
    view = Utils.findRequiredView(source, R.id.tvActive, "field 'mTvActive' and method 'onClick'");
    target.mTvActive = Utils.castView(view, R.id.tvActive, "field 'mTvActive'", TextView.class);
    tvActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTip, "method 'onClick'");
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSActivationActivity target = this.target;
    // A second call to unbind fails here, because target is cleared on the first call before
    // anything else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtCode = null;
    target.mTvActive = null;

    // Clearing each listener drops its reference to the activity, so the stored views no longer
    // call back into it.
    tvActiveView.setOnClickListener(null);
    tvActiveView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
