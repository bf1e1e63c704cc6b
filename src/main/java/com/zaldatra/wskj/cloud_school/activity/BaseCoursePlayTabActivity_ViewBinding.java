/*
 * Connects BaseCoursePlayTabActivity to its layout. The two-argument constructor finds each view
 * by id under source, casts it to the field's type and stores it in the activity's field. Four
 * views (start label, back arrow, start layout and empty-state button) also get click listeners
 * that forward to the activity's single onClick, and are kept in fields so unbind can detach them.
 * unbind clears every field and listener and may run only once per binding.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.course_interact.CourseInteractTotalView;

public class BaseCoursePlayTabActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a null value marks the binding as already cleared.
   */
  private BaseCoursePlayTabActivity target;

  /**
   * Kept only so unbind can remove their click listeners, since the activity's own fields are
   * nulled first.
   */
  private View tvStartPlayView;
  private View imgVideoBackView;
  private View llStartView;
  private View tvEmptyBtnView;

  public BaseCoursePlayTabActivity_ViewBinding(BaseCoursePlayTabActivity target) {
    // Searches from the window's decor view, so the activity's content must already be in the
    // window or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BaseCoursePlayTabActivity_ViewBinding(final BaseCoursePlayTabActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has the wrong type, so the layout and the fields must stay in step.
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'mRlBg'", RelativeLayout.class);
    target.mViewVState = Utils.findRequiredView(source, R.id.viewVState, "field 'mViewVState'");
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'mRlVideo'", RelativeLayout.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'mImgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvStartPlay, "field 'mTvStartPlay' and method 'onClick'");
    target.mTvStartPlay = Utils.castView(view, R.id.tvStartPlay, "field 'mTvStartPlay'", TextView.class);
    tvStartPlayView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVideoBack, "field 'mImgVideoBack' and method 'onClick'");
    target.mImgVideoBack = Utils.castView(view, R.id.imgVideoBack, "field 'mImgVideoBack'", ImageView.class);
    imgVideoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    view = Utils.findRequiredView(source, R.id.llStart, "field 'mLlStart' and method 'onClick'");
    target.mLlStart = Utils.castView(view, R.id.llStart, "field 'mLlStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNewStart = Utils.findRequiredViewAsType(source, R.id.tvNewStart, "field 'mTvNewStart'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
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
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mCourseInteractTotalView = Utils.findRequiredViewAsType(source, R.id.ciView, "field 'mCourseInteractTotalView'", CourseInteractTotalView.class);
  }

  @Override
  public void unbind() {
    BaseCoursePlayTabActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views; after this, backLast sees a
    // null player and finishes.
    target.mRlBg = null;
    target.mViewVState = null;
    target.mRlVideo = null;
    target.mImgCover = null;
    target.mTvStartPlay = null;
    target.mImgVideoBack = null;
    target.mAliyunVodPlayerView = null;
    target.mLlStart = null;
    target.mTvNewStart = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlTab = null;
    target.mViewLine = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mRlBottom = null;
    target.mCourseInteractTotalView = null;

    // The listeners are removed so the views no longer point back to the target through the
    // anonymous click listeners.
    tvStartPlayView.setOnClickListener(null);
    tvStartPlayView = null;
    imgVideoBackView.setOnClickListener(null);
    imgVideoBackView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
  }
}
