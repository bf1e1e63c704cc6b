/*
 * Stores DailyTaskChangeTeacherSelectActivity's title, list and title-divider views in its fields.
 * It forwards back-image clicks to the activity's onClick through a debouncing listener. Construct
 * it after the layout is set, and call unbind once to clear the fields and the listener.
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
 * Binds DailyTaskChangeTeacherSelectActivity's views by id. Clicks on imgBack go to target.onClick.
 */
public class DailyTaskChangeTeacherSelectActivity_ViewBinding implements Unbinder {
  private DailyTaskChangeTeacherSelectActivity target;

  private View viewImgBack;

  public DailyTaskChangeTeacherSelectActivity_ViewBinding(DailyTaskChangeTeacherSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyTaskChangeTeacherSelectActivity_ViewBinding(final DailyTaskChangeTeacherSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view with id viewTitleLine is stored under the name mViewLine. It is fetched as a plain
    // View, so no type check is made on it.
    target.mViewLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewLine'");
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
    DailyTaskChangeTeacherSelectActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mViewLine = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
