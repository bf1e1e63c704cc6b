/*
 * ButterKnife view binding for HomePwdLoginFragment. The constructor stores five required views on
 * the target and attaches debounced click listeners to three views, of which only tvLogin is also
 * a field. unbind clears the fields and detaches the three listeners. It may run once; a second
 * call throws IllegalStateException.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds HomePwdLoginFragment's views by id. Clicks on tvLogin, tvCodeLogin, tvForgetPwd go to
 * target.onClick.
 */
public class HomePwdLoginFragment_ViewBinding implements Unbinder {
  private HomePwdLoginFragment target;

  private View viewTvLogin;

  private View viewTvCodeLogin;

  private View viewTvForgetPwd;

  public HomePwdLoginFragment_ViewBinding(final HomePwdLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    // Field names differ from the ids here: imgPhoneDelete goes to mImgPhoneD, and imgPwdDelete
    // goes to mImgPwdD.
    target.mImgPhoneD = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneD'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgPwdD = Utils.findRequiredViewAsType(source, R.id.imgPwdDelete, "field 'mImgPwdD'", ImageView.class);
    // One lookup feeds both mTvLogin and the click listener.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCodeLogin and tvForgetPwd have no target field; only this binding holds them.
    view = Utils.findRequiredView(source, R.id.tvCodeLogin, "method 'onClick'");
    viewTvCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onClick'");
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePwdLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mImgPhoneD = null;
    target.mEtPwd = null;
    target.mImgPwdD = null;
    target.mTvLogin = null;

    // Removing the listeners keeps clicks from reaching the target after its views are cleared.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvCodeLogin.setOnClickListener(null);
    viewTvCodeLogin = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
  }
}
