/*
 * Connects HomeworkDetailActivity's annotated fields to views under a root view, and routes clicks
 * on imgBack and btnSubmit to its onClick. The constructor looks up all five fields and both click
 * targets at once. unbind undoes all of it and can run only once.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  private HomeworkDetailActivity target;

  private View imgBackClick;
  private View btnSubmitClick;

  /**
   * Uses the window's decor view as the root, so it must be called after setContentView, as the
   * activity does.
   */
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkDetailActivity_ViewBinding(final HomeworkDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'mTvQuestion'", TextView.class);
    target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'mEtAnswer'", EditText.class);
    target.mRlWord = Utils.findRequiredViewAsType(source, R.id.rlWord, "field 'mRlWord'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    // Kept so unbind can detach the listener.
    imgBackClick = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly before forwarding
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeworkDetailActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvQuestion = null;
    target.mEtAnswer = null;
    target.mRlWord = null;

    // Removing the listeners drops their references to the activity.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    btnSubmitClick.setOnClickListener(null);
    btnSubmitClick = null;
  }
}
