/*
 * Binds the feedback screen's title, divider and two text inputs to fields on its activity, and
 * sends taps on the back image and the submit text to the activity's single onClick. The two
 * clickable views get no activity fields. They are kept only in private handles so that unbind can
 * remove their listeners after clearing the four fields.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BQFeedbackActivity_ViewBinding implements Unbinder {
  private BQFeedbackActivity target;

  private View viewImgBack;

  private View viewTvSubmit;

  public BQFeedbackActivity_ViewBinding(BQFeedbackActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public BQFeedbackActivity_ViewBinding(final BQFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'mEtQuestion'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'mEtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method, so the activity has to branch on the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQFeedbackActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mEtQuestion = null;
    target.mEtContact = null;

    // The listeners reference the activity, so removing them releases it from the views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
