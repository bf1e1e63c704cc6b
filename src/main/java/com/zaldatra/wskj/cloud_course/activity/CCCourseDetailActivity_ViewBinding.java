package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;

/**
 * Binds the activity's view fields and click handlers from its layout, and unbind() reverses it.
 * Every view with a click handler is also kept in a field here, so unbind can detach its listener.
 */
public class CCCourseDetailActivity_ViewBinding implements Unbinder {
  private CCCourseDetailActivity target;

  private View viewTvEnroll;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  private View viewTvStartPlay;

  private View viewRlCollect;

  public CCCourseDetailActivity_ViewBinding(CCCourseDetailActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CCCourseDetailActivity_ViewBinding(final CCCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, and the quoted
    // field name appears in the error.
    target.mRlScreemVideo = Utils.findRequiredViewAsType(source, R.id.rlScreemVideo, "field 'mRlScreemVideo'", RelativeLayout.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'mClContent'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewVerticalState = Utils.findRequiredView(source, R.id.viewVerticalState, "field 'mViewVerticalState'");
    target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLLTitle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRlHasVideo = Utils.findRequiredViewAsType(source, R.id.rlHasVideo, "field 'mRlHasVideo'", RelativeLayout.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'mRlVideo'", RelativeLayout.class);
    target.mRlPlayVideo = Utils.findRequiredViewAsType(source, R.id.rlPlayVideo, "field 'mRlPlayVideo'", RelativeLayout.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'mImgCover'", ImageView.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'mLlInfo'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    target.mViewM = Utils.findRequiredView(source, R.id.viewM, "field 'mViewM'");
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvTeacherLabel = Utils.findRequiredViewAsType(source, R.id.tvTeacherLabel, "field 'mTvTeacherLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    // tvEnroll is both a field and a click target, so the found view is cast for the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.tvEnroll, "field 'mTvEnroll' and method 'onClick'");
    target.mTvEnroll = Utils.castView(view, R.id.tvEnroll, "field 'mTvEnroll'", TextView.class);
    viewTvEnroll = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the
    // current one has been posted, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // imgBack, tvStartPlay and rlCollect only trigger onClick. They have no activity field and are
    // held only by this binding.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartPlay, "method 'onClick'");
    viewTvStartPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollect, "method 'onClick'");
    viewRlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works once. The target is cleared first, so a second call throws before it touches
    // fields that are already null.
    CCCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds its views, and any later use of these fields sees
    // null.
    target.mRlScreemVideo = null;
    target.mClContent = null;
    target.mAppBarLayout = null;
    target.mViewVerticalState = null;
    target.mLLTitle = null;
    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRlHasVideo = null;
    target.mRlVideo = null;
    target.mRlPlayVideo = null;
    target.mImgCover = null;
    target.mLlInfo = null;
    target.mTvName = null;
    target.mTvNum = null;
    target.mViewM = null;
    target.mRlLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTeacherLabel = null;
    target.mRecyclerView = null;
    target.mLlBottom = null;
    target.mTvCollect = null;
    target.mTvEnroll = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Listeners are removed so the views stop referencing the anonymous handlers, which capture
    // the activity.
    viewTvEnroll.setOnClickListener(null);
    viewTvEnroll = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvStartPlay.setOnClickListener(null);
    viewTvStartPlay = null;
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
  }
}
