/*
 * ButterKnife binding for BooksCategoryChooseActivity. The constructor looks up the title view and
 * both RecyclerViews by id, casting them to their field types. It also attaches a debouncing click
 * listener on the back view that forwards to target.onClick. unbind clears those fields and the
 * listener, and a second unbind throws because target is already null.
 */
package com.zaldatra.wskj.commodity.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BooksCategoryChooseActivity_ViewBinding implements Unbinder {
  private BooksCategoryChooseActivity target;

  private View view7f09032f;

  public BooksCategoryChooseActivity_ViewBinding(BooksCategoryChooseActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BooksCategoryChooseActivity_ViewBinding(final BooksCategoryChooseActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted field name is used in the error raised when a required view is missing.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerViewType, "field 'mRecyclerViewType'", RecyclerView.class);
    target.mRecyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerViewDetail, "field 'mRecyclerViewDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    // Kept so unbind can detach the click listener later.
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BooksCategoryChooseActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerViewType = null;
    target.mRecyclerViewDetail = null;

    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
  }
}
