/*
 * Binds VECollectAskActivity's tabbed pager, empty-state block, title bar and a type-and-year
 * selection row to its fields. Five views take taps, and all of them call the activity's single
 * onClick, which must separate them by view id. The five clickable views are kept here so unbind
 * can detach their listeners after nulling the thirteen activity fields. Calling unbind twice
 * throws IllegalStateException.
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

public class VECollectAskActivity_ViewBinding implements Unbinder {
  private VECollectAskActivity target;

  private View imgBackView;
  private View rlTypeView;
  private View rlYearView;
  private View tvEmptyBtnView;
  private View imgRightView;

  public VECollectAskActivity_ViewBinding(VECollectAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VECollectAskActivity_ViewBinding(final VECollectAskActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The field mRlTab is filled from the id rlLayout, not rlTab. The quoted description is what
    // the exception reports if that id is missing.
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'mRlTab'", RelativeLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // The right image is both a field and a click source, so one lookup feeds castView and the
    // listener, keeping the field and the listened view the same object.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The selection row is stored but not clickable; taps are taken by the rlType and rlYear views
    // bound below.
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'mTvYear'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type and year rows exist only as click sources, so they are kept in this object and not
    // on the activity.
    view = Utils.findRequiredView(source, R.id.rlType, "method 'onClick'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYear, "method 'onClick'");
    rlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VECollectAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlTab = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mViewTitleLine = null;
    target.mImgRight = null;
    target.mLlTypeSelect = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mTvTitle = null;

    // The order of removal does not matter. Each stored view is detached and dropped so none keeps
    // the activity reachable through its listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
