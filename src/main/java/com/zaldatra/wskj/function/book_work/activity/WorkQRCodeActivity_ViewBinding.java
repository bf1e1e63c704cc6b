/*
 * Binds the QR-code screen's views into the activity's fields and sends clicks on the back image
 * and the right-hand image to the activity's onClick. The constructor looks up every view by id
 * under a root view and fails if a required one is missing. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears the fields and listeners and may run only once
 * per binding.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class WorkQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WorkQRCodeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back image.
   */
  private View mBackClickView;

  private View mShareClickView;

  public WorkQRCodeActivity_ViewBinding(WorkQRCodeActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WorkQRCodeActivity_ViewBinding(final WorkQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLLTitle'", LinearLayout.class);
    target.mViewTopStatue = Utils.findRequiredView(source, R.id.viewTopStatue, "field 'mViewTopStatue'");
    // Looked up once and reused for both the field cast and the click listener, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    mBackClickView = view;
    // Both listeners forward to the same target.onClick, so the activity must tell the views apart
    // by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The share field is bound to the imgRight id, not to an id named after sharing.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgShare' and method 'onClick'");
    target.mImgShare = Utils.castView(view, R.id.imgRight, "field 'mImgShare'", ImageView.class);
    mShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mImgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'mImgQRCode'", ImageView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'mTvClassName'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkQRCodeActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLTitle = null;
    target.mViewTopStatue = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mImgShare = null;
    target.mLlContent = null;
    target.mImgQRCode = null;
    target.mTvClassName = null;

    // Detaching the listeners drops their references to the activity held through the anonymous
    // classes.
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
    mShareClickView.setOnClickListener(null);
    mShareClickView = null;
  }
}
