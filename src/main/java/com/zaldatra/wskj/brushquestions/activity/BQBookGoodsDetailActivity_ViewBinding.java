/*
 * Binds BQBookGoodsDetailActivity's picture, title, tab strip and view pager. Taps on the right
 * icon and the back icon go to the activity's single onClick, which receives the tapped view.
 * Views are found under the decor view unless another root is passed, and unbind reverses every
 * assignment.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQBookGoodsDetailActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQBookGoodsDetailActivity_ViewBinding implements Unbinder {
  private BQBookGoodsDetailActivity target;

  /**
   * Held apart from mImgRight because unbind nulls that field before it detaches this listener.
   */
  private View imgRightView;

  /**
   * The back icon has no activity field, so this is the binding's only handle on it.
   */
  private View imgBackView;

  public BQBookGoodsDetailActivity_ViewBinding(BQBookGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQBookGoodsDetailActivity_ViewBinding(final BQBookGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'mImgPic'", ImageView.class);
    // If imgRight is found but is not an ImageView, castView throws with the given description
    // naming the field.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call finds this.target null and throws. Listeners are cleared after the fields,
   * through the View references the binding kept.
   */
  @Override
  public void unbind() {
    BQBookGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPic = null;
    target.mImgRight = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
