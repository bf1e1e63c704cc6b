/*
 * ButterKnife binding for VideoUrlPlayActivity. The constructor looks up each annotated view in
 * the given root, stores it in the activity's fields, and wires the back button to the activity's
 * onClick. unbind reverses this by nulling the fields and removing the click listener, and it may
 * run only once per binding.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.bookscan.view.DragRelativeLayout;

public class VideoUrlPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private VideoUrlPlayActivity target;

  /**
   * The back button view, kept so unbind can detach its listener.
   */
  private View view7f09032f;

  @UiThread
  public VideoUrlPlayActivity_ViewBinding(VideoUrlPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUrlPlayActivity_ViewBinding(final VideoUrlPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root, and the typed ones also throw if the
    // view has another class; the string names the field in that error.
    target.mViewVState = Utils.findRequiredView(source, R.id.viewVState, "field 'mViewVState'");
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLlTitle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mFlDownload = Utils.findRequiredViewAsType(source, R.id.flDownload, "field 'mFlDownload'", FrameLayout.class);
    target.mDGDownload = Utils.findRequiredViewAsType(source, R.id.dgDownload, "field 'mDGDownload'", DragRelativeLayout.class);
    target.mImgD = Utils.findRequiredViewAsType(source, R.id.imgD, "field 'mImgD'", ImageView.class);
    target.mTvDProgress = Utils.findRequiredViewAsType(source, R.id.tvDProgress, "field 'mTvDProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view7f09032f = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a rapid double
    // tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUrlPlayActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewVState = null;
    target.mLlTitle = null;
    target.mTvTitle = null;
    target.mFlDownload = null;
    target.mDGDownload = null;
    target.mImgD = null;
    target.mTvDProgress = null;

    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
  }
}
