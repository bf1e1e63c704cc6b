package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds HomeFeedbackActivity's views by id. Clicks on tvSubmit, imgBack go to target.onClick.
 */
public class HomeFeedbackActivity_ViewBinding implements Unbinder {
  private HomeFeedbackActivity target;

  private View viewTvSubmit;

  private View viewImgBack;

  public HomeFeedbackActivity_ViewBinding(HomeFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeFeedbackActivity_ViewBinding(final HomeFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'mEtQuestion'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'mEtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mTvPNum = Utils.findRequiredViewAsType(source, R.id.tvPNum, "field 'mTvPNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtQuestion = null;
    target.mTvNum = null;
    target.mEtContact = null;
    target.mTvSubmit = null;
    target.mRlImage = null;
    target.mTvPNum = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
