/*
 * Binds the views of a forgot-password form onto fields of ForgetPwdActivity and sends clicks from
 * three views to the activity's one onClick method. Clicks go through Butter Knife's debouncing
 * listener: the timer button, the submit text and the back image. Each clickable view is also kept
 * in a field of this class, so unbind can detach its listener later. The one-argument constructor
 * searches the window's decor view. unbind clears every bound field and listener, and a second
 * call throws.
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
import com.zaldatra.wskj.view.TimerButton;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Held here, not only on the target, because unbind needs these views to remove their listeners.
   * The back image has no field on the target at all, so imgBackView is its only reference.
   */
  private View timerButtonView;
  private View tvSubmitView;
  private View imgBackView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, so a layout change fails here at bind time, not later in use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mImgPD = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPD'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgND = Utils.findRequiredViewAsType(source, R.id.imgNDelete, "field 'mImgND'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mImgCD = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mImgCD'", ImageView.class);
    // Done in two steps because this view needs both a typed field on the target and a click
    // listener. The generic view is kept for the listener and cast for the field.
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    timerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'mEtPwdAgain'", EditText.class);
    target.mImgAD = Utils.findRequiredViewAsType(source, R.id.imgADelete, "field 'mImgAD'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // The back image gets only a listener and no target field, so the message names just the
    // method.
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
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mImgPD = null;
    target.mEtPwd = null;
    target.mImgND = null;
    target.mEtCode = null;
    target.mImgCD = null;
    target.mTimerButton = null;
    target.mEtPwdAgain = null;
    target.mImgAD = null;
    target.mTvSubmit = null;
    target.mViewTitleLine = null;

    // Listeners are removed through the views kept here, which stay reachable even after the
    // target's fields were nulled above.
    timerButtonView.setOnClickListener(null);
    timerButtonView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
