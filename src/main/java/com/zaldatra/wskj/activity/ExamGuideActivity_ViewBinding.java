/*
 * Looks up ExamGuideActivity's views once by resource id and stores them in the activity's fields.
 * Taps on the back image go to the activity's onClick through a debouncing listener. The binding
 * holds the target until unbind, which clears every stored field and the one listener it attached,
 * and may run only once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;

/**
 * Binds ExamGuideActivity's views by id. Clicks on imgBack go to target.onClick.
 */
public class ExamGuideActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the binding as already released.
   */
  private ExamGuideActivity target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View viewImgBack;

  /**
   * Searches the window's decor view, so it must run after the activity's content view is set;
   * otherwise the required lookups below throw.
   */
  public ExamGuideActivity_ViewBinding(ExamGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamGuideActivity_ViewBinding(final ExamGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'mImgBg'", ImageView.class);
    // The back image is both a stored field and a click source, so it is looked up once as a plain
    // View and then cast, giving one reference for both uses.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewStatue = Utils.findRequiredView(source, R.id.viewStatue, "field 'mViewStatue'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlStep = Utils.findRequiredViewAsType(source, R.id.rlStep, "field 'mRlStep'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExamGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBg = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mViewStatue = null;
    target.mAppBarLayout = null;
    target.mRlTitle = null;
    target.mRecyclerView = null;
    target.mRlStep = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, which
    // the view would otherwise keep reachable.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
