/*
 * Connects ChooseCourseActivity's fields to views found under a root view and sends clicks on back
 * and the right title button to the activity's onClick through debouncing listeners. unbind nulls
 * those fields, detaches both listeners and throws if called twice.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ChooseCourseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChooseCourseActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View imgBackView;
  private View tvRightView;

  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target) {
    // With only an activity, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCourseActivity_ViewBinding(final ChooseCourseActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws when the id is missing, so the back image must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The right title button is both a field and a click source; clicks go to the same onClick as
    // back.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title line is bound as a plain View, so no cast is checked.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseCourseActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mViewTitleLine = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
