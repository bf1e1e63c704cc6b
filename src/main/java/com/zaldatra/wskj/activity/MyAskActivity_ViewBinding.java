/*
 * Connects a MyAskActivity to its layout. It fills fields for the title, the imgRight icon, four
 * clickable rows (hot, book, collect, mine) and an ask-count label. Six views (imgRight, the four
 * rows and the back icon) get debounced listeners that call the activity's onClick with the
 * clicked view, so that method must branch on the view it receives. unbind, allowed once, nulls
 * the seven activity fields and removes the six listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds MyAskActivity's views by id. Clicks on imgRight, llHot, llBook, llCollect, llMine, imgBack
 * go to target.onClick.
 */
public class MyAskActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and the null is the signal that
   * bindings are already cleared.
   */
  private MyAskActivity target;

  /**
   * The six view* fields keep the clickable views for unbind. imgBack is reachable only through
   * viewImgBack.
   */
  private View viewImgRight;

  private View viewLlHot;

  private View viewLlBook;

  private View viewLlCollect;

  private View viewLlMine;

  private View viewImgBack;

  public MyAskActivity_ViewBinding(MyAskActivity target) {
    // The decor view root means setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MyAskActivity_ViewBinding(final MyAskActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The id imgRight is stored in the field mImgSearch; the id and the field name differ, so a
    // change to either must keep the two matched.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgSearch' and method 'onClick'");
    target.mImgSearch = Utils.castView(view, R.id.imgRight, "field 'mImgSearch'", ImageView.class);
    viewImgRight = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted after the previous accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row is found once, cast to LinearLayout (castView throws on another type), and then
    // given a listener on that same view.
    view = Utils.findRequiredView(source, R.id.llHot, "field 'mLlHot' and method 'onClick'");
    target.mLlHot = Utils.castView(view, R.id.llHot, "field 'mLlHot'", LinearLayout.class);
    viewLlHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBook, "field 'mLlBook' and method 'onClick'");
    target.mLlBook = Utils.castView(view, R.id.llBook, "field 'mLlBook'", LinearLayout.class);
    viewLlBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCollect, "field 'mLlCollect' and method 'onClick'");
    target.mLlCollect = Utils.castView(view, R.id.llCollect, "field 'mLlCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is llMine but the field is mLLMine, with different capitals; both strings must match
    // their declarations.
    view = Utils.findRequiredView(source, R.id.llMine, "field 'mLLMine' and method 'onClick'");
    target.mLLMine = Utils.castView(view, R.id.llMine, "field 'mLLMine'", LinearLayout.class);
    viewLlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvAskNum is only a display field and gets no listener.
    target.mTvAskNum = Utils.findRequiredViewAsType(source, R.id.tvAskNum, "field 'mTvAskNum'", TextView.class);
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
    MyAskActivity target = this.target;
    // A repeat unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgSearch = null;
    target.mLlHot = null;
    target.mLlBook = null;
    target.mLlCollect = null;
    target.mLLMine = null;
    target.mTvAskNum = null;

    // Clearing each listener drops the anonymous objects that capture the activity.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewLlHot.setOnClickListener(null);
    viewLlHot = null;
    viewLlBook.setOnClickListener(null);
    viewLlBook = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlMine.setOnClickListener(null);
    viewLlMine = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
