/*
 * Connects the login screen's views to CSSchoolLoginActivity fields and routes taps on the back
 * image and the login text to its onClick. The constructor finds each required id under a root
 * view and keeps the two clickable views so that unbind can remove their listeners. unbind clears
 * everything and refuses a second call.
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
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class CSSchoolLoginActivity_ViewBinding implements Unbinder {
  private CSSchoolLoginActivity target;

  private View view7f09032f;

  private View view7f0908f3;

  /**
   * Uses the activity window's decor view as the lookup root.
   */
  public CSSchoolLoginActivity_ViewBinding(CSSchoolLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSSchoolLoginActivity_ViewBinding(final CSSchoolLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mImgPhoneD = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneD'", ImageView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgPwdD = Utils.findRequiredViewAsType(source, R.id.imgPwdDelete, "field 'mImgPwdD'", ImageView.class);
    // tvLogin is both the mTvLogin field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    view7f0908f3 = view;
    // DebouncingOnClickListener filters rapid repeat taps; both listeners call the same onClick,
    // which switches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required like the others, so a layout without ds fails here rather than at first use in
    // initRole.
    target.mDS = Utils.findRequiredViewAsType(source, R.id.ds, "field 'mDS'", DiscreteScrollView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSSchoolLoginActivity target = this.target;
    // Calling unbind again throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mEtPhone = null;
    target.mImgPhoneD = null;
    target.mEtPwd = null;
    target.mImgPwdD = null;
    target.mTvLogin = null;
    target.mDS = null;

    // Listeners are cleared before the view references, so the views no longer hold the activity
    // through them.
    view7f0908f3.setOnClickListener(null);
    view7f0908f3 = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
  }
}
