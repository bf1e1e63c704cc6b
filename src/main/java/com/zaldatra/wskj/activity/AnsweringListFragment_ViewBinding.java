/*
 * Binds an AnsweringListFragment's view fields to views in the given root view and sends clicks on
 * the two tabs and the empty-panel button to the fragment's onClick(View). It keeps each clickable
 * view in its own field so unbind can later remove its listener. unbind clears the fragment's
 * fields and may be called only once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class AnsweringListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeated call be detected.
   */
  private AnsweringListFragment target;

  /**
   * Kept only so unbind can detach this view's listener, and likewise for the two fields below.
   */
  private View view7f0804db;

  private View view7f0800db;

  private View view7f0802aa;

  /**
   * Only a two-argument constructor is given, so a caller must pass the fragment's inflated root
   * view.
   */
  public AnsweringListFragment_ViewBinding(final AnsweringListFragment target, View source) {
    this.target = target;

    View view;
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'mRlType'", RelativeLayout.class);
    // Throws, naming the field, if the id is missing; the view is then cast into the field and
    // given a click handler.
    view = Utils.findRequiredView(source, R.id.tvNoAnswer, "field 'mTvNoAnswer' and method 'onClick'");
    target.mTvNoAnswer = Utils.castView(view, R.id.tvNoAnswer, "field 'mTvNoAnswer'", TextView.class);
    view7f0804db = view;
    // Repeated clicks are dropped until the debounce resets, and others go to onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAnswer, "field 'mTvAnswer' and method 'onClick'");
    target.mTvAnswer = Utils.castView(view, R.id.tvAnswer, "field 'mTvAnswer'", TextView.class);
    view7f0800db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnsweringListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment from holding views after its layout is gone.
    target.mRlType = null;
    target.mTvNoAnswer = null;
    target.mTvAnswer = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing each listener drops the view's reference to the fragment captured by the anonymous
    // listener.
    view7f0804db.setOnClickListener(null);
    view7f0804db = null;
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
  }
}
