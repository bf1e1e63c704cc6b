/*
 * Binds views from the activity's layout into the activity's fields, and wires four clickable
 * views to the activity's single onClick method through ButterKnife's debouncing listener. These
 * four are projection, empty-state button, back and picture. Every lookup is required, so each id
 * must exist in the source hierarchy or construction fails. unbind nulls the activity's fields and
 * removes the listeners. It may run only once, because a second call throws IllegalStateException.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SigninScanActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null during unbind, which also marks
   * the bindings as cleared.
   */
  private SigninScanActivity target;

  /**
   * Views that received click listeners, kept only so unbind can detach them; imgBack and
   * tvPicture have no field on the activity and are reachable only through these.
   */
  private View tvProjectionView;
  private View tvEmptyBtnView;
  private View imgBackView;
  private View tvPictureView;

  public SigninScanActivity_ViewBinding(SigninScanActivity target) {
    // The one-argument form searches the window's decor view, so it finds anything inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SigninScanActivity_ViewBinding(final SigninScanActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mImgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'mImgQRCode'", ImageView.class);
    target.mTvSigninTime = Utils.findRequiredViewAsType(source, R.id.tvSigninTime, "field 'mTvSigninTime'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRlContent'", RelativeLayout.class);
    // The description names both the field and the click method, so a missing view's error message
    // reports both uses of the id.
    view = Utils.findRequiredView(source, R.id.tvProjection, "field 'mTvProjection' and method 'onClick'");
    target.mTvProjection = Utils.castView(view, R.id.tvProjection, "field 'mTvProjection'", TextView.class);
    tvProjectionView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onClick once.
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
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound for imgBack, with no activity field, so the view is stored solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPicture, "method 'onClick'");
    tvPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SigninScanActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mImgQRCode = null;
    target.mTvSigninTime = null;
    target.mRlContent = null;
    target.mTvProjection = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Detaching each listener drops the anonymous listener's reference to the activity held by the
    // view.
    tvProjectionView.setOnClickListener(null);
    tvProjectionView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvPictureView.setOnClickListener(null);
    tvPictureView = null;
  }
}
