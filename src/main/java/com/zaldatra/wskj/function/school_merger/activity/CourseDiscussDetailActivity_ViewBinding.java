/*
 * Connects the activity's imgBack view to its onClick method, and undoes that link in unbind.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CourseDiscussDetailActivity_ViewBinding implements Unbinder {
  private CourseDiscussDetailActivity target;

  private View imgBackView;

  public CourseDiscussDetailActivity_ViewBinding(CourseDiscussDetailActivity target) {
    // Without an explicit source view, the view lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDiscussDetailActivity_ViewBinding(final CourseDiscussDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap does not run backLast twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
