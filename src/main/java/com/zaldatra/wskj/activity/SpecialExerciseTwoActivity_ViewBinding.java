/*
 * Binds the activity's views by looking each one up in a source view and storing it into the
 * activity's fields. It also routes clicks on the title, the empty-state button and the back image
 * to the activity's one onClick method. Each lookup is required, so Butter Knife throws when an id
 * is absent from the layout, and the constructor must therefore run after the content view is set.
 * unbind clears every field and listener and may run only once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SpecialExerciseTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private SpecialExerciseTwoActivity target;

  /**
   * Each view that received a click listener is kept here so unbind can detach that listener
   * again.
   */
  private View view7f0903f3;

  private View view7f090108;

  private View view7f09033b;

  public SpecialExerciseTwoActivity_ViewBinding(SpecialExerciseTwoActivity target) {
    // Uses the window's decor view as the lookup root, so the whole content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialExerciseTwoActivity_ViewBinding(final SpecialExerciseTwoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view7f0903f3 = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handed off, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.expandableList, "field 'mExListView'", ExpandableListView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back image gets a click handler but has no field in the activity, so only the listener
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialExerciseTwoActivity target = this.target;
    // Throws on a repeated call instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRlTitle = null;
    target.mExListView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Detaching the listeners drops the anonymous classes' references to the activity along with
    // the views.
    view7f0903f3.setOnClickListener(null);
    view7f0903f3 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
  }
}
