/*
 * Connects a HomeChangePwdActivity to its layout. The constructor finds each required view by id
 * and stores it in the activity's fields. It also attaches debounced click listeners to the submit
 * button, back image and forget-password text, and each of these listeners forwards to the
 * activity's onClick. The three clickable views are also kept in this binding's own fields so that
 * unbind can detach their listeners later. unbind nulls the activity's view fields and detaches
 * those listeners, and a second call throws IllegalStateException.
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

public class HomeChangePwdActivity_ViewBinding implements Unbinder {
  private HomeChangePwdActivity target;

  private View mTvSubmitView;
  private View mImgBackView;
  private View mTvForgetPwdView;

  public HomeChangePwdActivity_ViewBinding(HomeChangePwdActivity target) {
    // Uses the window's decor view as the search root, so every id bound below must exist
    // somewhere in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public HomeChangePwdActivity_ViewBinding(final HomeChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'mEtOldPwd'", EditText.class);
    target.mImgOldDelete = Utils.findRequiredViewAsType(source, R.id.imgOldDelete, "field 'mImgOldDelete'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'mEtPwdAgain'", EditText.class);
    target.mImgAgainDelete = Utils.findRequiredViewAsType(source, R.id.imgAgainDelete, "field 'mImgAgainDelete'", ImageView.class);
    // The view is looked up once as a plain View because it serves as both a field and a click
    // target, and the description names both uses for the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    mTvSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onClick(p_View);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // The view is bound only for its click, so it lives only in mImgBackView and the activity gets
    // no field for it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onClick(p_View);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onClick'");
    mTvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_View) {
        target.onClick(p_View);
      }
    });
  }

  @Override
  public void unbind() {
    HomeChangePwdActivity target = this.target;
    // Clearing target before anything else makes it the guard that turns a second unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtOldPwd = null;
    target.mImgOldDelete = null;
    target.mEtPwd = null;
    target.mImgDelete = null;
    target.mEtPwdAgain = null;
    target.mImgAgainDelete = null;
    target.mTvSubmit = null;
    target.mViewTitleLine = null;

    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvForgetPwdView.setOnClickListener(null);
    mTvForgetPwdView = null;
  }
}
