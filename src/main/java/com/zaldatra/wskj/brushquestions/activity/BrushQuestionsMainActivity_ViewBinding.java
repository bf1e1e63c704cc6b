/*
 * Wires BrushQuestionsMainActivity to its layout. The constructor looks up each tab icon and label
 * by id, stores them in the activity's fields, and attaches debounced click listeners to the three
 * tab rows that forward to the activity's onClick. unbind reverses this by clearing the fields and
 * removing the listeners.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BrushQuestionsMainActivity_ViewBinding implements Unbinder {
  private BrushQuestionsMainActivity target;

  private View rlHomeView;
  private View rlShopView;
  private View rlMineView;

  public BrushQuestionsMainActivity_ViewBinding(BrushQuestionsMainActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BrushQuestionsMainActivity_ViewBinding(final BrushQuestionsMainActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted field name is passed for the error raised when a required view cannot be found or
    // has another type.
    target.mImgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'mImgHome'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'mTvHome'", TextView.class);
    target.mImgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'mImgShop'", ImageView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'mTvShop'", TextView.class);
    target.mImgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'mImgMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'mTvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlHome, "method 'onClick'");
    // The row views are kept so that unbind can remove their listeners.
    rlHomeView = view;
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
    BrushQuestionsMainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mImgHome = null;
    target.mTvHome = null;
    target.mImgShop = null;
    target.mTvShop = null;
    target.mImgMine = null;
    target.mTvMine = null;
    // Listeners are removed before the references are dropped, so clicks no longer reach the
    // activity.
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
  }
}
