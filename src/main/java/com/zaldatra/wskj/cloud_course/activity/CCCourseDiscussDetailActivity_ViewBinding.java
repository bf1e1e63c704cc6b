/*
 * Binds the imgBack view's clicks to the activity's onClick, which ButterKnife.bind sets up from
 * onCreate. unbind detaches that listener and can be called only once.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CCCourseDiscussDetailActivity_ViewBinding implements Unbinder {
  private CCCourseDiscussDetailActivity target;

  private View viewImgBack;

  public CCCourseDiscussDetailActivity_ViewBinding(CCCourseDiscussDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCCourseDiscussDetailActivity_ViewBinding(final CCCourseDiscussDetailActivity target,
      View source) {
    this.target = target;

    View view;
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
    CCCourseDiscussDetailActivity target = this.target;
    // A repeated unbind throws, because target has already been cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
