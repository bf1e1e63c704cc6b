/*
 * Connects BQQuestionBankDetailActivity to its layout. It fills four activity fields: the title,
 * the imgRight image, a picture view and a list. imgRight and imgBack route clicks to the
 * activity's one onClick. unbind nulls the fields and then detaches both listeners through the
 * references this binding kept.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQQuestionBankDetailActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQQuestionBankDetailActivity_ViewBinding implements Unbinder {
  private BQQuestionBankDetailActivity target;

  /**
   * Kept only so unbind can remove the imgRight listener; the activity's mImgRight points to the
   * same view.
   */
  private View imgRightView;

  private View imgBackView;

  public BQQuestionBankDetailActivity_ViewBinding(BQQuestionBankDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQQuestionBankDetailActivity_ViewBinding(final BQQuestionBankDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // One lookup supplies both the mImgRight field and the click target, so the cast to ImageView
    // is checked once.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'mImgPic'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // imgBack has no activity field and exists here only to forward clicks.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQQuestionBankDetailActivity target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgRight = null;
    target.mImgPic = null;
    target.mRecyclerView = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
