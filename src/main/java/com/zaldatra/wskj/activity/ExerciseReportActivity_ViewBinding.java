/*
 * Assigns ExerciseReportActivity's eight display views (title, result, total, rate, sheet list and
 * three counters) to its fields. Taps on the back image and the again button go to onClick, which
 * the activity handles by view id. ButterKnife.bind in the activity's onCreate creates this
 * binding; unbind nulls the fields, detaches both listeners and throws if run a second time.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds ExerciseReportActivity's views by id. Clicks on imgBack, tvAgain go to target.onClick.
 */
public class ExerciseReportActivity_ViewBinding implements Unbinder {
  private ExerciseReportActivity target;

  private View viewImgBack;

  private View viewTvAgain;

  /**
   * The decor view is the search root, so binding must follow setContentView or the required
   * lookups throw.
   */
  public ExerciseReportActivity_ViewBinding(ExerciseReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExerciseReportActivity_ViewBinding(final ExerciseReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'mTvTotalNum'", TextView.class);
    target.mTvScoreRate = Utils.findRequiredViewAsType(source, R.id.tvScoreRate, "field 'mTvScoreRate'", TextView.class);
    // The activity later gives this list a LinearLayoutManager and the answer-sheet adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMakeNum = Utils.findRequiredViewAsType(source, R.id.tvMakeNum, "field 'mTvMakeNum'", TextView.class);
    target.mTvMarkNum = Utils.findRequiredViewAsType(source, R.id.tvMarkNum, "field 'mTvMarkNum'", TextView.class);
    target.mTvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tvEmptyNum, "field 'mTvEmptyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAgain gets no field in the activity; this binding's reference is the only one used to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tvAgain, "method 'onClick'");
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvResult = null;
    target.mTvTotalNum = null;
    target.mTvScoreRate = null;
    target.mRecyclerView = null;
    target.mTvMakeNum = null;
    target.mTvMarkNum = null;
    target.mTvEmptyNum = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
  }
}
