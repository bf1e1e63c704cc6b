/*
 * Connects the error-question screen's layout to MyErrorQuestionActivity. The constructor looks up
 * each required view under a root view and stores ten of them in the activity's fields. It also
 * hangs debounced click listeners on four views, and each listener forwards the clicked view to
 * the activity's single onClick. unbind reverses both steps by nulling those fields and detaching
 * the listeners, and it may run only once per binding. The source view must already contain the
 * layout, since any missing id or wrong view type throws during construction.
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

/**
 * Binds MyErrorQuestionActivity's views by id. Clicks on tvYear, tvType, tvEmptyBtn, imgBack go to
 * target.onClick.
 */
public class MyErrorQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check on it is what rejects a second
   * call.
   */
  private MyErrorQuestionActivity target;

  /**
   * Holds the tvYear view only so unbind can remove its listener; the other view* fields do the
   * same for their ids.
   */
  private View viewTvYear;

  private View viewTvType;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public MyErrorQuestionActivity_ViewBinding(MyErrorQuestionActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyErrorQuestionActivity_ViewBinding(final MyErrorQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that findRequiredView throws when
    // the id is absent, naming the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'mTvYear' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a change of widget type in the
    // layout fails here rather than at first use.
    target.mTvYear = Utils.castView(view, R.id.tvYear, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    // DebouncingOnClickListener passes a click to doClick only when no earlier click is still
    // pending, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack is bound for its click only; no activity field receives it, so this binding reaches
    // it only through viewImgBack.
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
    MyErrorQuestionActivity target = this.target;
    // Checked before anything is cleared, so a second unbind throws without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYear = null;
    target.mTvType = null;
    target.mLlTypeSelect = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mRefreshLayout = null;
    target.mTvTitle = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Listeners are removed as well as fields nulled, because the anonymous listeners capture
    // target and would otherwise keep the activity reachable from the views.
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
