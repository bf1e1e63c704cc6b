/*
 * Binds a MyCollectQuestionActivity to its layout. The title, the type-select row, the type and
 * year selectors, the RecyclerView, the empty-state group and a SmartRefreshLayout go into
 * activity fields. Clicks on type, year, the empty-state button and the back icon all reach the
 * activity's onClick, which gets the clicked view. The binding remembers the target and those four
 * views so that one call to unbind can null the fields and detach the listeners.
 */
package com.zaldatra.wskj.activity;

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
 * Binds MyCollectQuestionActivity's views by id. Clicks on tvType, tvYear, tvEmptyBtn, imgBack go
 * to target.onClick.
 */
public class MyCollectQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it before anything else, so a second unbind fails at its
   * guard.
   */
  private MyCollectQuestionActivity target;

  /**
   * Four references kept for unbind. imgBack is not stored in any activity field, so viewImgBack
   * is its only handle here.
   */
  private View viewTvType;

  private View viewTvYear;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public MyCollectQuestionActivity_ViewBinding(MyCollectQuestionActivity target) {
    // Lookups start at the window's decor view, so they fail unless the activity's content is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectQuestionActivity_ViewBinding(final MyCollectQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // A missing llTypeSelect, or one that is not a LinearLayout, throws IllegalStateException
    // quoting this description.
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    // tvType is both a field and a click source: one lookup, a castView type check, then the
    // listener on the same view.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    viewTvType = view;
    // The debounced listener lets one click through and drops any that arrive before the main
    // thread runs the re-enable step posted after that click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the captured constructor parameter, so nulling this.target alone would
        // not stop these calls; only removing the listener does.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tvYear, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRefreshLayout is only a field; it has no listener to remove later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectQuestionActivity target = this.target;
    // A second call throws because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlTypeSelect = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mRefreshLayout = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold the
    // activity through them.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
