/*
 * Binds six views of BQErrorCollectQuestionFragment from its root view into the fragment's fields,
 * with no click handling at all. unbind() nulls them and throws if it has already run.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQErrorCollectQuestionFragment.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQErrorCollectQuestionFragment_ViewBinding implements Unbinder {
  private BQErrorCollectQuestionFragment target;

  /**
   * Each lookup throws if its id is missing under source or the view is not of the named class.
   */
  public BQErrorCollectQuestionFragment_ViewBinding(final BQErrorCollectQuestionFragment target, View source) {
    this.target = target;

    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn is only a field here; no listener is attached, so any click handling has to be
    // set by the fragment itself.
    target.mTvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BQErrorCollectQuestionFragment target = this.target;
    // target doubles as the bound flag and is null after the first unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
