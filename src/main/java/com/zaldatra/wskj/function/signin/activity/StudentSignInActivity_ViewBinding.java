/*
 * Connects StudentSignInActivity to its layout by looking up each view by id, storing it in the
 * matching field, and sending clicks on tvSignIn and imgBack to the activity's onClick.
 * ButterKnife's required lookups throw if a view is missing or has the wrong type. unbind reverses
 * all of this once, clearing the fields and detaching both click listeners.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.signin.view.LockPatternView;

public class StudentSignInActivity_ViewBinding implements Unbinder {
  private StudentSignInActivity target;

  private View tvSignInClickView;
  private View imgBackClickView;

  public StudentSignInActivity_ViewBinding(StudentSignInActivity target) {
    // The window's decor view is used as the search root, so this constructor only finds views
    // after setContentView, which is the order the activity follows.
    this(target, target.getWindow().getDecorView());
  }

  public StudentSignInActivity_ViewBinding(final StudentSignInActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSignInTitle = Utils.findRequiredViewAsType(source, R.id.tvSignInTitle, "field 'mTvSignInTitle'", TextView.class);
    target.mTvSignInEndTime = Utils.findRequiredViewAsType(source, R.id.tvSignInEndTime, "field 'mTvSignInEndTime'", TextView.class);
    View view;
    // The tvSignIn view serves as both a field and a click target. It is kept in tvSignInClickView
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'mTvSignIn' and method 'onClick'");
    target.mTvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'mTvSignIn'", TextView.class);
    tvSignInClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClPwd = Utils.findRequiredViewAsType(source, R.id.clPwd, "field 'mClPwd'", ConstraintLayout.class);
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'mEt1'", EditText.class);
    target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'mEt2'", EditText.class);
    target.mEt3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'mEt3'", EditText.class);
    target.mEt4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'mEt4'", EditText.class);
    target.mRlLockPattern = Utils.findRequiredViewAsType(source, R.id.rlLockPattern, "field 'mRlLockPattern'", RelativeLayout.class);
    target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'mLockPatternView'", LockPatternView.class);
    // imgBack is bound only for its click and has no field on the activity. The view is kept so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentSignInActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTvTitle = null;
    target.mTvSignInTitle = null;
    target.mTvSignInEndTime = null;
    target.mTvSignIn = null;
    target.mClPwd = null;
    target.mEt1 = null;
    target.mEt2 = null;
    target.mEt3 = null;
    target.mEt4 = null;
    target.mRlLockPattern = null;
    target.mLockPatternView = null;

    // Removing the listeners stops these views from calling back into the activity.
    tvSignInClickView.setOnClickListener(null);
    tvSignInClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
