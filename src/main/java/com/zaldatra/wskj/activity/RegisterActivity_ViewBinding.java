/*
 * Binds RegisterActivity's title, code and password inputs and timer button. Taps on the timer
 * button, back image and register button go to the activity's onClick. Each lookup throws
 * IllegalStateException if its id is missing or has the wrong type. unbind nulls the bound fields
 * and detaches the three listeners, and a second call throws.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.TimerButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewTimerButton;

  private View viewImgBack;

  private View viewBtnRegister;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root here, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.metPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'metPwd'", EditText.class);
    // The timer button is both a field and a click target, so one lookup serves both the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    viewTimerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnRegister has no field on the activity. viewBtnRegister is its only reference, and unbind
    // uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtCode = null;
    target.metPwd = null;
    target.mTimerButton = null;

    // Detaching the listeners stops these views from calling into the activity after unbind.
    viewTimerButton.setOnClickListener(null);
    viewTimerButton = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
