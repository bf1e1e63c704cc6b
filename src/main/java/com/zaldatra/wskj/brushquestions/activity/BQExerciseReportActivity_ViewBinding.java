/*
 * Binds the exercise report screen's widgets to fields on its activity and routes clicks from six
 * views to the activity's one onClick method. The constructor finds each view by id under a root
 * view and casts it where the field is typed. It also keeps a private handle to each clickable
 * view, so that unbind can later clear the activity's fields and detach those listeners. Binding
 * must happen after the layout is inflated, and unbind may run only once.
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

public class BQExerciseReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this the marker that rejects a second unbind.
   */
  private BQExerciseReportActivity target;

  /**
   * These handles exist only so that unbind can remove listeners, including the back image's,
   * which has no activity field.
   */
  private View viewTvRight;

  private View viewImgReport;

  private View viewImgVideoAnly;

  private View viewImgAllAnly;

  private View viewImgErrorAnly;

  private View viewImgBack;

  /**
   * Searches the window's decor view, so the content view must already be set or the required
   * lookups throw.
   */
  public BQExerciseReportActivity_ViewBinding(BQExerciseReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQExerciseReportActivity_ViewBinding(final BQExerciseReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // A single lookup serves both roles: the view is cast into the typed field and also kept for
    // listener removal. The quoted text is used only in the exception message when the id is
    // missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // Every listener forwards to the same onClick, so the activity tells the sources apart by the
    // id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgReport, "field 'mImgReport' and method 'onClick'");
    target.mImgReport = Utils.castView(view, R.id.imgReport, "field 'mImgReport'", ImageView.class);
    viewImgReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewState and viewVideoAnly are plain View fields, so they are looked up without a cast.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewVideoAnly = Utils.findRequiredView(source, R.id.viewVideoAnly, "field 'mViewVideoAnly'");
    view = Utils.findRequiredView(source, R.id.imgVideoAnly, "field 'mImgVideoAnly' and method 'onClick'");
    target.mImgVideoAnly = Utils.castView(view, R.id.imgVideoAnly, "field 'mImgVideoAnly'", ImageView.class);
    viewImgVideoAnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAllAnly, "field 'mImgAllAnly' and method 'onClick'");
    target.mImgAllAnly = Utils.castView(view, R.id.imgAllAnly, "field 'mImgAllAnly'", ImageView.class);
    viewImgAllAnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgErrorAnly, "field 'mImgErrorAnly' and method 'onClick'");
    target.mImgErrorAnly = Utils.castView(view, R.id.imgErrorAnly, "field 'mImgErrorAnly'", ImageView.class);
    viewImgErrorAnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image binds a click only, so it is released solely through its private handle.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQExerciseReportActivity target = this.target;
    // Because target is read and then nulled first, a repeated call throws here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImgReport = null;
    target.mViewState = null;
    target.mRecyclerView = null;
    target.mViewVideoAnly = null;
    target.mImgVideoAnly = null;
    target.mImgAllAnly = null;
    target.mImgErrorAnly = null;

    // Each listener captures the activity, so detaching them cuts the view tree's path back to it.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgReport.setOnClickListener(null);
    viewImgReport = null;
    viewImgVideoAnly.setOnClickListener(null);
    viewImgVideoAnly = null;
    viewImgAllAnly.setOnClickListener(null);
    viewImgAllAnly = null;
    viewImgErrorAnly.setOnClickListener(null);
    viewImgErrorAnly = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
