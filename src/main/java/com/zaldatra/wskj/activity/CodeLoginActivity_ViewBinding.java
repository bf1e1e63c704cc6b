/*
 * Binds the code-login screen under a root view. The phone and code inputs, their two delete
 * icons, the timer button and the login text go into activity fields. Seven views forward clicks
 * to the activity's onClick: the timer button, the login text, the close image, the agreement text
 * and three social-login images. Field names mImgPD and mIMgCD are filled from ids imgPDelete and
 * imgCodeDelete. unbind removes all seven listeners, clears the six fields, and throws if called
 * again.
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

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View viewTimerButton;

  private View viewTvLogin;

  private View viewImgClose;

  private View viewTvAgreement;

  private View viewImgQQ;

  private View viewImgWeixin;

  private View viewImgWeibo;

  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // The decor view is only complete once the content view is set, so construct this after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    // The description carries the field name, so a missing imgPDelete view is reported as field
    // 'mImgPD'.
    target.mImgPD = Utils.findRequiredViewAsType(source, R.id.imgPDelete, "field 'mImgPD'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mIMgCD = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mIMgCD'", ImageView.class);
    // Found once, then cast to TimerButton; a view of another class under this id throws here.
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    viewTimerButton = view;
    // Debouncing means a quick double tap on the timer button reaches onClick only once until
    // clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close image, agreement text and social images have no fields; these stored references
    // are the only handles unbind has to them.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three social-login images are wired the same way, and onClick must tell them apart by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.imgQQ, "method 'onClick'");
    viewImgQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeixin, "method 'onClick'");
    viewImgWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeibo, "method 'onClick'");
    viewImgWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind throws at the check above.
    this.target = null;

    target.mEtPhone = null;
    target.mImgPD = null;
    target.mEtCode = null;
    target.mIMgCD = null;
    target.mTimerButton = null;
    target.mTvLogin = null;

    // Listeners hold the activity through target, so each one is detached before its reference is
    // dropped.
    viewTimerButton.setOnClickListener(null);
    viewTimerButton = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewImgQQ.setOnClickListener(null);
    viewImgQQ = null;
    viewImgWeixin.setOnClickListener(null);
    viewImgWeixin = null;
    viewImgWeibo.setOnClickListener(null);
    viewImgWeibo = null;
  }
}
