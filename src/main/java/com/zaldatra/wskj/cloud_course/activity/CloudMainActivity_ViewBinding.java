/*
 * Binds CloudMainActivity's views. It looks up eight views by id into the activity's fields and
 * gives four tab rows click listeners that forward to target.onClick. Utils.findRequiredView and
 * findRequiredViewAsType throw if a view is missing or has the wrong type. The one-argument
 * constructor uses the window's decor view as the root to search. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CloudMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CloudMainActivity target;

  /**
   * The tab rows are kept only so that unbind can remove their click listeners.
   */
  private View rlHomeView;
  private View rlCourseView;
  private View rlShopView;
  private View rlMineView;

  public CloudMainActivity_ViewBinding(CloudMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudMainActivity_ViewBinding(final CloudMainActivity target, View source) {
    this.target = target;

    target.mImgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'mImgHome'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'mTvHome'", TextView.class);
    target.mImgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'mImgShop'", ImageView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'mTvShop'", TextView.class);
    target.mImgCourse = Utils.findRequiredViewAsType(source, R.id.imgCourse, "field 'mImgCourse'", ImageView.class);
    target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.tvCourse, "field 'mTvCourse'", TextView.class);
    target.mImgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'mImgMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'mTvMine'", TextView.class);

    // All four rows share one handler, target.onClick, which tells them apart by view id.
    View view;
    view = Utils.findRequiredView(source, R.id.rlHome, "method 'onClick'");
    rlHomeView = view;
    // DebouncingOnClickListener drops any click that arrives before the previous one has been
    // handled. Rapid taps therefore cannot start two tab switches at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCourse, "method 'onClick'");
    rlCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShop, "method 'onClick'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMine, "method 'onClick'");
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudMainActivity target = this.target;
    // Calling unbind a second time fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHome = null;
    target.mTvHome = null;
    target.mImgShop = null;
    target.mTvShop = null;
    target.mImgCourse = null;
    target.mTvCourse = null;
    target.mImgMine = null;
    target.mTvMine = null;

    // Each listener is removed before its reference is dropped, so the rows no longer call into
    // the activity.
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlCourseView.setOnClickListener(null);
    rlCourseView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
  }
}
