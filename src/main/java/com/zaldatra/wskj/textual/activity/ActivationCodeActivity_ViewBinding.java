/*
 * Connects ActivationCodeActivity's view fields to its layout and routes clicks on the submit
 * button and the back image to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the search root; the two-argument one looks up each id under the given
 * source view and fails when a required view is missing. The two clickable views are kept in
 * fields so unbind can remove their listeners later.
 */
package com.zaldatra.wskj.textual.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ActivationCodeActivity_ViewBinding implements Unbinder {
  private ActivationCodeActivity target;

  private View tvSubmitView;
  private View imgBackView;

  public ActivationCodeActivity_ViewBinding(ActivationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivationCodeActivity_ViewBinding(final ActivationCodeActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores clicks that come in right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTipLabel = Utils.findRequiredViewAsType(source, R.id.tvTipLabel, "field 'mTvTipLabel'", TextView.class);
    target.mTvTipInfo = Utils.findRequiredViewAsType(source, R.id.tvTipInfo, "field 'mTvTipInfo'", TextView.class);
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
    ActivationCodeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtCode = null;
    target.mTvSubmit = null;
    target.mTvTipLabel = null;
    target.mTvTipInfo = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
