/*
 * Binds ExaminationActivity's four display views to its fields and wires six tap targets to its
 * single onClick, each through its own debouncing listener, so the activity must tell the taps
 * apart by view id. The six tap targets are not stored in the activity. The binding keeps its own
 * references to them only for unbind, which nulls the activity fields first and then detaches
 * every listener.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.recyclerviewpager.RecyclerViewPager;

/**
 * Binds ExaminationActivity's views by id. Clicks on imgBack, rlCollect, rlMark, tvCalcu, rlSheet,
 * rlSubmit go to target.onClick.
 */
public class ExaminationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at unbind, which makes a second unbind throw.
   */
  private ExaminationActivity target;

  private View viewImgBack;

  private View viewRlCollect;

  private View viewRlMark;

  private View viewTvCalcu;

  private View viewRlSheet;

  private View viewRlSubmit;

  public ExaminationActivity_ViewBinding(ExaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a layout missing any of these ids makes construction throw instead
   * of leaving a null field.
   */
  public ExaminationActivity_ViewBinding(final ExaminationActivity target, View source) {
    this.target = target;

    View view;
    // The list field is typed as RecyclerViewPager, so the view with id recyclerView must be that
    // class or the typed lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewPager.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'mTvCountDown'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'mTvMark'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    // The view local is reused for each tap target; each value is copied into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollect, "method 'onClick'");
    viewRlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMark, "method 'onClick'");
    viewRlMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcu, "method 'onClick'");
    viewTvCalcu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSheet, "method 'onClick'");
    viewRlSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSubmit, "method 'onClick'");
    viewRlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExaminationActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails at this check rather
    // than touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvCountDown = null;
    target.mTvMark = null;
    target.mTvCollect = null;

    // Each click view is detached and forgotten, so the listeners' captured activity reference is
    // released.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
    viewRlMark.setOnClickListener(null);
    viewRlMark = null;
    viewTvCalcu.setOnClickListener(null);
    viewTvCalcu = null;
    viewRlSheet.setOnClickListener(null);
    viewRlSheet = null;
    viewRlSubmit.setOnClickListener(null);
    viewRlSubmit = null;
  }
}
