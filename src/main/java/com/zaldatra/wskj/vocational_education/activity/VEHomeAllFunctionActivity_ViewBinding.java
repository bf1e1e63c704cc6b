/*
 * Hooks VEHomeAllFunctionActivity to a layout with a selected list and an unselected list inside a
 * nested scroll view. The layout also holds top and bottom tips, a title bar with back image and
 * left and right texts, and an empty-state block. Four views (back image, empty-state button,
 * right text, left text) are stored on the activity and also given listeners that call onClick.
 * unbind nulls all thirteen fields and removes the four listeners, and it works once per binding.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEHomeAllFunctionActivity_ViewBinding implements Unbinder {
  private VEHomeAllFunctionActivity target;

  /**
   * Copies of the four clickable views. unbind nulls the activity fields first, so these copies
   * are what the listener removal uses.
   */
  private View imgBackView;
  private View tvEmptyBtnView;
  private View tvRightView;
  private View tvLeftView;

  public VEHomeAllFunctionActivity_ViewBinding(VEHomeAllFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VEHomeAllFunctionActivity_ViewBinding(final VEHomeAllFunctionActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the other bindings shown, the back image here is also stored on the activity as
    // mImgBack, so the activity can change it as well as react to it.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTipTop = Utils.findRequiredViewAsType(source, R.id.tvTipTop, "field 'mTvTipTop'", TextView.class);
    target.mTvTipBottom = Utils.findRequiredViewAsType(source, R.id.tvTipBottom, "field 'mTvTipBottom'", TextView.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    // The two lists are separate views, and nothing here links them, so moving items between them
    // is up to the activity.
    target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelect, "field 'mRecyclerViewSelect'", RecyclerView.class);
    target.mRecyclerViewUnSelect = Utils.findRequiredViewAsType(source, R.id.recyclerViewUnSelect, "field 'mRecyclerViewUnSelect'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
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
    // The right and left title texts share onClick with the back image, so the activity's handler
    // must branch on view id to tell the taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tvLeft, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEHomeAllFunctionActivity target = this.target;
    // A second call finds target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTipTop = null;
    target.mTvTipBottom = null;
    target.mNsContent = null;
    target.mRecyclerViewSelect = null;
    target.mRecyclerViewUnSelect = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mTvRight = null;
    target.mTvLeft = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
