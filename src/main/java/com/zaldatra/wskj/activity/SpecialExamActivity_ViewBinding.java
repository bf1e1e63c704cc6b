/*
 * Binds SpecialExamActivity's collect and mark labels and its pager. Taps on six views go to
 * onClick: back, tvCalcu, submit, collect, mark and sheet. None of the six click targets is an
 * activity field. Each is reachable only through this object's private fields, which unbind uses
 * to remove the listeners. Every lookup is required, so a layout missing any of these ids fails at
 * construction.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.recyclerviewpager.RecyclerViewPager;

public class SpecialExamActivity_ViewBinding implements Unbinder {
  private SpecialExamActivity target;

  private View viewImgBack;

  private View viewTvCalcu;

  private View viewRlSubmit;

  private View viewRlCollect;

  private View viewRlMark;

  private View viewRlSheet;

  public SpecialExamActivity_ViewBinding(SpecialExamActivity target) {
    // The decor view is the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialExamActivity_ViewBinding(final SpecialExamActivity target, View source) {
    this.target = target;

    View view;
    // mTvCollect and mTvMark are only bound here. Their taps are registered on rlCollect and
    // rlMark.
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'mTvMark'", TextView.class);
    // The checked cast needs a RecyclerViewPager at this id. A plain RecyclerView there makes
    // binding throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    // All six listeners call the same onClick, which must branch on v's id. Debouncing drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCalcu only takes clicks and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tvCalcu, "method 'onClick'");
    viewTvCalcu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSubmit, "method 'onClick'");
    viewRlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollect, "method 'onClick'");
    viewRlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMark, "method 'onClick'");
    viewRlMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSheet, "method 'onClick'");
    viewRlSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialExamActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCollect = null;
    target.mTvMark = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops the six views from calling onClick on the activity after
    // unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvCalcu.setOnClickListener(null);
    viewTvCalcu = null;
    viewRlSubmit.setOnClickListener(null);
    viewRlSubmit = null;
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
    viewRlMark.setOnClickListener(null);
    viewRlMark = null;
    viewRlSheet.setOnClickListener(null);
    viewRlSheet = null;
  }
}
