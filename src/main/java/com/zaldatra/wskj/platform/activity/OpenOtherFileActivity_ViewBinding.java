/*
 * Looks up the title bar, type icon, name, size and open button of OpenOtherFileActivity by id and
 * assigns them to its fields. It routes clicks on the open button to the activity's onClick.
 * unbind nulls the fields and detaches that click listener.
 */
package com.zaldatra.wskj.platform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.wx.common.view.CustomTitleView;

public class OpenOtherFileActivity_ViewBinding implements Unbinder {
  private OpenOtherFileActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvOpenView;

  public OpenOtherFileActivity_ViewBinding(OpenOtherFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenOtherFileActivity_ViewBinding(final OpenOtherFileActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.ctTitleView, "field 'mTitleView'", CustomTitleView.class);
    target.mImgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'mImgType'", ImageView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'mTvFileName'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tvFileSize, "field 'mTvFileSize'", TextView.class);
    // The view is found once as a plain View, so the same reference is cast into the mTvOpen field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.tvOpen, "field 'mTvOpen' and method 'onClick'");
    target.mTvOpen = Utils.castView(view, R.id.tvOpen, "field 'mTvOpen'", TextView.class);
    tvOpenView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenOtherFileActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mImgType = null;
    target.mTvFileName = null;
    target.mTvFileSize = null;
    target.mTvOpen = null;

    // Detaching the listener drops its reference to the activity held by the anonymous class.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
