/*
 * Binds the four views that HomepageDataSearchActivity declares with @BindView (hint layout,
 * delete icon, cancel text and category container). It works on top of the parent binding, which
 * handles the search views shared with CCSearchNoTitleActivity. Each view must exist under its id
 * and have the stated type. unbind sets the fields to null and then lets the parent clear its own
 * fields.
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

public class HomepageDataSearchActivity_ViewBinding extends CCSearchNoTitleActivity_ViewBinding {
  private HomepageDataSearchActivity target;

  public HomepageDataSearchActivity_ViewBinding(HomepageDataSearchActivity target) {
    // With no view given, binding starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomepageDataSearchActivity_ViewBinding(HomepageDataSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hintLayout, "field 'mHintLayout'", AutoHintLayout.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'mRlType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomepageDataSearchActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintLayout = null;
    target.mImgDelete = null;
    target.mTvCancel = null;
    target.mRlType = null;

    super.unbind();
  }
}
