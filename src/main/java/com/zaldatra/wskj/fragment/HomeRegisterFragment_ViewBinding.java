/*
 * Binds HomeRegisterFragment to its layout. The constructor looks up each view by id in source and
 * stores it in the fragment's field. It also routes clicks on the timer button and the register
 * button to target.onClick. Each lookup throws if the id is missing from the layout or the view
 * has the wrong type. unbind reverses all of this and may run only once.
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
import com.zaldatra.wskj.view.TimerButton;

public class HomeRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and its null value is how a second unbind is detected.
   */
  private HomeRegisterFragment target;

  /**
   * The two clickable views are kept here as well, because unbind nulls the fragment's fields
   * before it removes these listeners.
   */
  private View timerButtonView;
  private View tvRegisterView;

  public HomeRegisterFragment_ViewBinding(final HomeRegisterFragment target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mImgPhoneD = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneD'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgPwdD = Utils.findRequiredViewAsType(source, R.id.imgPwdDelete, "field 'mImgPwdD'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mImgCodeD = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mImgCodeD'", ImageView.class);
    View view;
    // The description string appears only in the exception thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    timerButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so
    // fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tvRegister, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeRegisterFragment target = this.target;
    // A second unbind fails here instead of silently running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mImgPhoneD = null;
    target.mEtPwd = null;
    target.mImgPwdD = null;
    target.mEtCode = null;
    target.mImgCodeD = null;
    target.mTimerButton = null;
    target.mTvRegister = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click handlers.
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
