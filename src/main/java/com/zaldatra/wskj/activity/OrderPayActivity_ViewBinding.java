/*
 * Hooks OrderPayActivity up to its order payment layout. Twenty views are looked up and stored in
 * the activity's fields. Seven views get debounced listeners that all pass the clicked view to the
 * activity's onClick. Two clickable views, tvPay and rlAddress, are also fields, while imgBack and
 * the weixin, alipay, benefit and coupon rows are bound for clicks only. unbind runs once, nulling
 * the twenty fields and then detaching the seven listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds OrderPayActivity's views by id. Clicks on tvPay, rlAddress, imgBack, rlWeixin, rlAlipay,
 * rlBenefit, rlCoupon go to target.onClick.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null state marks the binding as released.
   */
  private OrderPayActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can clear its listener.
   */
  private View viewTvPay;

  private View viewRlAddress;

  private View viewImgBack;

  private View viewRlWeixin;

  private View viewRlAlipay;

  private View viewRlBenefit;

  private View viewRlCoupon;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in the order written. The first missing or mistyped view throws, and every field
    // after it stays unassigned.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'mTvDefault'", TextView.class);
    // The two payment icons are fields only; their clicks are bound on the rlWeixin and rlAlipay
    // rows instead.
    target.mImgWX = Utils.findRequiredViewAsType(source, R.id.imgWX, "field 'mImgWX'", ImageView.class);
    target.mImgAli = Utils.findRequiredViewAsType(source, R.id.imgAli, "field 'mImgAli'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'mTvOrderPrice'", TextView.class);
    target.mTvFare = Utils.findRequiredViewAsType(source, R.id.tvFare, "field 'mTvFare'", TextView.class);
    // The field mTvPayPrice takes the view with id tvPrice. The exception text uses the field's
    // name, so a missing tvPrice is reported as mTvPayPrice.
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPayPrice'", TextView.class);
    // tvPay is both a field and a click source, so it is fetched untyped, cast for the field and
    // kept as viewTvPay.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tvPay, "field 'mTvPay'", TextView.class);
    viewTvPay = view;
    // Debounced: a tap arriving while an earlier debounced click is still pending is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAdEmpty = Utils.findRequiredViewAsType(source, R.id.tvAdEmpty, "field 'mTvAdEmpty'", TextView.class);
    target.mRlAdInfo = Utils.findRequiredViewAsType(source, R.id.rlAdInfo, "field 'mRlAdInfo'", RelativeLayout.class);
    target.mTvBenefit = Utils.findRequiredViewAsType(source, R.id.tvBenefit, "field 'mTvBenefit'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mTvCoupon'", TextView.class);
    target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tvDiscountMoney, "field 'mTvDiscountMoney'", TextView.class);
    target.mRlDiscount = Utils.findRequiredViewAsType(source, R.id.rlDiscount, "field 'mRlDiscount'", RelativeLayout.class);
    // rlAddress follows the same pattern as tvPay: it is a typed field, a click source and a held
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rlAddress, "field 'mRlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlFare = Utils.findRequiredViewAsType(source, R.id.rlFare, "field 'mRlFare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The payment method rows have no fields; the activity sees them only as the view passed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.rlWeixin, "method 'onClick'");
    viewRlWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAlipay, "method 'onClick'");
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBenefit and rlCoupon are click-only; their text values live in mTvBenefit and mTvCoupon.
    view = Utils.findRequiredView(source, R.id.rlBenefit, "method 'onClick'");
    viewRlBenefit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCoupon, "method 'onClick'");
    viewRlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A repeated unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on these activity fields are null, so any later use of them would throw
    // NullPointerException.
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvDefault = null;
    target.mImgWX = null;
    target.mImgAli = null;
    target.mRecyclerView = null;
    target.mTvOrderPrice = null;
    target.mTvFare = null;
    target.mTvPayPrice = null;
    target.mTvPay = null;
    target.mTvAdEmpty = null;
    target.mRlAdInfo = null;
    target.mTvBenefit = null;
    target.mTvCoupon = null;
    target.mTvDiscountMoney = null;
    target.mRlDiscount = null;
    target.mRlAddress = null;
    target.mRlFare = null;

    // Detaching the listeners drops the views' references to the captured activity.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlWeixin.setOnClickListener(null);
    viewRlWeixin = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlBenefit.setOnClickListener(null);
    viewRlBenefit = null;
    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
  }
}
