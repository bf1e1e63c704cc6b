/*
 * Looks up the change-phone screen's views under a root view and stores them in the activity's
 * fields. It also routes clicks on the right title text, the timer button and the back image to
 * the activity's single onClick, which must tell them apart by the view it receives. A missing or
 * mistyped view throws during construction, so the layout must hold every id used here. unbind
 * detaches all three listeners, clears the fields, and may run only once.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewTvRight;

  private View viewTimerButton;

  /**
   * The back image has no activity field, so this reference is the only way unbind can reach it to
   * detach its listener.
   */
  private View viewImgBack;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // The description names both the field and the handler, so the exception raised for a missing
    // view says what needed it.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // Debouncing drops a second click that comes before the main thread re-enables clicks, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mImgPhoneDelete = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneDelete'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    target.mImgCodeDelete = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mImgCodeDelete'", ImageView.class);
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
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above and throws instead of touching null
    // view references.
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mTvRight = null;
    target.mEtPhone = null;
    target.mImgPhoneDelete = null;
    target.mEtCode = null;
    target.mImgCodeDelete = null;
    target.mTimerButton = null;

    // The anonymous listeners capture target, so removing them breaks the link from each view back
    // to the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTimerButton.setOnClickListener(null);
    viewTimerButton = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
