/*
 * Binds a BalanceWithdrawalActivity layout, filling eleven activity fields for the title bar, the
 * account, amount and tip views, and the money input. Three views, imgBack, tvWithdrawal and
 * imgEdit, get no activity field; they are bound only so their clicks reach the activity's shared
 * onClick(View). unbind reverses the binding once, clearing the fields and removing those three
 * listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BalanceWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a null here makes a second unbind throw.
   */
  private BalanceWithdrawalActivity target;

  /**
   * These three views exist only in this class, so unbind needs them here to detach the click
   * listeners it attached.
   */
  private View imgBackView;
  private View tvWithdrawalView;
  private View imgEditView;

  /**
   * Looks up views under the window's decor view, which holds them only after the content view is
   * set; otherwise the required lookups throw.
   */
  public BalanceWithdrawalActivity_ViewBinding(BalanceWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceWithdrawalActivity_ViewBinding(final BalanceWithdrawalActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Untyped lookup, so the field receives a plain View without a cast check.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRlAlipayBg = Utils.findRequiredViewAsType(source, R.id.rlAlipayBg, "field 'mRlAlipayBg'", RelativeLayout.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'mImgLogo'", ImageView.class);
    // Each typed lookup throws IllegalStateException if the id is missing or the view is not the
    // named class, so a layout change must keep id and type in step.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'mEtMoney'", EditText.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'mTvAccount'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvChangeTip = Utils.findRequiredViewAsType(source, R.id.tvChangeTip, "field 'mTvChangeTip'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'mTvAllMoney'", TextView.class);
    target.mLlTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'mLlTip'", LinearLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    View view;
    // From here on, views are looked up only for their clicks; each one is kept in a local
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdrawal, "method 'onClick'");
    tvWithdrawalView = view;
    // Debounced, so a fast double tap on the withdrawal view reaches onClick once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEdit, "method 'onClick'");
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceWithdrawalActivity target = this.target;
    // target is cleared just after this check, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRlAlipayBg = null;
    target.mImgLogo = null;
    target.mEtMoney = null;
    target.mTvAccount = null;
    target.mTvName = null;
    target.mTvChangeTip = null;
    target.mTvAllMoney = null;
    target.mLlTip = null;
    target.mTvTip = null;

    // The anonymous listeners hold the activity, so each is removed before the view reference is
    // dropped to keep the views from holding it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
  }
}
