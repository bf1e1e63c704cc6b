/*
 * Binds the course list screen under a root view. It fills activity fields with the title, the
 * type and year texts, the type-select layout, the refresh layout, the list and an empty-state
 * group made of a layout, image, text and button. The type text, year text, empty-state button and
 * back image call the activity's click method rather than onClick. unbind detaches those four
 * listeners, nulls the ten fields, and may be called only once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  private View viewTvType;

  private View viewTvYear;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Every required view must exist under the window's decor view at this point, so the layout
    // has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Both the field and the handler need this view, so the description names both for the
    // exception thrown when it is missing.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'click'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    viewTvType = view;
    // The debouncing listener drops a further click that comes before clicks are re-enabled on the
    // main thread, so click runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'mTvYear' and method 'click'");
    target.mTvYear = Utils.castView(view, R.id.tvYear, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    // Throws if the view under refreshLayout is not the SmartRefreshLayout class imported above.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // Found once and cast, so the empty-state button field and the clickable view are the same
    // object.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'click'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back image has only a listener, so this reference exists solely for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'click'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mLlTypeSelect = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // The anonymous listeners capture the activity, so removing them ends the views' hold on it.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
