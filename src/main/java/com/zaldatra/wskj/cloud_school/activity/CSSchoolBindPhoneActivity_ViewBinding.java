/*
 * Wires the bind-phone screen's views into CSSchoolBindPhoneActivity fields and sends taps on four
 * views to its single onClick. The constructor finds each required id under a root view, casts it
 * to the field's type, and keeps each clickable view in a view7f... field. It keeps those views so
 * that unbind can later detach their listeners. unbind nulls the activity's fields and listeners
 * and refuses to run twice.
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
import com.zaldatra.wskj.view.TimerButton;

public class CSSchoolBindPhoneActivity_ViewBinding implements Unbinder {
  private CSSchoolBindPhoneActivity target;

  private View view7f09032f;

  private View view7f0909b4;

  private View view7f0908f3;

  private View view7f090794;

  /**
   * Given only the activity, the window decor view becomes the lookup root, so every id must exist
   * in the activity's own content.
   */
  public CSSchoolBindPhoneActivity_ViewBinding(CSSchoolBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CSSchoolBindPhoneActivity_ViewBinding(final CSSchoolBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed forms throw when the id is absent or has another class; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mImgPD = Utils.findRequiredViewAsType(source, R.id.imgPDelete, "field 'mImgPD'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mIMgCD = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mIMgCD'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    view7f090794 = view;
    // DebouncingOnClickListener filters rapid repeat taps; all four listeners call the same
    // target.onClick, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    view7f0908f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack and tvRightBtn have no activity field; each view is kept only so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "method 'onClick'");
    view7f0909b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CSSchoolBindPhoneActivity target = this.target;
    // A second unbind throws instead of reaching the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mEtPhone = null;
    target.mImgPD = null;
    target.mEtCode = null;
    target.mIMgCD = null;
    target.mTimerButton = null;
    target.mTvLogin = null;

    // Listeners are removed before the references drop, since each anonymous listener holds the
    // activity.
    view7f090794.setOnClickListener(null);
    view7f090794 = null;
    view7f0908f3.setOnClickListener(null);
    view7f0908f3 = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f0909b4.setOnClickListener(null);
    view7f0909b4 = null;
  }
}
