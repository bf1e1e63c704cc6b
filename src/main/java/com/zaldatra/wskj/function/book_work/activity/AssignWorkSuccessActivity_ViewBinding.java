/*
 * Connects AssignWorkSuccessActivity to its layout. It fills the two text fields and sends clicks
 * on the back, go-to-assign and again views to the activity's onClick, through debouncing
 * listeners. unbind clears both the fields and the listeners, and it can succeed only once per
 * binding.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class AssignWorkSuccessActivity_ViewBinding implements Unbinder {
  private AssignWorkSuccessActivity target;

  private View viewImgBack;

  private View viewToAssign;

  private View viewAgain;

  /**
   * Uses the window's decor view as the root for the lookups, so the content view must already be
   * set.
   */
  public AssignWorkSuccessActivity_ViewBinding(AssignWorkSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssignWorkSuccessActivity_ViewBinding(final AssignWorkSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or has the wrong
    // type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    // The three click targets are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToAssign, "method 'onClick'");
    viewToAssign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgain, "method 'onClick'");
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssignWorkSuccessActivity target = this.target;
    // target is nulled on the next line, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTip = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewToAssign.setOnClickListener(null);
    viewToAssign = null;
    viewAgain.setOnClickListener(null);
    viewAgain = null;
  }
}
