package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * Binds FreeCourseListActivity's views by id. Clicks on tvEmptyBtn, imgBack go to target.onClick.
 */
public class FreeCourseListActivity_ViewBinding implements Unbinder {
  private FreeCourseListActivity target;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public FreeCourseListActivity_ViewBinding(FreeCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeCourseListActivity_ViewBinding(final FreeCourseListActivity target, View source) {
    this.target = target;

    View view;
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmptyBtn = null;
    target.mTvEmpty = null;
    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
