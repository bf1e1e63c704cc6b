/*
 * ButterKnife binding that sets FreeCourseListFragment.mRecyclerView from the required
 * recyclerView id and clears it again in unbind.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds FreeCourseListFragment's views by id. No click listeners.
 */
public class FreeCourseListFragment_ViewBinding implements Unbinder {
  private FreeCourseListFragment target;

  public FreeCourseListFragment_ViewBinding(final FreeCourseListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FreeCourseListFragment target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
