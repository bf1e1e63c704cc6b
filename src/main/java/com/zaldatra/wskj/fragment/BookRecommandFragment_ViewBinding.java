/*
 * Binds the RecyclerView in a BookRecommandFragment's view to its mRecyclerView field, and unbind
 * clears that field again.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BookRecommandFragment_ViewBinding implements Unbinder {
  private BookRecommandFragment target;

  @UiThread
  public BookRecommandFragment_ViewBinding(BookRecommandFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRecommandFragment target = this.target;
    // A second unbind throws, because the first one clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
