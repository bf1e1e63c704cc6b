/*
 * Connects the activation result activity's fields to its layout views, and forwards clicks on the
 * study button and the back image to the activity's onClick. unbind clears the fields and both
 * listeners, and fails if called a second time.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEActivationSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, marking the binding as released.
   */
  private VEActivationSuccessActivity target;

  private View imgBackView;
  private View tvBookStudyView;

  public VEActivationSuccessActivity_ViewBinding(VEActivationSuccessActivity target) {
    // Looks up ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VEActivationSuccessActivity_ViewBinding(final VEActivationSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once if the id is absent or the view has another type.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvBookStudy, "field 'mTvBookStudy' and method 'onClick'");
    target.mTvBookStudy = Utils.castView(view, R.id.tvBookStudy, "field 'mTvBookStudy'", TextView.class);
    tvBookStudyView = view;
    // A debounced listener, so quick repeat taps don't each call onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewCourseLine = Utils.findRequiredView(source, R.id.viewCourseLine, "field 'mViewCourseLine'");
    target.mTvCourseLabel = Utils.findRequiredViewAsType(source, R.id.tvCourseLabel, "field 'mTvCourseLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The back image is only a click source, with no field in the activity.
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
    VEActivationSuccessActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvTip = null;
    target.mTvBookStudy = null;
    target.mViewCourseLine = null;
    target.mTvCourseLabel = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;

    // Detaching the listeners drops their captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvBookStudyView.setOnClickListener(null);
    tvBookStudyView = null;
  }
}
