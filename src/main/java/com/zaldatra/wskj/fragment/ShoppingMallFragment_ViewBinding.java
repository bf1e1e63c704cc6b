/*
 * Binds the mall screen into ShoppingMallFragment: a SlidingTabLayout, a ViewPager, a title, a
 * right-hand image with a count text, a back image and a status view. The right image and the back
 * image forward debounced taps to the fragment's onClick and are kept in this binder for unbind.
 * unbind nulls the seven fragment fields, detaches both listeners and throws if called again.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class ShoppingMallFragment_ViewBinding implements Unbinder {
  private ShoppingMallFragment target;

  private View mImgRightView;

  private View mImgBackView;

  public ShoppingMallFragment_ViewBinding(final ShoppingMallFragment target, View source) {
    this.target = target;

    View view;
    // The tab strip is stored in the fragment field tablayout and must be a SlidingTabLayout, or
    // the typed lookup throws.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    mImgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRightNum = Utils.findRequiredViewAsType(source, R.id.tvRightNum, "field 'mTvRightNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The status view is bound last as an untyped View with no listener, so unbind only nulls it.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
  }

  @Override
  public void unbind() {
    ShoppingMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mImgRight = null;
    target.mTvRightNum = null;
    target.mImgBack = null;
    target.mViewState = null;

    // Clearing the listeners removes the views' hold on the fragment that the anonymous listeners
    // captured.
    mImgRightView.setOnClickListener(null);
    mImgRightView = null;
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
  }
}
