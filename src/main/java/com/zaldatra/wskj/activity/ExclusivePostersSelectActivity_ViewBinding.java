/*
 * Connects ExclusivePostersSelectActivity's title, select image, money text and scroll container
 * to its fields, and routes taps on five views to its onClick through debouncing listeners. The
 * select image is the only tap target also stored in the activity. The back, share, explain and
 * feedback views are kept only by the binding so unbind can detach them.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds ExclusivePostersSelectActivity's views by id. Clicks on imgSelect, imgBack, tvShare,
 * tvExplain, tvFeedback go to target.onClick.
 */
public class ExclusivePostersSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which throws if it finds it already null.
   */
  private ExclusivePostersSelectActivity target;

  private View viewImgSelect;

  private View viewImgBack;

  private View viewTvShare;

  private View viewTvExplain;

  private View viewTvFeedback;

  /**
   * Relies on the activity's content view being set, because the search root is the window decor
   * view.
   */
  public ExclusivePostersSelectActivity_ViewBinding(ExclusivePostersSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExclusivePostersSelectActivity_ViewBinding(final ExclusivePostersSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // A single lookup feeds both the listener and the ImageView field, so the cast checks the same
    // instance that will receive taps.
    view = Utils.findRequiredView(source, R.id.imgSelect, "field 'mImgSelect' and method 'onClick'");
    target.mImgSelect = Utils.castView(view, R.id.imgSelect, "field 'mImgSelect'", ImageView.class);
    viewImgSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    // The back, share, explain and feedback views have no activity field; the view local is
    // reassigned for each one after being copied into its binding field.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExplain, "method 'onClick'");
    viewTvExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExclusivePostersSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgSelect = null;
    target.mTvMoney = null;
    target.mNsContent = null;

    // Listeners are removed after the activity fields are nulled; the binding's own references
    // still point at the views, so this step still has what it needs.
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvExplain.setOnClickListener(null);
    viewTvExplain = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
  }
}
