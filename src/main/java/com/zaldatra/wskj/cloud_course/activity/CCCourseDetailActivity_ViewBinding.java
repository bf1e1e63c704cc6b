/*
 * Connects the course detail screen's views to the fields of a CCCourseDetailActivity and sends
 * five clickable views to that activity's single onClick handler. The constructor looks up each id
 * under a root view with ButterKnife's Utils helpers. Views that take clicks are also kept in
 * private fields so that unbind can remove their listeners. unbind clears every field the
 * constructor set, and it works once per binding: a second call throws.
 */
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

public class CCCourseDetailActivity_ViewBinding implements Unbinder {
  private CCCourseDetailActivity target;

  private View viewTvEnroll;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  private View viewTvStartPlay;

  private View viewRlCollect;

  /**
   * Uses the window's decor view as the root, so the activity must have set its content view
   * before this runs. If it has not, the required lookups fail.
   */
  public CCCourseDetailActivity_ViewBinding(CCCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing under source
   * or has the wrong type. The quoted description is what names the field in that error. Binding
   * is all or nothing: a layout that lacks any one of these ids stops construction partway
   * through.
   */
  public CCCourseDetailActivity_ViewBinding(final CCCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRlScreemVideo = Utils.findRequiredViewAsType(source, R.id.rlScreemVideo, "field 'mRlScreemVideo'", RelativeLayout.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewVerticalState = Utils.findRequiredView(source, R.id.viewVerticalState, "field 'viewVerticalState'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'viewTitleLine'");
    target.rlHasVideo = Utils.findRequiredViewAsType(source, R.id.rlHasVideo, "field 'rlHasVideo'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.mRlPlayVideo = Utils.findRequiredViewAsType(source, R.id.rlPlayVideo, "field 'mRlPlayVideo'", RelativeLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.mViewM = Utils.findRequiredView(source, R.id.viewM, "field 'mViewM'");
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTeacherLabel = Utils.findRequiredViewAsType(source, R.id.tvTeacherLabel, "field 'tvTeacherLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    // tvEnroll is both a field and a click target. It is looked up once as a plain View, then cast
    // to TextView for the field. The raw view is kept in viewTvEnroll so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvEnroll, "field 'mTvEnroll' and method 'onClick'");
    target.tvEnroll = Utils.castView(view, R.id.tvEnroll, "field 'tvEnroll'", TextView.class);
    viewTvEnroll = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, so the activity must tell the
        // sources apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.tvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'tvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack, tvStartPlay and rlCollect are bound only for clicks. No activity field receives
    // them, so they appear only in the private fields here.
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
    // Reading target into a local and then nulling the field makes a repeated unbind throw,
    // instead of silently clearing everything a second time.
    CCCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null. Any activity code that still runs
    // after unbind must not use them.
    target.mRlScreemVideo = null;
    target.clContent = null;
    target.appBarLayout = null;
    target.viewVerticalState = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.viewTitleLine = null;
    target.rlHasVideo = null;
    target.rlVideo = null;
    target.mRlPlayVideo = null;
    target.imgCover = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvNum = null;
    target.mViewM = null;
    target.rlLayout = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tvTeacherLabel = null;
    target.recyclerView = null;
    target.llBottom = null;
    target.tvCollect = null;
    target.tvEnroll = null;
    target.llEmpty = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyBtn = null;

    // Each anonymous listener captures target. Clearing the listeners stops late clicks from
    // reaching an activity that is no longer bound.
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
