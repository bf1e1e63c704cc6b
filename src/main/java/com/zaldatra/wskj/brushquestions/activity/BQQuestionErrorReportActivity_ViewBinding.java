/*
 * Connects BQQuestionErrorReportActivity to its layout. It fills seven activity fields: the title,
 * the right-hand button text, a title divider, an EditText, an image container, a count label and
 * a list. Two views, tvRightBtn and imgBack, forward clicks to the activity's onClick, which must
 * branch on view id. unbind clears the fields, then detaches both listeners.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQQuestionErrorReportActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQQuestionErrorReportActivity_ViewBinding implements Unbinder {
  private BQQuestionErrorReportActivity target;

  /**
   * Named after the layout id tvRightBtn; unbind uses it to remove that view's listener.
   */
  private View tvRightBtnView;

  private View imgBackView;

  public BQQuestionErrorReportActivity_ViewBinding(BQQuestionErrorReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQQuestionErrorReportActivity_ViewBinding(final BQQuestionErrorReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The view with id tvRightBtn, not tvRight, is what the activity receives as mTvRight, and it
    // is also the click source.
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRightBtn, "field 'mTvRight'", TextView.class);
    tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewTitleLine is stored as a plain View, so its type is not checked.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'mEtQuestion'", EditText.class);
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // imgBack only gets a listener; there is no activity field for it.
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
    BQQuestionErrorReportActivity target = this.target;
    // A second unbind throws here, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mViewTitleLine = null;
    target.mEtQuestion = null;
    target.mRlImage = null;
    target.mTvNum = null;
    target.mRecyclerView = null;

    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
