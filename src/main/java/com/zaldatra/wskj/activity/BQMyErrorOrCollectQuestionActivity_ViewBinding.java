/*
 * Binds a BQMyErrorOrCollectQuestionActivity layout: title bar, a SlidingTabLayout with its
 * ViewPager, a RelativeLayout, and an empty-state group, each written into an activity field.
 * Clicks on tvRight, tvEmptyBtn and imgBack all go to the activity's one onClick(View). unbind may
 * run only once after construction; it nulls the fields and strips the three listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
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

public class BQMyErrorOrCollectQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private BQMyErrorOrCollectQuestionActivity target;

  /**
   * Kept so unbind can detach listeners; imgBackView is the only reference to the back view, since
   * the activity has no field for it.
   */
  private View tvRightView;
  private View tvEmptyBtnView;
  private View imgBackView;

  /**
   * Uses the decor view as the root, so call this only after the content view is in place.
   */
  public BQMyErrorOrCollectQuestionActivity_ViewBinding(BQMyErrorOrCollectQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQMyErrorOrCollectQuestionActivity_ViewBinding(final BQMyErrorOrCollectQuestionActivity target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    // A missing tvRight makes findRequiredView throw IllegalStateException, and a non-TextView
    // makes castView throw, so the layout and field type must agree.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // The debouncing wrapper drops repeat taps that come before it re-enables, so rapid taps do
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fetched without a type, so mViewTitleLine is set as a plain View and no cast check runs.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'mRlLayout'", RelativeLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgBack feeds only onClick; nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQMyErrorOrCollectQuestionActivity target = this.target;
    // target is cleared right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mViewTitleLine = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlLayout = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // The listeners hold the activity, so each is removed from its view before the view reference
    // is dropped.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
