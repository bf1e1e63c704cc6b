/*
 * Connects a BindOldAccountActivity to its layout. The constructor stores the title divider,
 * title, phone and password inputs, their two delete images and the submit button in the
 * activity's fields. It wires submit, back and the bind-new text to the activity's onClick through
 * debounced listeners. unbind nulls the seven fields and removes the three listeners; calling it
 * twice throws.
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

/**
 * Binds BindOldAccountActivity's views by id. Clicks on tvSubmit, imgBack, tvBindNew go to
 * target.onClick.
 */
public class BindOldAccountActivity_ViewBinding implements Unbinder {
  private BindOldAccountActivity target;

  private View viewTvSubmit;

  private View viewImgBack;

  private View viewTvBindNew;

  public BindOldAccountActivity_ViewBinding(BindOldAccountActivity target) {
    // Searches the decor view, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public BindOldAccountActivity_ViewBinding(final BindOldAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    // Field names differ from ids here: mImgPhoneD is found under imgPhoneDelete and mImgPwdD
    // under imgPwdDelete. Neither gets a listener in this class.
    target.mImgPhoneD = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneD'", ImageView.class);
    target.mImgPwdD = Utils.findRequiredViewAsType(source, R.id.imgPwdDelete, "field 'mImgPwdD'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The anonymous listener captures the final target parameter, so the activity stays reachable
    // until unbind clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvBindNew has no activity field, so viewTvBindNew is the only reference used to remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvBindNew, "method 'onClick'");
    viewTvBindNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindOldAccountActivity target = this.target;
    // this.target is nulled right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitleLine = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mImgPhoneD = null;
    target.mImgPwdD = null;
    target.mTvSubmit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvBindNew.setOnClickListener(null);
    viewTvBindNew = null;
  }
}
