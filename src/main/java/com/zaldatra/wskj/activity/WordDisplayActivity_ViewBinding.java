/*
 * Binds WordDisplayActivity's title text and title line view, and sends taps on the back image to
 * the activity's onClick. unbind nulls the two fields, removes that listener, and throws if called
 * a second time.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds WordDisplayActivity's views by id. Clicks on imgBack go to target.onClick.
 */
public class WordDisplayActivity_ViewBinding implements Unbinder {
  private WordDisplayActivity target;

  private View viewImgBack;

  public WordDisplayActivity_ViewBinding(WordDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordDisplayActivity_ViewBinding(final WordDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Plain findRequiredView is used, so the field is a View and any widget under viewTitleLine is
    // accepted.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;

    // The back image has no activity field, so this saved reference is how its listener gets
    // removed.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
