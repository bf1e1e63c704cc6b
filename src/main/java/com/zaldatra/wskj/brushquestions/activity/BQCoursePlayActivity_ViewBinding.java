/*
 * Connects BQCoursePlayActivity to its views. The constructor looks up the cover image and
 * expandable list and stores them in the activity's fields. It also sends clicks on tvError to the
 * activity's onClick through a debouncing listener. unbind undoes all of this once and rejects a
 * second call.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BQCoursePlayActivity_ViewBinding implements Unbinder {
  private BQCoursePlayActivity target;

  private View view7f09089b;

  public BQCoursePlayActivity_ViewBinding(BQCoursePlayActivity target) {
    // When only the activity is given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BQCoursePlayActivity_ViewBinding(final BQCoursePlayActivity target, View source) {
    this.target = target;

    View view;
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'mImgCover'", ImageView.class);
    target.mExpandableList = Utils.findRequiredViewAsType(source, R.id.expandableList, "field 'mExpandableList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tvError, "method 'onClick'");
    view7f09089b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQCoursePlayActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCover = null;
    target.mExpandableList = null;

    // The listener is removed from the stored view so that view no longer holds a reference to the
    // activity.
    view7f09089b.setOnClickListener(null);
    view7f09089b = null;
  }
}
