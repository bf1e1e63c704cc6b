/*
 * Connects BQTeacherDetailActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id under the source view, assigns it to the matching field
 * and, for the back, share and empty-button views, routes clicks to target.onClick; unbind later
 * nulls those fields and detaches the listeners. The binding must be built after the layout is
 * set, since every lookup is required, and unbind may run only once.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;

public class BQTeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it and uses null here to detect a second call.
   */
  private BQTeacherDetailActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners; the activity has fields for
   * only two of them, imgBack having none.
   */
  private View viewImgRight;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public BQTeacherDetailActivity_ViewBinding(BQTeacherDetailActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BQTeacherDetailActivity_ViewBinding(final BQTeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception naming the field when the id is absent, so a
    // layout missing any of these views fails at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    // DebouncingOnClickListener drops extra clicks fired in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mImgTeacher = Utils.findRequiredViewAsType(source, R.id.imgTeacher, "field 'mImgTeacher'", ImageView.class);
    target.mLlSubjectTip = Utils.findRequiredViewAsType(source, R.id.llSubjectTip, "field 'mLlSubjectTip'", LinearLayout.class);
    target.mRlSubject = Utils.findRequiredViewAsType(source, R.id.rlSubject, "field 'mRlSubject'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'mLlLabel'", LinearLayout.class);
    target.mTvLabelOne = Utils.findRequiredViewAsType(source, R.id.tvLabelOne, "field 'mTvLabelOne'", TextView.class);
    target.mTvLabelTwo = Utils.findRequiredViewAsType(source, R.id.tvLabelTwo, "field 'mTvLabelTwo'", TextView.class);
    target.mTvFeature = Utils.findRequiredViewAsType(source, R.id.tvFeature, "field 'mTvFeature'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'mClContent'", CoordinatorLayout.class);
    // imgBack is bound only for its click; the activity holds no field for it.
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
    // Reading and nulling target first makes a second unbind throw instead of clearing twice.
    BQTeacherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgRight = null;
    target.mViewTitleLine = null;
    target.mAppBarLayout = null;
    target.mImgTeacher = null;
    target.mLlSubjectTip = null;
    target.mRlSubject = null;
    target.mTvName = null;
    target.mLlLabel = null;
    target.mTvLabelOne = null;
    target.mTvLabelTwo = null;
    target.mTvFeature = null;
    target.mRlLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mClContent = null;

    // Each listener captures the activity to call target.onClick, so removing them stops the views
    // from holding it.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
