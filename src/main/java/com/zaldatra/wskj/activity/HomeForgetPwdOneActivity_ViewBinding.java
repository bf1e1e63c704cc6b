package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.TimerButton;

/**
 * Binds HomeForgetPwdOneActivity's views by id. Clicks on tvRight, timerButton, imgBack go to
 * target.onClick.
 */
public class HomeForgetPwdOneActivity_ViewBinding implements Unbinder {
  private HomeForgetPwdOneActivity target;

  private View viewTvRight;

  private View viewTimerButton;

  private View viewImgBack;

  public HomeForgetPwdOneActivity_ViewBinding(HomeForgetPwdOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeForgetPwdOneActivity_ViewBinding(final HomeForgetPwdOneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mImgPhoneDelete = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneDelete'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mImgCodeDelete = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mImgCodeDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    viewTimerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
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
    HomeForgetPwdOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtPhone = null;
    target.mImgPhoneDelete = null;
    target.mEtCode = null;
    target.mImgCodeDelete = null;
    target.mTimerButton = null;
    target.mViewTitleLine = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTimerButton.setOnClickListener(null);
    viewTimerButton = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
