/*
 * Looks up the title bar, tab strip, pager, empty-state views and right-hand controls of the
 * message screen and stores them on the activity. Taps on the right text, the right image and the
 * back image go to the activity's onClick. The constructor runs the lookups in sequence, and
 * unbind nulls all eleven fields and removes the three listeners.
 */
package com.zaldatra.wskj.vocational_education.activity;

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

public class VEMyMessageActivity_ViewBinding implements Unbinder {
  private VEMyMessageActivity target;

  /**
   * One reference per clickable view, held so that unbind can detach its listener; only these
   * three views get listeners in this binding.
   */
  private View imgBackView;
  private View imgRightView;
  private View tvRightView;

  public VEMyMessageActivity_ViewBinding(VEMyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VEMyMessageActivity_ViewBinding(final VEMyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
    // The tab strip type comes from the FlycoTabLayout library. If the view under this id is not a
    // SlidingTabLayout, the ClassCastException is turned into an IllegalStateException that names
    // the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // Each tap reaches target.onClick through a debouncing listener, which drops further taps that
    // arrive before the first one has been dispatched. The anonymous class captures target, so the
    // view keeps the activity reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty-state views are bound only as fields; no listener is attached to mTvEmptyBtn here.
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mTvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View because no cast type is requested.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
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
    VEMyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlTab = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvRight = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mImgRight = null;
    target.mViewTitleLine = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
