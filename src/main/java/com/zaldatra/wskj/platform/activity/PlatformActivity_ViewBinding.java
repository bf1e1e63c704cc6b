/*
 * Connects PlatformActivity to its layout: each of the five tab views is looked up from the source
 * view, cast into the activity's field and given a click listener that passes the view to the
 * activity's onClick. The views are also kept here so unbind can remove their listeners and clear
 * the activity's fields. unbind may run only once.
 */
package com.zaldatra.wskj.platform.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.wx.common.view.CustomTabButtomView;

public class PlatformActivity_ViewBinding implements Unbinder {
  private PlatformActivity target;

  private View homeTabView;
  private View courseTabView;
  private View bookTabView;
  private View studyTabView;
  private View mineTabView;

  /**
   * Uses the window's decor view as the root, so all five tab ids are searched in the whole
   * activity layout.
   */
  public PlatformActivity_ViewBinding(PlatformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatformActivity_ViewBinding(final PlatformActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.ctHome, "field 'mCTHome' and method 'onClick'");
    target.mCTHome = Utils.castView(view, R.id.ctHome, "field 'mCTHome'", CustomTabButtomView.class);
    homeTabView = view;
    // DebouncingOnClickListener forwards the click as doClick, and doClick hands the same view to
    // the activity, whose switch on its id picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctCourse, "field 'mCTCourse' and method 'onClick'");
    target.mCTCourse = Utils.castView(view, R.id.ctCourse, "field 'mCTCourse'", CustomTabButtomView.class);
    courseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctBook, "field 'mCTBook' and method 'onClick'");
    target.mCTBook = Utils.castView(view, R.id.ctBook, "field 'mCTBook'", CustomTabButtomView.class);
    bookTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctStudy, "field 'mCTStudy' and method 'onClick'");
    target.mCTStudy = Utils.castView(view, R.id.ctStudy, "field 'mCTStudy'", CustomTabButtomView.class);
    studyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctMine, "field 'mCTMine' and method 'onClick'");
    target.mCTMine = Utils.castView(view, R.id.ctMine, "field 'mCTMine'", CustomTabButtomView.class);
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlatformActivity target = this.target;
    // The cleared target marks the bindings as released, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTHome = null;
    target.mCTCourse = null;
    target.mCTBook = null;
    target.mCTStudy = null;
    target.mCTMine = null;

    // Removing each listener drops the listener's reference to the activity held by the view.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    courseTabView.setOnClickListener(null);
    courseTabView = null;
    bookTabView.setOnClickListener(null);
    bookTabView = null;
    studyTabView.setOnClickListener(null);
    studyTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;
  }
}
