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

/**
 * Binds HomeCodeLoginActivity's views by id. Clicks on tvLogin, timerButton, imgSelect, imgClose,
 * imgWeixin, imgWeibo, imgQQ, tvAgreement go to target.onClick.
 */
public class HomeCodeLoginActivity_ViewBinding implements Unbinder {
  private HomeCodeLoginActivity target;

  private View viewTvLogin;

  private View viewTimerButton;

  private View viewImgSelect;

  private View viewImgClose;

  private View viewImgWeixin;

  private View viewImgWeibo;

  private View viewImgQQ;

  private View viewTvAgreement;

  public HomeCodeLoginActivity_ViewBinding(HomeCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCodeLoginActivity_ViewBinding(final HomeCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mImgPD = Utils.findRequiredViewAsType(source, R.id.imgPDelete, "field 'mImgPD'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mIMgCD = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mIMgCD'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    viewTimerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSelect, "field 'mImgSelect' and method 'onClick'");
    target.mImgSelect = Utils.castView(view, R.id.imgSelect, "field 'mImgSelect'", ImageView.class);
    viewImgSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeixin, "method 'onClick'");
    viewImgWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeibo, "method 'onClick'");
    viewImgWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQQ, "method 'onClick'");
    viewImgQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mImgPD = null;
    target.mEtCode = null;
    target.mIMgCD = null;
    target.mTvLogin = null;
    target.mTimerButton = null;
    target.mImgSelect = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTimerButton.setOnClickListener(null);
    viewTimerButton = null;
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgWeixin.setOnClickListener(null);
    viewImgWeixin = null;
    viewImgWeibo.setOnClickListener(null);
    viewImgWeibo = null;
    viewImgQQ.setOnClickListener(null);
    viewImgQQ = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
