/*
 * Connects a BookActivationActivity to its layout. The constructor fills the title, title divider,
 * tip text, code delete image, code input and submit button fields. It routes submit and back
 * clicks to the activity's onClick through debounced listeners. unbind nulls the fields, removes
 * both listeners, and throws if repeated.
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

/**
 * Binds BookActivationActivity's views by id. Clicks on tvSubmit, imgBack go to target.onClick.
 */
public class BookActivationActivity_ViewBinding implements Unbinder {
  private BookActivationActivity target;

  private View viewTvSubmit;

  private View viewImgBack;

  public BookActivationActivity_ViewBinding(BookActivationActivity target) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BookActivationActivity_ViewBinding(final BookActivationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    // mImgCodeDel is looked up under imgCodeDelete and, unlike submit, receives no listener here.
    target.mImgCodeDel = Utils.findRequiredViewAsType(source, R.id.imgCodeDelete, "field 'mImgCodeDel'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The listener captures the final target parameter, keeping the activity referenced until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    BookActivationActivity target = this.target;
    // Nulling this.target right after the check makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mTvTip = null;
    target.mImgCodeDel = null;
    target.mEtCode = null;
    target.mTvSubmit = null;

    // Listener removal comes after the field clearing and uses the view* references, since
    // mTvSubmit is already null.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
