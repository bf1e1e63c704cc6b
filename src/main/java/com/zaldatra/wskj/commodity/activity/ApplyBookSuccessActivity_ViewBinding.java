/*
 * Binds the title view of the confirmation screen and routes tvBack clicks to the activity's
 * onClick through a debouncing listener. tvBack is kept only in this class, for unbind. unbind
 * clears the field and detaches the listener, and throws if the bindings are already cleared.
 */
package com.zaldatra.wskj.commodity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.wx.common.view.CustomTitleView;

public class ApplyBookSuccessActivity_ViewBinding implements Unbinder {
  private ApplyBookSuccessActivity target;

  private View tvBackView;

  public ApplyBookSuccessActivity_ViewBinding(ApplyBookSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBookSuccessActivity_ViewBinding(final ApplyBookSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", CustomTitleView.class);
    // tvBack has no field on the activity; it is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyBookSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
