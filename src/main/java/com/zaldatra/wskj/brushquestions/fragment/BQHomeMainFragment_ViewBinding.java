/*
 * Binds BQHomeMainFragment's header and content. The tab strip, pager, two recycler views, refresh
 * layout, app bar, a status view, the chat badge image and the top bar go into the fragment's
 * fields, while eight further views are bound only for clicks. Each of the eight listeners is
 * debounced and forwards the clicked view to the fragment's single onClick(View), which tells them
 * apart by the view it receives. None of the clickable views has a fragment field, so the binding
 * keeps each in its own member. unbind() uses those members to detach the listeners after clearing
 * the nine fields.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQHomeMainFragment.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQHomeMainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(); a null value makes later unbind()
   * calls throw.
   */
  private BQHomeMainFragment target;

  /**
   * Eight click-only view members follow; each exists so unbind() can reach a view the fragment
   * never stored.
   */
  private View tvBrushQuestionView;

  private View tvAccountantView;

  private View tvExerciseView;

  private View llTurnSearchView;

  private View rlChatView;

  private View tvWorkStudyView;

  private View imgScanView;

  private View tvSacnView;

  /**
   * source is the fragment's inflated root; all seventeen ids must be present under it, or the
   * constructor throws part way.
   */
  public BQHomeMainFragment_ViewBinding(final BQHomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'mRecyclerViewType'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // mViewState is looked up without a type, so it stays a plain View.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mImgChatRed = Utils.findRequiredViewAsType(source, R.id.imgChatRed, "field 'mImgChatRed'", ImageView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
    // The description says only 'method', since this view has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tvBrushQuestion, "method 'onClick'");
    tvBrushQuestionView = view;
    // One anonymous listener per view; all call the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountant, "method 'onClick'");
    tvAccountantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExercise, "method 'onClick'");
    tvExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTurnSearch, "method 'onClick'");
    llTurnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChat, "method 'onClick'");
    rlChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWorkStudy, "method 'onClick'");
    tvWorkStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgScan and tvSacn are separate ids with separate listeners, so both reach onClick(View)
    // independently.
    view = Utils.findRequiredView(source, R.id.imgScan, "method 'onClick'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSacn, "method 'onClick'");
    tvSacnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQHomeMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the fields means an exception below still leaves the binding
    // marked as unbound.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
    target.mRecyclerViewType = null;
    target.mRefreshLayout = null;
    target.mViewState = null;
    target.mAppBarLayout = null;
    target.mImgChatRed = null;
    target.mRlTop = null;

    // Each clickable view loses its listener and the binding's reference, in the same order they
    // were bound.
    tvBrushQuestionView.setOnClickListener(null);
    tvBrushQuestionView = null;
    tvAccountantView.setOnClickListener(null);
    tvAccountantView = null;
    tvExerciseView.setOnClickListener(null);
    tvExerciseView = null;
    llTurnSearchView.setOnClickListener(null);
    llTurnSearchView = null;
    rlChatView.setOnClickListener(null);
    rlChatView = null;
    tvWorkStudyView.setOnClickListener(null);
    tvWorkStudyView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    tvSacnView.setOnClickListener(null);
    tvSacnView = null;
  }
}
