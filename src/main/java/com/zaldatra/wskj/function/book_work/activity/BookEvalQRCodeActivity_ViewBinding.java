/*
 * Binds the activity's views and click handlers to a root view, and later undoes that binding. The
 * constructor looks up each view by id and assigns it to the activity's fields. The back and share
 * icons get debouncing listeners that forward to the activity's onClick. unbind clears those
 * fields and detaches the listeners, and it may run only once.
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

public class BookEvalQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private BookEvalQRCodeActivity target;

  /**
   * Kept so that unbind can remove the listeners from these views.
   */
  private View imgBackClickView;
  private View imgRightClickView;

  public BookEvalQRCodeActivity_ViewBinding(BookEvalQRCodeActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public BookEvalQRCodeActivity_ViewBinding(final BookEvalQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that names the field when its id is absent from the
    // layout.
    target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLLTitle'", LinearLayout.class);
    target.mViewTopStatue = Utils.findRequiredView(source, R.id.viewTopStatue, "field 'mViewTopStatue'");
    // One view serves both as a field and as a click source, so the reference is also kept in
    // imgBackClickView.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener ignores a click that comes too soon after another, so rapid taps
    // don't call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgShare' and method 'onClick'");
    target.mImgShare = Utils.castView(view, R.id.imgRight, "field 'mImgShare'", ImageView.class);
    imgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    target.mImgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'mImgQRCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookEvalQRCodeActivity target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLTitle = null;
    target.mViewTopStatue = null;
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mImgShare = null;
    target.mLlContent = null;
    target.mTvName = null;
    target.mTvNum = null;
    target.mImgQRCode = null;

    // Removing the listeners breaks the link from these views back to the activity's onClick.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
  }
}
