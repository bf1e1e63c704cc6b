/*
 * Connects BQExamReportActivity to its layout and later disconnects it. The constructor looks up
 * each required view under the root and fills seven activity fields. Clicks on five views
 * (imgRight, imgVideoAnly, imgAllAnly, imgErrorAnly and imgBack) all go to the one target.onClick,
 * which must tell them apart by view id. The binding keeps its own references to those five
 * clickable views. unbind clears the activity's fields first, then uses those references to detach
 * the listeners.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQExamReportActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQExamReportActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private BQExamReportActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field for the
   * same view is cleared separately.
   */
  private View imgRightView;

  private View imgVideoAnlyView;

  private View imgAllAnlyView;

  private View imgErrorAnlyView;

  private View imgBackView;

  /**
   * Searches from the window's decor view, so this must run after the content view is set.
   * Otherwise the required lookups find nothing and the constructor throws.
   */
  public BQExamReportActivity_ViewBinding(BQExamReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQExamReportActivity_ViewBinding(final BQExamReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The view with id imgRight is stored in the activity as mImgReport. One lookup serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgReport' and method 'onClick'");
    target.mImgReport = Utils.castView(view, R.id.imgRight, "field 'mImgReport'", ImageView.class);
    imgRightView = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewVideoAnly = Utils.findRequiredView(source, R.id.viewVideoAnly, "field 'mViewVideoAnly'");
    view = Utils.findRequiredView(source, R.id.imgVideoAnly, "field 'mImgVideoAnly' and method 'onClick'");
    target.mImgVideoAnly = Utils.castView(view, R.id.imgVideoAnly, "field 'mImgVideoAnly'", ImageView.class);
    imgVideoAnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAllAnly, "field 'mImgAllAnly' and method 'onClick'");
    target.mImgAllAnly = Utils.castView(view, R.id.imgAllAnly, "field 'mImgAllAnly'", ImageView.class);
    imgAllAnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgErrorAnly, "field 'mImgErrorAnly' and method 'onClick'");
    target.mImgErrorAnly = Utils.castView(view, R.id.imgErrorAnly, "field 'mImgErrorAnly'", ImageView.class);
    imgErrorAnlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack has no activity field, so imgBackView is this binding's only handle for detaching
    // its listener.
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
    BQExamReportActivity target = this.target;
    // A second call fails here, before it can reach the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgReport = null;
    target.mRecyclerView = null;
    target.mViewVideoAnly = null;
    target.mImgVideoAnly = null;
    target.mImgAllAnly = null;
    target.mImgErrorAnly = null;

    // Detaching the anonymous listeners stops the views from holding the activity through them
    // after unbind.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgVideoAnlyView.setOnClickListener(null);
    imgVideoAnlyView = null;
    imgAllAnlyView.setOnClickListener(null);
    imgAllAnlyView = null;
    imgErrorAnlyView.setOnClickListener(null);
    imgErrorAnlyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
