/*
 * Connects BQShopFragment to its layout. The constructor looks up each required view in the source
 * view and stores it in the matching fragment field. It routes the three clickable views to
 * target.onClick through debouncing listeners, which keeps rapid repeat taps from firing twice.
 * unbind clears every field and detaches those listeners, and may be called only once.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class BQShopFragment_ViewBinding implements Unbinder {
  private BQShopFragment target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View view7f090a09;

  private View view7f0903a2;

  private View view7f090893;

  public BQShopFragment_ViewBinding(final BQShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later in the fragment.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject' and method 'onClick'");
    target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    view7f090a09 = view;
    // All three clickable views call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRightNum = Utils.findRequiredViewAsType(source, R.id.tvRightNum, "field 'mTvRightNum'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'mFlContent'", FrameLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    view7f090893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQShopFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewState = null;
    target.mTvSubject = null;
    target.mImgRight = null;
    target.mTvRightNum = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlTab = null;
    target.mFlContent = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners drops the views' references to the fragment through target.
    view7f090a09.setOnClickListener(null);
    view7f090a09 = null;
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f090893.setOnClickListener(null);
    view7f090893 = null;
  }
}
