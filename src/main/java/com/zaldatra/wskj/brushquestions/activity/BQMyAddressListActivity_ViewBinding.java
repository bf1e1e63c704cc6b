/*
 * Binds the address list screen to its activity: title, a plain view viewM, a refresh layout, a
 * list and the empty-state views. The right-hand title text, the empty-state button and the back
 * image each forward clicks to the activity's single onClick. Construction searches an already
 * inflated root and fails on any missing id. unbind clears the nine activity fields and detaches
 * the three listeners, and it can run only once.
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

public class BQMyAddressListActivity_ViewBinding implements Unbinder {
  private BQMyAddressListActivity target;

  private View viewTvRight;

  private View viewTvEmptyBtn;

  /**
   * The back image has only this handle and no activity field, so this handle is the only way
   * unbind can reach its listener.
   */
  private View viewImgBack;

  public BQMyAddressListActivity_ViewBinding(BQMyAddressListActivity target) {
    // The decor view becomes the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BQMyAddressListActivity_ViewBinding(final BQMyAddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The view found here fills mTvRight after a cast to TextView and is also kept in viewTvRight
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mViewM is a plain View field, so the lookup needs no type cast.
    target.mViewM = Utils.findRequiredView(source, R.id.viewM, "field 'mViewM'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three sources land in the same method, so the activity separates them by the id of
        // v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQMyAddressListActivity target = this.target;
    // target is the once-only guard: once it is null, unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mViewM = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // The listeners capture the activity, so each one is removed to stop the views from holding
    // it.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
