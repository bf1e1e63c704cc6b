/*
 * Binds the pay-order activity's views by resource id and routes clicks on eight views to the
 * activity's single onClick method, then undoes both on unbind. The constructor looks up each view
 * in the source tree and stores typed references in the activity's fields. It also keeps each
 * clickable view in a field of its own, so unbind can clear that view's listener. Construction
 * must happen before the activity touches any bound field, and unbind may run only once, because a
 * second call throws.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Holds the activity only until unbind; a null target is what marks the bindings as already
 * cleared.
 */
public class BQOrderPayActivity_ViewBinding implements Unbinder {
  private BQOrderPayActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; each field is named
   * after its id number and gets exactly one setOnClickListener call in the constructor.
   */
  private View view2131298032;

  private View view2131297718;

  private View view2131298556;

  private View view2131297545;

  private View view2131298047;

  private View view2131298522;

  private View view2131298544;

  private View view2131298736;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public BQOrderPayActivity_ViewBinding(BQOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQOrderPayActivity_ViewBinding(final BQOrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source; the quoted text names the
    // field or method in that exception's message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // A view that is both a field and a click target is fetched untyped first and then cast, so
    // one reference serves the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rlAddress, "field 'mRlAddress'", RelativeLayout.class);
    view2131298032 = view;
    // The debouncing listener ignores a click that comes right after another. Each listener
    // forwards the clicked view, so the activity's onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAdEmpty = Utils.findRequiredViewAsType(source, R.id.tvAdEmpty, "field 'mTvAdEmpty'", TextView.class);
    target.mRlAdInfo = Utils.findRequiredViewAsType(source, R.id.rlAdInfo, "field 'mRlAdInfo'", RelativeLayout.class);
    target.mTvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'mTvDefault'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'mTvOrderPrice'", TextView.class);
    target.mRlFare = Utils.findRequiredViewAsType(source, R.id.rlFare, "field 'mRlFare'", RelativeLayout.class);
    target.mTvFare = Utils.findRequiredViewAsType(source, R.id.tvFare, "field 'mTvFare'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mTvCoupon'", TextView.class);
    target.mTvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tvNoCoupon, "field 'mTvNoCoupon'", TextView.class);
    target.mImgAli = Utils.findRequiredViewAsType(source, R.id.imgAli, "field 'mImgAli'", ImageView.class);
    target.mImgWX = Utils.findRequiredViewAsType(source, R.id.imgWX, "field 'mImgWX'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAdd, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = Utils.castView(view, R.id.llAdd, "field 'mLlAdd'", LinearLayout.class);
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'mImgSelect'", ImageView.class);
    target.mTvAddName = Utils.findRequiredViewAsType(source, R.id.tvAddName, "field 'mTvAddName'", TextView.class);
    target.mTvAddPrice = Utils.findRequiredViewAsType(source, R.id.tvAddPrice, "field 'mTvAddPrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    view2131298556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the coupon, payment option and pay views below are click targets only and set
    // no field in the activity; only their listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCoupon, "method 'onClick'");
    view2131298047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAlipay, "method 'onClick'");
    view2131298522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeixin, "method 'onClick'");
    view2131298544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onClick'");
    view2131298736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQOrderPayActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind throws instead of
    // dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from the released layout.
    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRlAddress = null;
    target.mTvAdEmpty = null;
    target.mRlAdInfo = null;
    target.mTvDefault = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mRecyclerView = null;
    target.mTvOrderPrice = null;
    target.mRlFare = null;
    target.mTvFare = null;
    target.mTvCoupon = null;
    target.mTvNoCoupon = null;
    target.mImgAli = null;
    target.mImgWX = null;
    target.mLlAdd = null;
    target.mImgSelect = null;
    target.mTvAddName = null;
    target.mTvAddPrice = null;
    target.mTvPrice = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Listeners are detached so these views no longer call back into the released activity.
    view2131298032.setOnClickListener(null);
    view2131298032 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131298556.setOnClickListener(null);
    view2131298556 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131298047.setOnClickListener(null);
    view2131298047 = null;
    view2131298522.setOnClickListener(null);
    view2131298522 = null;
    view2131298544.setOnClickListener(null);
    view2131298544 = null;
    view2131298736.setOnClickListener(null);
    view2131298736 = null;
  }
}
