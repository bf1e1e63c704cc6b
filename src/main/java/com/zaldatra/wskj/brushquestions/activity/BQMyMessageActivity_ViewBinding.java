/*
 * Connects BQMyMessageActivity to its layout. Nine activity fields are filled from required
 * lookups under the root, covering the title bar, a refresh layout with its list, and an empty
 * state that uses both llEmpty and rlEmpty. Clicks on tvRight, tvEmptyBtn and imgBack all go to
 * the activity's single onClick, which must branch on view id. unbind nulls the fields and then
 * detaches those three listeners through the references this binding kept.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQMyMessageActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQMyMessageActivity_ViewBinding implements Unbinder {
  private BQMyMessageActivity target;

  /**
   * Stored so unbind can clear the listener; the activity holds the same view in mTvRight.
   */
  private View tvRightView;

  private View tvEmptyBtnView;

  private View imgBackView;

  /**
   * Binding from the decor view only works after the content view is set; before that, each
   * required lookup throws.
   */
  public BQMyMessageActivity_ViewBinding(BQMyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQMyMessageActivity_ViewBinding(final BQMyMessageActivity target, View source) {
    this.target = target;

    View view;
    // The same view object becomes mTvRight and receives the debouncing click listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    // Two empty-state containers are bound here: llEmpty as a LinearLayout and rlEmpty as a
    // RelativeLayout. A type change in the layout makes the cast throw.
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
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
    // imgBack gets a click handler but no activity field.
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
    BQMyMessageActivity target = this.target;
    // Guards against a double unbind; the field is nulled right after, so later calls always throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mRlEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // The listeners are removed in the same order they were added, and each reference is dropped
    // right after its listener is cleared.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
