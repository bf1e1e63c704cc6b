/*
 * Binds SetPwdActivity's title, divider, both password inputs with their delete images, and submit
 * text. Taps on submit and the back image go to onClick. Only those two views get listeners here;
 * the delete images are bound as fields only. unbind clears all seven fields and both listeners,
 * and throws if called twice.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View viewTvSubmit;

  private View viewImgBack;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // The decor view is the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The divider is bound with findRequiredView and no cast, so any View type passes.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgPwdDelete = Utils.findRequiredViewAsType(source, R.id.imgPwdDelete, "field 'mImgPwdDelete'", ImageView.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'mEtPwdAgain'", EditText.class);
    // The field is named mImgPwdAgainD but the id is imgPwdAgainDelete. The quoted string names
    // the field in the error raised if the lookup fails.
    target.mImgPwdAgainD = Utils.findRequiredViewAsType(source, R.id.imgPwdAgainDelete, "field 'mImgPwdAgainD'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image has no activity field, so viewImgBack alone keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mEtPwd = null;
    target.mImgPwdDelete = null;
    target.mEtPwdAgain = null;
    target.mImgPwdAgainD = null;
    target.mTvSubmit = null;

    // Detaching the listeners prevents clicks from reaching an activity whose fields are now null.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
