/*
 * Connects a BindPhoneActivity to its layout. The constructor stores the title divider, title,
 * submit button, the TimerButton, the phone and code inputs and their delete images in the
 * activity's fields. It routes clicks on submit, the timer button, back and the bind-old text to
 * the activity's onClick via debounced listeners. unbind clears the eight fields and four
 * listeners once; a second call throws.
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

/**
 * Binds BindPhoneActivity's views by id. Clicks on tvSubmit, timerButton, imgBack, tvBindOld go to
 * target.onClick.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewTvSubmit;

  private View viewTimerButton;

  private View viewImgBack;

  private View viewTvBindOld;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Looks up views under the decor view, which has the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The timer button is cast to TimerButton, so the view at timerButton must be that class or a
    // subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    viewTimerButton = view;
    // Its clicks go through the same debouncing listener and onClick as the other views, with the
    // TimerButton itself as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    // The two delete images are stored without listeners in this class.
    target.mImgPhoneDelete = Utils.findRequiredViewAsType(source, R.id.imgPhoneDelete, "field 'mImgPhoneDelete'", ImageView.class);
    target.mImgCodeDelete = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mImgCodeDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvBindOld is clickable but has no activity field; only viewTvBindOld keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tvBindOld, "method 'onClick'");
    viewTvBindOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind finds this.target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitleLine = null;
    target.mTvTitle = null;
    target.mTvSubmit = null;
    target.mTimerButton = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mImgPhoneDelete = null;
    target.mImgCodeDelete = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    // Removing this listener releases the captured activity; nulling mTimerButton above does not.
    viewTimerButton.setOnClickListener(null);
    viewTimerButton = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvBindOld.setOnClickListener(null);
    viewTvBindOld = null;
  }
}
