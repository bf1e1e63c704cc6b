/*
 * Connects BQPointReportActivity to its layout. It fills ten activity fields: the title bar texts,
 * a label image, a refresh layout holding the main list, a second list, recyclerViewTip, and the
 * empty-state views. tvRight, tvEmptyBtn and imgBack send clicks to the activity's single onClick,
 * which branches on view id. unbind clears the fields first and then detaches the three listeners
 * through the references kept here.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQPointReportActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQPointReportActivity_ViewBinding implements Unbinder {
  private BQPointReportActivity target;

  /**
   * Kept for unbind so the tvRight listener can be removed; the activity holds the view as
   * mTvRight.
   */
  private View tvRightView;

  private View tvEmptyBtnView;

  private View imgBackView;

  /**
   * Uses the decor view, so it must run after the content view is set or the required lookups
   * throw.
   */
  public BQPointReportActivity_ViewBinding(BQPointReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQPointReportActivity_ViewBinding(final BQPointReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The view is cast once for the mTvRight field and reused to attach the listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgLabel = Utils.findRequiredViewAsType(source, R.id.imgLabel, "field 'mImgLabel'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // recyclerView and recyclerViewTip are two distinct required lists. Each must exist with type
    // RecyclerView, or binding throws.
    target.mRecyclerViewTip = Utils.findRequiredViewAsType(source, R.id.recyclerViewTip, "field 'mRecyclerViewTip'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn is both an activity field and a click source, like tvRight above.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack gets only a listener and no activity field.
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
    BQPointReportActivity target = this.target;
    // Detects a second unbind through the null target and throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImgLabel = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerViewTip = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Clearing the listeners lets the views stop referencing the activity through the anonymous
    // callbacks.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
