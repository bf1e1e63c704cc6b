/*
 * Binds DiscussReportActivity's five view fields and routes clicks on the submit button and the
 * back image to target.onClick. tvRightBtn is looked up once as a plain view and then cast,
 * because it is both a field and a click target. unbind clears the fields and both listeners, and
 * it throws if called twice.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class DiscussReportActivity_ViewBinding implements Unbinder {
  private DiscussReportActivity target;

  private View tvRightBtnView;
  private View imgBackView;

  public DiscussReportActivity_ViewBinding(DiscussReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiscussReportActivity_ViewBinding(final DiscussReportActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // One lookup serves both the mTvRightBtn field and the click listener. castView throws if the
    // view is not a TextView.
    View view = Utils.findRequiredView(source, R.id.tvRightBtn, "field 'mTvRightBtn' and method 'onClick'");
    target.mTvRightBtn = Utils.castView(view, R.id.tvRightBtn, "field 'mTvRightBtn'", TextView.class);
    tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'mEtQuestion'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);

    // imgBack has no field. It is bound only so that its clicks reach onClick, which finishes the
    // screen.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussReportActivity target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mTvRightBtn = null;
    target.mEtQuestion = null;
    target.mTvNum = null;

    // The listeners are removed so the views no longer call into the released activity.
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
