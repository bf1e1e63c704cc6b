/*
 * Connects LookBillDetailActivity's annotated fields to views found under a root view and sends
 * clicks on tvBack, tvEmptyBtn and imgBack to the activity's onClick. unbind later clears those
 * fields and listeners. The one-argument constructor uses the activity window's decor view as the
 * root, so it must run after the content view is set. Each required lookup fails with an exception
 * that carries the given description string when the id is absent.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Holds the target and the three clickable views so unbind can reach them after binding.
 */
public class LookBillDetailActivity_ViewBinding implements Unbinder {
  private LookBillDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvBackView;

  private View tvEmptyBtnView;

  private View imgBackView;

  public LookBillDetailActivity_ViewBinding(LookBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in a fixed order. A missing or wrongly typed view stops binding at that
   * point, leaving the later fields null.
   */
  public LookBillDetailActivity_ViewBinding(final LookBillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImgBillState = Utils.findRequiredViewAsType(source, R.id.imgBillState, "field 'mImgBillState'", ImageView.class);
    target.mTvBillState = Utils.findRequiredViewAsType(source, R.id.tvBillState, "field 'mTvBillState'", TextView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTvHeader'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.mLLCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'mLLCode'", LinearLayout.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'mTvCode'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'mTvEmail'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'mLlAddress'", LinearLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mLLPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'mLLPhone'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mLLBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'mLLBank'", LinearLayout.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'mTvBank'", TextView.class);
    target.mLlBankAccount = Utils.findRequiredViewAsType(source, R.id.llBankAccount, "field 'mLlBankAccount'", LinearLayout.class);
    target.mTvBankAccount = Utils.findRequiredViewAsType(source, R.id.tvBankAccount, "field 'mTvBankAccount'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    // tvBack is both a field and a click source, so it is found once untyped, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not call onClick
    // twice for one press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn gets the same lookup-then-cast treatment because onClick reads its text to decide
    // between close and retry.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack has no field in the activity, only a click handler, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so a second call throws "Bindings already cleared."
   * instead of clearing twice.
   */
  @Override
  public void unbind() {
    LookBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTvTitle = null;
    target.mImgBillState = null;
    target.mTvBillState = null;
    target.mTvHeader = null;
    target.mTvContent = null;
    target.mLLCode = null;
    target.mTvCode = null;
    target.mTvEmail = null;
    target.mLlAddress = null;
    target.mTvAddress = null;
    target.mLLPhone = null;
    target.mTvPhone = null;
    target.mLLBank = null;
    target.mTvBank = null;
    target.mLlBankAccount = null;
    target.mTvBankAccount = null;
    target.mTvDate = null;
    target.mNsContent = null;
    target.mTvBack = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
