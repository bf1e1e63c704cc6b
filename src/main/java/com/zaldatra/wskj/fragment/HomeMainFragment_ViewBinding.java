/*
 * ButterKnife view binding for HomeMainFragment. The constructor stores three required views on
 * the target and attaches debounced click listeners to four more views. Those four are kept only
 * in this binding, not on the target. unbind clears the three fields, then detaches and drops the
 * four listeners; a second unbind throws IllegalStateException.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

/**
 * Binds HomeMainFragment's views by id. Clicks on llTurnSearch, etSearch, imgChat, imgScan go to
 * target.onClick.
 */
public class HomeMainFragment_ViewBinding implements Unbinder {
  private HomeMainFragment target;

  private View viewLlTurnSearch;

  private View viewEtSearch;

  private View viewImgChat;

  private View viewImgScan;

  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    // mViewState is bound as a plain View, so no type check is made.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // These four views are looked up only for their clicks. The binding holds them so that unbind
    // can detach the listeners.
    view = Utils.findRequiredView(source, R.id.llTurnSearch, "method 'onClick'");
    viewLlTurnSearch = view;
    // The debounced listener ignores further clicks until the main thread has processed the
    // previous one. It then passes the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "method 'onClick'");
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgChat, "method 'onClick'");
    viewImgChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgScan, "method 'onClick'");
    viewImgScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewState = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are removed along with the references, so a later click cannot reach the unbound
    // fragment.
    viewLlTurnSearch.setOnClickListener(null);
    viewLlTurnSearch = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewImgChat.setOnClickListener(null);
    viewImgChat = null;
    viewImgScan.setOnClickListener(null);
    viewImgScan = null;
  }
}
