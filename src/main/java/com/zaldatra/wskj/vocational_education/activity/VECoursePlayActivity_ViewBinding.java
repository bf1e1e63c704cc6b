/*
 * Connects VECoursePlayActivity's view fields to the views in its layout and routes clicks on
 * seven views to the activity's onClick. The constructor looks up each view by id, which fails if
 * a required view is missing or has the wrong type, and keeps the clickable views in private
 * fields. unbind clears the activity's fields and those listeners, and can succeed only once.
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

/**
 * Holds the target until unbind so a second unbind can be detected; the seven view fields exist
 * only so unbind can detach their listeners.
 */
public class VECoursePlayActivity_ViewBinding implements Unbinder {
  private VECoursePlayActivity target;

  private View llStartView;
  private View imgCollectView;
  private View imgDownloadView;
  private View tvEmptyBtnView;
  private View imgBackView;
  private View rlEditView;
  private View imgShareView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public VECoursePlayActivity_ViewBinding(VECoursePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VECoursePlayActivity_ViewBinding(final VECoursePlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that message.
    target.mViewVerticalState = Utils.findRequiredView(source, R.id.viewVerticalState, "field 'mViewVerticalState'");
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'mRlVideo'", RelativeLayout.class);
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rlCover, "field 'mRlCover'", RelativeLayout.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'mImgCover'", ImageView.class);
    target.mRLDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.rlDefaultEmpty, "field 'mRLDefaultEmpty'", RelativeLayout.class);
    target.mIvDefaultEmpty = Utils.findRequiredViewAsType(source, R.id.ivDefaultEmpty, "field 'mIvDefaultEmpty'", ImageView.class);
    // Views that are both fields and click targets are looked up once and cast, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.llStart, "field 'mLLStartPlay' and method 'onClick'");
    target.mLLStartPlay = Utils.castView(view, R.id.llStart, "field 'mLLStartPlay'", LinearLayout.class);
    llStartView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. Every
    // listener forwards to the one target.onClick, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStartPlay = Utils.findRequiredViewAsType(source, R.id.tvNewStart, "field 'mTvStartPlay'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgCollect, "field 'mImgCollect' and method 'onClick'");
    target.mImgCollect = Utils.castView(view, R.id.imgCollect, "field 'mImgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDownload, "field 'mImgDownload' and method 'onClick'");
    target.mImgDownload = Utils.castView(view, R.id.imgDownload, "field 'mImgDownload'", ImageView.class);
    imgDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'mLLEdit'", LinearLayout.class);
    // rlEdit and imgShare have no field on the activity; only their clicks are wired, so unbind
    // just clears their listeners.
    view = Utils.findRequiredView(source, R.id.rlEdit, "method 'onClick'");
    rlEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "method 'onClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first, so a second call fails with IllegalStateException instead of working
   * on released views.
   */
  @Override
  public void unbind() {
    VECoursePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.mViewVerticalState = null;
    target.mRlVideo = null;
    target.mRlCover = null;
    target.mImgCover = null;
    target.mRLDefaultEmpty = null;
    target.mIvDefaultEmpty = null;
    target.mLLStartPlay = null;
    target.mTvStartPlay = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mImgCollect = null;
    target.mImgDownload = null;
    target.mRlEmpty = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mImgBack = null;
    target.mLLEdit = null;

    // Listeners are removed as well, because each anonymous listener keeps a reference to the
    // target activity.
    llStartView.setOnClickListener(null);
    llStartView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    imgDownloadView.setOnClickListener(null);
    imgDownloadView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlEditView.setOnClickListener(null);
    rlEditView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
