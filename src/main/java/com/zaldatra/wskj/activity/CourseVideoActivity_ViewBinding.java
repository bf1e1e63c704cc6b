/*
 * Fills CourseVideoActivity's fields for the tab strip, pager, study count, empty state, video
 * area, cover and first-time tip from a root view. It routes clicks from seven text views to the
 * activity's single onClick through debouncing listeners. Two of those text views, tvCollect and
 * tvEmptyBtn, also fill activity fields. The rest are held only in this class. unbind nulls the
 * fields and then detaches each listener, and may run once.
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

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.CustomSlidingTabLayout;

/**
 * Binds CourseVideoActivity's views by id. Clicks on tvCollect, tvEmptyBtn, tvAppraise, tvError,
 * tvQQ, tvDownload, tvStartStudy go to target.onClick.
 */
public class CourseVideoActivity_ViewBinding implements Unbinder {
  private CourseVideoActivity target;

  /**
   * Held so unbind can remove the listener; the anonymous listener captures target and would
   * otherwise keep the activity alive through this view.
   */
  private View viewTvCollect;

  private View viewTvEmptyBtn;

  private View viewTvAppraise;

  private View viewTvError;

  private View viewTvQQ;

  private View viewTvDownload;

  private View viewTvStartStudy;

  public CourseVideoActivity_ViewBinding(CourseVideoActivity target) {
    // Uses the decor view as root, so the activity must have set its content view or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CourseVideoActivity_ViewBinding(final CourseVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType casts to CustomSlidingTabLayout. If the view under this id is another
    // class, it throws IllegalStateException naming mTabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.customSlidingTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvStudyNum = Utils.findRequiredViewAsType(source, R.id.tvStudyNum, "field 'mTvStudyNum'", TextView.class);
    // A single findRequiredView result is reused: castView checks it is a TextView for mTvCollect,
    // and the same object gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLLContent'", LinearLayout.class);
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
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'mRlVideo'", RelativeLayout.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'mImgCover'", ImageView.class);
    target.mRlFirstTip = Utils.findRequiredViewAsType(source, R.id.rlFirstTip, "field 'mRlFirstTip'", RelativeLayout.class);
    // No activity field exists for this view, so viewTvAppraise is the only handle unbind has to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tvAppraise, "method 'onClick'");
    viewTvAppraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvError, "method 'onClick'");
    viewTvError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "method 'onClick'");
    viewTvQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownload, "method 'onClick'");
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartStudy, "method 'onClick'");
    viewTvStartStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onClick must branch on it to
        // distinguish the seven sources.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseVideoActivity target = this.target;
    // A repeated unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvStudyNum = null;
    target.mTvCollect = null;
    target.mLLEmpty = null;
    target.mLLContent = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mRlVideo = null;
    target.mImgCover = null;
    target.mRlFirstTip = null;

    // Listeners are removed through the stored views rather than the activity's fields. Five of
    // the seven clickable views have no activity field, and mTvCollect was already set to null
    // above.
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewTvAppraise.setOnClickListener(null);
    viewTvAppraise = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewTvQQ.setOnClickListener(null);
    viewTvQQ = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewTvStartStudy.setOnClickListener(null);
    viewTvStartStudy = null;
  }
}
