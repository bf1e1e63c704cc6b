/*
 * Connects NoPwdSetActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the submit and back views into the activity's onClick through debouncing listeners.
 * The one-argument constructor uses the window's decor view as that root; unbind clears the fields
 * and listeners and may run only once.
 */
package com.zaldatra.wskj.function.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class NoPwdSetActivity_ViewBinding implements Unbinder {
  private NoPwdSetActivity target;

  /**
   * Kept so unbind can detach the click listeners; the back view has no field in the activity, so
   * this is its only reference.
   */
  private View mTvSubmitClickView;

  private View mImgBackClickView;

  public NoPwdSetActivity_ViewBinding(NoPwdSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoPwdSetActivity_ViewBinding(final NoPwdSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'mEtPwdAgain'", EditText.class);
    target.mImgAgainDelete = Utils.findRequiredViewAsType(source, R.id.imgAgainDelete, "field 'mImgAgainDelete'", ImageView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    mTvSubmitClickView = view;
    // The debouncing listener drops quick repeat clicks, so a fast double tap on submit is less
    // likely to reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    mImgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoPwdSetActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mEtPwd = null;
    target.mImgDelete = null;
    target.mEtPwdAgain = null;
    target.mImgAgainDelete = null;
    target.mTvSubmit = null;

    mTvSubmitClickView.setOnClickListener(null);
    mTvSubmitClickView = null;
    mImgBackClickView.setOnClickListener(null);
    mImgBackClickView = null;
  }
}
