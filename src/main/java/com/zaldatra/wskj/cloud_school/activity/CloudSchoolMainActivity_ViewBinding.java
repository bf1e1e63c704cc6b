/*
 * Connects CloudSchoolMainActivity's annotated fields and click handler to the views of its layout
 * through ButterKnife. The constructor looks up each required view, assigns the icon and label
 * views to the activity and wires the four tab containers to its onClick through debouncing
 * listeners. unbind later nulls those fields and detaches the listeners.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CloudSchoolMainActivity_ViewBinding implements Unbinder {
  private CloudSchoolMainActivity target;

  private View rlHomeView;
  private View rlExerciseView;
  private View rlExamView;
  private View rlMineView;

  public CloudSchoolMainActivity_ViewBinding(CloudSchoolMainActivity target) {
    // Binds against the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public CloudSchoolMainActivity_ViewBinding(final CloudSchoolMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mImgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'mImgHome'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'mTvHome'", TextView.class);
    target.mImgExercise = Utils.findRequiredViewAsType(source, R.id.imgExercise, "field 'mImgExercise'", ImageView.class);
    target.mTvExercise = Utils.findRequiredViewAsType(source, R.id.tvExercise, "field 'mTvExercise'", TextView.class);
    target.mImgExam = Utils.findRequiredViewAsType(source, R.id.imgExam, "field 'mImgExam'", ImageView.class);
    target.mTvExam = Utils.findRequiredViewAsType(source, R.id.tvExam, "field 'mTvExam'", TextView.class);
    target.mImgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'mImgMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'mTvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlHome, "method 'onClick'");
    // Each clickable container is kept in a field only so that unbind can remove its listener.
    rlHomeView = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlExercise, "method 'onClick'");
    rlExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlExam, "method 'onClick'");
    rlExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMine, "method 'onClick'");
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudSchoolMainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHome = null;
    target.mTvHome = null;
    target.mImgExercise = null;
    target.mTvExercise = null;
    target.mImgExam = null;
    target.mTvExam = null;
    target.mImgMine = null;
    target.mTvMine = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlExerciseView.setOnClickListener(null);
    rlExerciseView = null;
    rlExamView.setOnClickListener(null);
    rlExamView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
  }
}
