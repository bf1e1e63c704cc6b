/*
 * Connects an IdentityInfoActivity to its views. The constructor looks up required views by id
 * under the given root, or under the window's decor view when no root is given, and stores them in
 * the activity's fields. Taps on tvUse and imgBack go to the activity's onClick through debouncing
 * listeners. unbind nulls those fields and detaches the listeners, and it may run only once.
 */
package com.zaldatra.wskj.function.identity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class IdentityInfoActivity_ViewBinding implements Unbinder {

  private IdentityInfoActivity target;

  private View tvUseView;
  private View imgBackView;

  public IdentityInfoActivity_ViewBinding(IdentityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityInfoActivity_ViewBinding(final IdentityInfoActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'mLlBg'", LinearLayout.class);
    target.mImgLabel = Utils.findRequiredViewAsType(source, R.id.imgLabel, "field 'mImgLabel'", ImageView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTvLabel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvUse, "field 'mTvUse' and method 'onClick'");
    target.mTvUse = Utils.castView(view, R.id.tvUse, "field 'mTvUse'", TextView.class);
    // Kept so unbind can detach the listener without going through the activity's field.
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack is looked up only for its click handler, and no activity field receives it, so this
    // local reference is the only way to detach it later.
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
    IdentityInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind call hits the IllegalStateException above.
    this.target = null;

    target.mTvTitle = null;
    target.mLlBg = null;
    target.mImgLabel = null;
    target.mTvLabel = null;
    target.mTvUse = null;

    tvUseView.setOnClickListener(null);
    tvUseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
