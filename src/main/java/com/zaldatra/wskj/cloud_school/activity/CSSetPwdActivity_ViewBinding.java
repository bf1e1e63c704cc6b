/*
 * Connects CSSetPwdActivity's fields to views found under a root view and sends clicks on save and
 * back to the activity's onClick through debouncing listeners. unbind reverses this once: it nulls
 * the fields, removes both listeners and refuses a second call.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CSSetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means unbind has already run.
   */
  private CSSetPwdActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View tvSaveView;
  private View imgBackView;

  public CSSetPwdActivity_ViewBinding(CSSetPwdActivity target) {
    // With only an activity, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CSSetPwdActivity_ViewBinding(final CSSetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgPwdDelete, "field 'mImgDelete'", ImageView.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
    target.mImgPwd2Delete = Utils.findRequiredViewAsType(source, R.id.imgPwd2Delete, "field 'mImgPwd2Delete'", ImageView.class);
    // Butterknife's findRequiredView throws when the id is absent, so the layout must contain
    // every view bound here.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tvSave, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSSetPwdActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mEtPwd = null;
    target.mImgDelete = null;
    target.mEtPwd2 = null;
    target.mImgPwd2Delete = null;
    target.mTvSave = null;

    // Removing the listeners stops any later click from reaching the detached activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
