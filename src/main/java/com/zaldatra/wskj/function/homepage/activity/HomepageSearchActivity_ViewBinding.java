/*
 * Binds the search activity's hint overlay, delete icon, cancel button and category row by view id
 * after the superclass binding runs, and clears them again on unbind. A second unbind throws.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity_ViewBinding;
import com.zaldatra.wskj.function.homepage.view.edit_hint_layout.AutoHintLayout;

public class HomepageSearchActivity_ViewBinding extends CCSearchNoTitleActivity_ViewBinding {
  private HomepageSearchActivity target;

  /**
   * Uses the window's decor view as the root for finding the bound views.
   */
  public HomepageSearchActivity_ViewBinding(HomepageSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomepageSearchActivity_ViewBinding(HomepageSearchActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hintLayout, "field 'mHintLayout'", AutoHintLayout.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'mRlType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomepageSearchActivity target = this.target;
    // Guards against a second unbind, since target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintLayout = null;
    target.mImgDelete = null;
    target.mTvCancel = null;
    target.mRlType = null;

    // The fields of this class are nulled before the superclass clears its own fields.
    super.unbind();
  }
}
