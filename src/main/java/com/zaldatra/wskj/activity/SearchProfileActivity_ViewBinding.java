/*
 * Binds SearchProfileActivity's search bar, refresh layout, list and empty-state views. Taps on
 * the search icon, clear icon, cancel text and empty-state button go to the activity's onClick.
 * All four clickable views are also activity fields, yet each is kept in its own private field
 * too. This is needed because unbind nulls the activity fields before it removes the listeners.
 * Required lookups throw when an id is missing or has the wrong type, so the layout must contain
 * every id used here.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class SearchProfileActivity_ViewBinding implements Unbinder {
  private SearchProfileActivity target;

  private View viewImgSearch;

  private View viewImgDelete;

  private View viewTvCancle;

  private View viewTvEmptyBtn;

  public SearchProfileActivity_ViewBinding(SearchProfileActivity target) {
    // The decor view is the root, so setContentView must already have run or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public SearchProfileActivity_ViewBinding(final SearchProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into the activity's field, and given the listener on
    // that same instance.
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'mImgSearch' and method 'onClick'");
    target.mImgSearch = Utils.castView(view, R.id.imgSearch, "field 'mImgSearch'", ImageView.class);
    viewImgSearch = view;
    // Every listener calls the one onClick, so the activity must branch on v's id. Debouncing
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'mImgDelete' and method 'onClick'");
    target.mImgDelete = Utils.castView(view, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = Utils.castView(view, R.id.tvCancle, "field 'mTvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checked cast fails if the view at refreshLayout is not a SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // The empty-state button takes clicks here, while the other empty-state views are bound only
    // as fields.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchProfileActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSearch = null;
    target.mEtSearch = null;
    target.mImgDelete = null;
    target.mTvCancle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners ends the path from these views back to the activity's onClick.
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
  }
}
