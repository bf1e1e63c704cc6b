/*
 * Looks up three views of BookActivationSuccessActivity in a root view and stores them in the
 * activity's fields. It also attaches a debouncing click listener to the back image that forwards
 * to the activity. The constructors must run after the activity's layout is set. unbind may then
 * be called once to clear the fields and detach the listener.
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
 * Binds BookActivationSuccessActivity's views by id. Clicks on imgBack go to target.onClick.
 */
public class BookActivationSuccessActivity_ViewBinding implements Unbinder {
  private BookActivationSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity has no field for this view.
   */
  private View viewImgBack;

  public BookActivationSuccessActivity_ViewBinding(BookActivationSuccessActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the first missing id makes findRequiredViewAsType throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public BookActivationSuccessActivity_ViewBinding(final BookActivationSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
    BookActivationSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRecyclerView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
