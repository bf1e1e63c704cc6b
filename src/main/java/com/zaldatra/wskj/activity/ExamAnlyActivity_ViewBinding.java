/*
 * Fills ExamAnlyActivity's pager list and three text fields from a root view. It routes clicks on
 * five views to the activity's onClick through debouncing listeners. tvButton and tvCollect also
 * fill activity fields. The back, sheet and calcu views are held only here. unbind nulls the
 * fields and detaches every listener, and may run once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.recyclerviewpager.RecyclerViewPager;

/**
 * Binds ExamAnlyActivity's views by id. Clicks on tvButton, tvCollect, imgBack, tvSheet, tvCalcu go
 * to target.onClick.
 */
public class ExamAnlyActivity_ViewBinding implements Unbinder {
  private ExamAnlyActivity target;

  /**
   * Stored so unbind can detach the listener, which captures target.
   */
  private View viewTvButton;

  private View viewTvCollect;

  private View viewImgBack;

  private View viewTvSheet;

  private View viewTvCalcu;

  public ExamAnlyActivity_ViewBinding(ExamAnlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamAnlyActivity_ViewBinding(final ExamAnlyActivity target, View source) {
    this.target = target;

    View view;
    // The list is cast to RecyclerViewPager; a view of another class under this id throws
    // IllegalStateException naming mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvButton, "field 'mTvButton' and method 'onClick'");
    target.mTvButton = Utils.castView(view, R.id.tvButton, "field 'mTvButton'", TextView.class);
    viewTvButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvSubmit gets a field but no listener here, so its clicks are not routed to onClick by this
    // class.
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSheet, "method 'onClick'");
    viewTvSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCalcu, "method 'onClick'");
    viewTvCalcu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five sources call this same method with the clicked view, so onClick has to branch
        // on it.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamAnlyActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of using views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvButton = null;
    target.mTvCollect = null;
    target.mTvSubmit = null;

    viewTvButton.setOnClickListener(null);
    viewTvButton = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSheet.setOnClickListener(null);
    viewTvSheet = null;
    viewTvCalcu.setOnClickListener(null);
    viewTvCalcu = null;
  }
}
