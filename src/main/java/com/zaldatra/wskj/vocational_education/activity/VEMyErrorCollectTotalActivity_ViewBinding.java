/*
 * Binds the title text and the error and collection rows of the activity's layout to its fields.
 * It routes taps on those two rows and on the back image to the activity's single onClick, passing
 * the tapped view as the argument. The constructor does every lookup at once, and unbind reverses
 * it by nulling the fields and detaching each listener so the views stop holding the activity.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEMyErrorCollectTotalActivity_ViewBinding implements Unbinder {
  private VEMyErrorCollectTotalActivity target;

  /**
   * Kept apart from the target's fields so that unbind can still reach the clicked views and
   * remove their listeners after those fields are cleared.
   */
  private View imgBackView;
  private View llCollectView;
  private View llErrorView;

  public VEMyErrorCollectTotalActivity_ViewBinding(VEMyErrorCollectTotalActivity target) {
    // Searches from the window's decor view, so the ids only need to appear somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public VEMyErrorCollectTotalActivity_ViewBinding(final VEMyErrorCollectTotalActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method in that message; a failure here leaves mTvTitle already
    // assigned.
    view = Utils.findRequiredView(source, R.id.llError, "field 'mLlError' and method 'onClick'");
    target.mLlError = Utils.castView(view, R.id.llError, "field 'mLlError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCollect, "field 'mLlCollect' and method 'onClick'");
    target.mLlCollect = Utils.castView(view, R.id.llCollect, "field 'mLlCollect'", LinearLayout.class);
    llCollectView = view;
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
    VEMyErrorCollectTotalActivity target = this.target;
    // Setting target to null right after this check makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlError = null;
    target.mLlCollect = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
