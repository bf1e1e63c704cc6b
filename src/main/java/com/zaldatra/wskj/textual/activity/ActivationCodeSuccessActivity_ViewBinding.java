/*
 * Connects ActivationCodeSuccessActivity's title, title line, icon, course text and study button
 * fields to views found under a source view, and sends clicks on the study button and the back
 * image to the activity's onClick. The single-argument constructor searches the activity window's
 * decor view. Lookups fail when a required id is absent from the layout. unbind nulls the fields
 * and detaches both listeners, and it can run only once.
 */
package com.zaldatra.wskj.textual.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ActivationCodeSuccessActivity_ViewBinding implements Unbinder {
  private ActivationCodeSuccessActivity target;

  private View tvStudyView;
  private View imgBackView;

  public ActivationCodeSuccessActivity_ViewBinding(ActivationCodeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivationCodeSuccessActivity_ViewBinding(final ActivationCodeSuccessActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The title line is kept as a plain View, so no cast is needed.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.tvCourse, "field 'mTvCourse'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvStudy, "field 'mTvStudy' and method 'onClick'");
    target.mTvStudy = Utils.castView(view, R.id.tvStudy, "field 'mTvStudy'", TextView.class);
    tvStudyView = view;
    // Debounced, so a click right after a handled one is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ActivationCodeSuccessActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mImgIcon = null;
    target.mTvCourse = null;
    target.mTvStudy = null;

    tvStudyView.setOnClickListener(null);
    tvStudyView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
