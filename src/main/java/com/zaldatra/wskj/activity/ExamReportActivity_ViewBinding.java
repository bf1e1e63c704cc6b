/*
 * Connects ExamReportActivity's annotated fields to views in its layout and forwards back-button
 * clicks to its onClick; unbind reverses this wiring.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ExamReportActivity_ViewBinding implements Unbinder {
  private ExamReportActivity target;

  private View imgBackView;

  /**
   * Uses the activity window's decor view as the root for all view lookups.
   */
  public ExamReportActivity_ViewBinding(ExamReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamReportActivity_ViewBinding(final ExamReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all eight views.
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", TextView.class);
    target. TvTotalScore = Utils.findRequiredViewAsType(source, R.id.tvTotalScore, "field 'TvTotalScore'", TextView.class);
    target.mTvScoreRate = Utils.findRequiredViewAsType(source, R.id.tvScoreRate, "field 'mTvScoreRate'", TextView.class);
    target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'mTvUseTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMakeNum = Utils.findRequiredViewAsType(source, R.id.tvMakeNum, "field 'mTvMakeNum'", TextView.class);
    target.mTvMarkNum = Utils.findRequiredViewAsType(source, R.id.tvMarkNum, "field 'mTvMarkNum'", TextView.class);
    target.mTvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tvEmptyNum, "field 'mTvEmptyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamReportActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target. TvTotalScore = null;
    target.mTvScoreRate = null;
    target.mTvUseTime = null;
    target.mRecyclerView = null;
    target.mTvMakeNum = null;
    target.mTvMarkNum = null;
    target.mTvEmptyNum = null;

    // Removing the listener stops the detached view from calling back into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
