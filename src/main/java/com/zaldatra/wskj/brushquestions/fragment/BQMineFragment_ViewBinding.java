/*
 * Binds BQMineFragment's header: the back image, title, avatar and name views are stored in the
 * fragment's fields. Seven rows (message, info, order, service, feedback, setting, coupon) are
 * bound only for clicks. Each row gets a debounced listener that passes the clicked view to the
 * fragment's onClick(View). The binding keeps every row view in its own member so unbind() can
 * detach the seven listeners after nulling the four fields; calling unbind() twice throws.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQMineFragment.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQMineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() reads and clears it first.
   */
  private BQMineFragment target;

  private View rlMessageView;

  private View llInfoView;

  private View rlOrderView;

  private View rlServiceView;

  private View rlFeedbackView;

  private View rlSettingView;

  private View rlCouponView;

  /**
   * Only a root-view constructor: source must contain all eleven ids, or a lookup throws.
   */
  public BQMineFragment_ViewBinding(final BQMineFragment target, View source) {
    this.target = target;

    View view;
    // imgBack is stored as a field here with no listener, so this binding attaches no back-click
    // handling.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    // A row with no fragment field: rlMessageView is its only reference, kept for unbind().
    view = Utils.findRequiredView(source, R.id.rlMessage, "method 'onClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInfo, "method 'onClick'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOrder, "method 'onClick'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlService, "method 'onClick'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCoupon, "method 'onClick'");
    rlCouponView = view;
    // Like the other six rows, the coupon row forwards to the same onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQMineFragment target = this.target;
    // Guards against a second unbind(); target is nulled before any field so the guard holds even
    // if a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mImgHead = null;
    target.mTvName = null;

    // The row views come from the binding's members, since the fragment never held them.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
  }
}
