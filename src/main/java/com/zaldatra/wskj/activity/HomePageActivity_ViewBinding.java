/*
 * Wires a HomePageActivity to its layout. Six icon and label views are looked up by id and stored
 * straight into the activity's fields. The three rl containers get click listeners that forward to
 * the activity's single onClick handler. The binding keeps the target and each clickable container
 * so that unbind can later null those fields and detach the listeners, and unbind may run only
 * once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds HomePageActivity's views by id. Clicks on rlHome, rlMine, rlShop go to target.onClick.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind nulls it first, which is how a repeated call
   * is detected.
   */
  private HomePageActivity target;

  /**
   * Kept only so unbind can reach this container again; the activity has no field for it.
   */
  private View viewRlHome;

  private View viewRlMine;

  private View viewRlShop;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException quoting the description string when the id is
    // absent or the view has the wrong type, so a layout mismatch fails here rather than later as
    // a null.
    target.mImgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'mImgHome'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'mTvHome'", TextView.class);
    target.mImgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'mImgShop'", ImageView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'mTvShop'", TextView.class);
    target.mImgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'mImgMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'mTvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlHome, "method 'onClick'");
    viewRlHome = view;
    // The listener captures the final constructor argument rather than this.target, so it keeps
    // calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMine, "method 'onClick'");
    viewRlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShop, "method 'onClick'");
    viewRlShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHome = null;
    target.mTvHome = null;
    target.mImgShop = null;
    target.mTvShop = null;
    target.mImgMine = null;
    target.mTvMine = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views stop
    // referencing it through them.
    viewRlHome.setOnClickListener(null);
    viewRlHome = null;
    viewRlMine.setOnClickListener(null);
    viewRlMine = null;
    viewRlShop.setOnClickListener(null);
    viewRlShop = null;
  }
}
