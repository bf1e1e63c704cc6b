/*
 * Binds a MyDownloadActivity to a layout with a storage label and progress bar, a SlidingTabLayout
 * over a ViewPager, a title and right-hand label, and two RelativeLayout areas. Clicks on tvRight,
 * tvSelectAll, tvDelete and the back icon are forwarded to the activity's onClick with the clicked
 * view. tvDelete and imgBack have no activity field, so the binding's own view fields are their
 * only handles. unbind, allowed once, nulls the nine fields and removes the four listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * Binds MyDownloadActivity's views by id. Clicks on tvRight, tvSelectAll, imgBack, tvDelete go to
 * target.onClick.
 */
public class MyDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind nulls it, and a null value rejects any later unbind.
   */
  private MyDownloadActivity target;

  /**
   * These four fields exist so unbind can detach the listeners; tvRight and tvSelectAll also sit
   * in activity fields.
   */
  private View viewTvRight;

  private View viewTvSelectAll;

  private View viewImgBack;

  private View viewTvDelete;

  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // Searching from the decor view needs the activity's content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws IllegalStateException with this description at bind
    // time.
    target.mTvMemory = Utils.findRequiredViewAsType(source, R.id.tvMemory, "field 'mTvMemory'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the listener. castView throws if tvRight is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // The debounced listener drops any click that arrives before the main thread has run the
    // re-enable step posted after the last accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRlDelete and mRlSpace are fields only; they get no listeners here.
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'mRlDelete'", RelativeLayout.class);
    target.mRlSpace = Utils.findRequiredViewAsType(source, R.id.rlSpace, "field 'mRlSpace'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'mTvSelectAll' and method 'onClick'");
    target.mTvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'mTvSelectAll'", TextView.class);
    viewTvSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDelete is only a click source, so it is kept in viewTvDelete alone and never assigned into
    // the activity.
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDownloadActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMemory = null;
    target.mProgressBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRlDelete = null;
    target.mRlSpace = null;
    target.mTvSelectAll = null;

    // Removing the listeners frees the views from the anonymous objects that capture the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
