/*
 * Binds the result screen's title, divider line, result image and tip text into the activity's
 * fields. It also wires the back button to the activity's onClick through a debouncing listener.
 * Each lookup is required, so a missing id fails construction. unbind clears the fields and the
 * listener, and throws if called a second time.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SigninScanResultActivity_ViewBinding implements Unbinder {
  private SigninScanResultActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for the back
   * button.
   */
  private View imgBackView;

  public SigninScanResultActivity_ViewBinding(SigninScanResultActivity target) {
    // Searches the window's decor view, covering everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SigninScanResultActivity_ViewBinding(final SigninScanResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mImgResult = Utils.findRequiredViewAsType(source, R.id.imgResult, "field 'mImgResult'", ImageView.class);
    target.mTvResultTip = Utils.findRequiredViewAsType(source, R.id.tvResultTip, "field 'mTvResultTip'", TextView.class);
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
    SigninScanResultActivity target = this.target;
    // Null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mImgResult = null;
    target.mTvResultTip = null;

    // Removing the listener drops its reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
