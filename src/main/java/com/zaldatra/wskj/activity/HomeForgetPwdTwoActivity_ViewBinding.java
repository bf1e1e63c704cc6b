package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds HomeForgetPwdTwoActivity's views by id. Clicks on tvSubmit, imgBack go to target.onClick.
 */
public class HomeForgetPwdTwoActivity_ViewBinding implements Unbinder {
  private HomeForgetPwdTwoActivity target;

  private View viewTvSubmit;

  private View viewImgBack;

  public HomeForgetPwdTwoActivity_ViewBinding(HomeForgetPwdTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeForgetPwdTwoActivity_ViewBinding(final HomeForgetPwdTwoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'mEtPwdAgain'", EditText.class);
    target.mImgAgainDelete = Utils.findRequiredViewAsType(source, R.id.imgAgainDelete, "field 'mImgAgainDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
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
    HomeForgetPwdTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPwd = null;
    target.mImgDelete = null;
    target.mEtPwdAgain = null;
    target.mImgAgainDelete = null;
    target.mTvSubmit = null;
    target.mViewTitleLine = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
