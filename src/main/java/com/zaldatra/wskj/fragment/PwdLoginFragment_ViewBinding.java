/*
 * Binds the password login screen into PwdLoginFragment: phone and password inputs with their
 * delete icons, plus three clickable texts for logging in, switching to code login and recovering
 * a password. All three forward debounced taps to the fragment's single onClick, which receives
 * the tapped view. Only the login text is also stored on the fragment. unbind clears the five
 * fields and the three listeners, and may run only once.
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

public class PwdLoginFragment_ViewBinding implements Unbinder {
  private PwdLoginFragment target;

  private View mTvLoginView;

  private View mTvCodeLoginView;

  private View mTvForgetPwdView;

  public PwdLoginFragment_ViewBinding(final PwdLoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mImgPhoneD = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneD'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgPwdD = Utils.findRequiredViewAsType(source, R.id.imgPwdDelete, "field 'mImgPwdD'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    mTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The code-login and forgot-password texts are kept only in this binder, because the fragment
    // has no fields for them and unbind has to reach them.
    view = Utils.findRequiredView(source, R.id.tvCodeLogin, "method 'onClick'");
    mTvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "method 'onClick'");
    mTvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PwdLoginFragment target = this.target;
    // A null target means unbind already ran, and the exception prevents clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mImgPhoneD = null;
    target.mEtPwd = null;
    target.mImgPwdD = null;
    target.mTvLogin = null;

    mTvLoginView.setOnClickListener(null);
    mTvLoginView = null;
    mTvCodeLoginView.setOnClickListener(null);
    mTvCodeLoginView = null;
    mTvForgetPwdView.setOnClickListener(null);
    mTvForgetPwdView = null;
  }
}
