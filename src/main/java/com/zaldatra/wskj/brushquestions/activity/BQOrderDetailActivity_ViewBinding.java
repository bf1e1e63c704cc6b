/*
 * Binds the order detail screen's views to fields of a BQOrderDetailActivity and sends clicks on
 * seven views to its onClick; unbind reverses the work. The constructor resolves each id under the
 * root view and assigns the typed fields. For each clickable view it also saves the View privately
 * so its listener can be removed later. All lookups happen in one pass, so a single missing id
 * stops construction with the activity only partly bound.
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

public class BQOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is what makes a second unbind throw.
   */
  private BQOrderDetailActivity target;

  private View tvCancelView;

  private View tvPayView;

  private View tvBillView;

  private View tvBackView;

  private View tvAgainView;

  private View tvEmptyBtnView;

  private View imgBackView;

  public BQOrderDetailActivity_ViewBinding(BQOrderDetailActivity target) {
    // Searches from the decor view, so call this only after the activity's layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public BQOrderDetailActivity_ViewBinding(final BQOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mViewTitleLine and mViewBLine stay plain Views, because findRequiredView checks only that
    // the view exists and does no cast.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // tvCancel is fetched once and used three ways: cast into mTvCancel, stored in tvCancelView
    // for unbind, and given a listener that forwards to onClick. tvPay, tvBill, tvBack, tvAgain
    // and tvEmptyBtn follow the same steps.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    // All seven listeners call the same onClick with the clicked view. That view is the only way
    // onClick can tell, for example, tvPay from tvCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tvPay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewBLine = Utils.findRequiredView(source, R.id.viewBLine, "field 'mViewBLine'");
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvOverTimeTip = Utils.findRequiredViewAsType(source, R.id.tvOverTimeTip, "field 'mTvOverTimeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBill, "field 'mTvBill' and method 'onClick'");
    target.mTvBill = Utils.castView(view, R.id.tvBill, "field 'mTvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgain, "field 'mTvAgain' and method 'onClick'");
    target.mTvAgain = Utils.castView(view, R.id.tvAgain, "field 'mTvAgain'", TextView.class);
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlTimerdown = Utils.findRequiredViewAsType(source, R.id.rlTimerdown, "field 'mRlTimerdown'", RelativeLayout.class);
    target.mTvTimerdown = Utils.findRequiredViewAsType(source, R.id.tvTimerdown, "field 'mTvTimerdown'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLLContent'", LinearLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgBack gets a click handler but no activity field, so imgBackView holds its only reference
    // here.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the guard above stops any later call even if
    // clearing throws partway.
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mViewTitleLine = null;
    target.mTvCancel = null;
    target.mTvPay = null;
    target.mViewBLine = null;
    target.mRlBottom = null;
    target.mTvOverTimeTip = null;
    target.mTvBill = null;
    target.mTvBack = null;
    target.mTvAgain = null;
    target.mRlTimerdown = null;
    target.mTvTimerdown = null;
    target.mLLContent = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Each saved View loses its listener and then its reference, so the views no longer reach the
    // activity through this object.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
