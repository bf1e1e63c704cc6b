/*
 * Connects the home fragment's views to its fields. The constructor looks up each id inside
 * source, stores the view in the matching field of target, and attaches a listener to three of
 * them. unbind reverses this: it nulls the target fields and removes those three listeners. The
 * viewXxx fields exist only so unbind can reach the views whose listeners it must clear.
 * Construction needs the fragment's layout already inflated, because every lookup is required and
 * the library throws when an id is missing from source. unbind may run only once per binding.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.wzh.viewpager.indicator.UIndicator;
import com.zaldatra.wskj.R;

/**
 * Binds HomepageFragment's views by id. Clicks on imgTurnBack, llPlay, imgClose go to
 * target.onClick.
 */
public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind can be detected.
   */
  private HomepageFragment target;

  private View viewImgTurnBack;

  private View viewLlPlay;

  /**
   * imgClose has no field in the fragment, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View viewImgClose;

  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it first holds the raw view, which is then cast into the
    // typed field and kept for unbind.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mUltraViewPager = Utils.findRequiredViewAsType(source, R.id.ultraViewPager, "field 'mUltraViewPager'", UltraViewPager.class);
    target.mUIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mUIndicator'", UIndicator.class);
    // The description string only feeds the library's error message when the id is absent.
    view = Utils.findRequiredView(source, R.id.imgTurnBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgTurnBack, "field 'mImgBack'", ImageView.class);
    viewImgTurnBack = view;
    // DebouncingOnClickListener lets quick repeated taps reach onClick only once. p0 is the tapped
    // view, so onClick can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgSlogon = Utils.findRequiredViewAsType(source, R.id.imgSlogon, "field 'mImgSlogon'", ImageView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'mImgBg'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPlay, "field 'mLLPlay' and method 'onClick'");
    target.mLLPlay = Utils.castView(view, R.id.llPlay, "field 'mLLPlay'", LinearLayout.class);
    viewLlPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPlayName = Utils.findRequiredViewAsType(source, R.id.tvPlayName, "field 'mTvPlayName'", TextView.class);
    // Bound for its click only; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // Clearing this.target before touching the fields makes a repeated unbind throw instead of
    // writing to stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mUltraViewPager = null;
    target.mUIndicator = null;
    target.mImgBack = null;
    target.mImgSlogon = null;
    target.mImgBg = null;
    target.mRecyclerView = null;
    target.mTvTip = null;
    target.mTvTitle = null;
    target.mLLPlay = null;
    target.mTvPlayName = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    viewImgTurnBack.setOnClickListener(null);
    viewImgTurnBack = null;
    viewLlPlay.setOnClickListener(null);
    viewLlPlay = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
