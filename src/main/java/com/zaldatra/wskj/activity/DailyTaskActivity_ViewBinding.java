/*
 * Fills DailyTaskActivity's title, date, list, content and empty-state fields from a root view. It
 * sends clicks on the date row, the empty-state button and the back image to the activity's
 * onClick through debouncing listeners. The date row and empty button also fill activity fields.
 * The back image is held only here. unbind clears the fields, detaches the three listeners and may
 * run once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds DailyTaskActivity's views by id. Clicks on rlDate, tvEmptyBtn, imgBack go to
 * target.onClick.
 */
public class DailyTaskActivity_ViewBinding implements Unbinder {
  private DailyTaskActivity target;

  /**
   * Kept so unbind can detach the listener; it points to the same view as the activity's mRlDate,
   * which unbind sets to null first.
   */
  private View viewRlDate;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public DailyTaskActivity_ViewBinding(DailyTaskActivity target) {
    // Searches the decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public DailyTaskActivity_ViewBinding(final DailyTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The date row is cast to RelativeLayout for mRlDate and also made clickable, so taps anywhere
    // on the row reach onClick. A missing id or other view class throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rlDate, "field 'mRlDate' and method 'onClick'");
    target.mRlDate = Utils.castView(view, R.id.rlDate, "field 'mRlDate'", RelativeLayout.class);
    viewRlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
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
    // The back image has no activity field; viewImgBack is its only reference for unbind.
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
    DailyTaskActivity target = this.target;
    // Nulling target first means a second unbind throws instead of touching views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mTvDate = null;
    target.mRecyclerView = null;
    target.mRlDate = null;
    target.mLlContent = null;
    target.mRlEmpty = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Detaching removes the anonymous listeners, which hold target, so the views no longer keep
    // the activity reachable.
    viewRlDate.setOnClickListener(null);
    viewRlDate = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
