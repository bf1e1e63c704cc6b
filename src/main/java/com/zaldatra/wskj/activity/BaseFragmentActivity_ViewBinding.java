/*
 * Connects BaseFragmentActivity's fields to the views in its layout and wires five views to its
 * onClick, using ButterKnife's helpers. The constructor does every lookup at once and keeps each
 * clickable view so unbind can detach its listener later. unbind may run only once, and afterwards
 * every bound field of the activity is null.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BaseFragmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Its being null is how a second unbind call is detected.
   */
  private BaseFragmentActivity target;

  private View tvRightClickView;
  private View imgRightClickView;
  private View imgRightTwoClickView;
  private View imgBackClickView;
  private View tvRightSubjectClickView;

  @UiThread
  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target) {
    // With only an activity, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFragmentActivity_ViewBinding(final BaseFragmentActivity target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field when the id is absent or the view
    // has the wrong type.
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'mRlBg'", RelativeLayout.class);
    target.mViewVerticalState = Utils.findRequiredView(source, R.id.viewTopStatue, "field 'mViewVerticalState'");
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'mImgLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    // This view serves as both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightClickView = view;
    // The debouncing listener forwards the view to the activity's onClick, which dispatches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    imgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRightTwo, "field 'mImgRightTwo' and method 'onClick'");
    target.mImgRightTwo = Utils.castView(view, R.id.imgRightTwo, "field 'mImgRightTwo'", ImageView.class);
    imgRightTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // imgBack and tvRightSubject get click handling only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightSubject, "method 'onClick'");
    tvRightSubjectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragmentActivity target = this.target;
    // Calling unbind a second time throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBg = null;
    target.mViewVerticalState = null;
    target.mImgLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImgRight = null;
    target.mImgRightTwo = null;
    target.mViewTitleLine = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
    imgRightTwoClickView.setOnClickListener(null);
    imgRightTwoClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvRightSubjectClickView.setOnClickListener(null);
    tvRightSubjectClickView = null;
  }
}
