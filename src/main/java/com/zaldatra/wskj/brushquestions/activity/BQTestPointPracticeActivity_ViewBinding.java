/*
 * Wires BQTestPointPracticeActivity's layout to its fields. Eight views are looked up under one
 * root and stored on the activity. Three of them, the empty-state button, the right-hand title
 * text and the back image, get debounced listeners that all forward to the activity's single
 * onClick(View). The binding keeps its own references to those three clickable views, because
 * unbind() nulls the activity's fields first and the back image has no activity field at all, yet
 * each listener still has to be removed.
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
 * ButterKnife binding for BQTestPointPracticeActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQTestPointPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private BQTestPointPracticeActivity target;

  private View tvEmptyBtnView;

  private View tvRightView;

  private View imgBackView;

  public BQTestPointPracticeActivity_ViewBinding(BQTestPointPracticeActivity target) {
    // Roots the lookup at the window's decor view, so the activity's content must already be set
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public BQTestPointPracticeActivity_ViewBinding(final BQTestPointPracticeActivity target, View source) {
    this.target = target;

    View view;
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    // One lookup serves both the field and the listener, and the description names both, so a
    // missing tvEmptyBtn reports both uses.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The back image is bound only for its click, so the view is kept in imgBackView alone.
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
    BQTestPointPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvTitle = null;
    target.mLLEmpty = null;
    target.mTvEmptyBtn = null;
    target.mTvRight = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed through the binding's own references, since the matching activity
    // fields were already nulled above.
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
