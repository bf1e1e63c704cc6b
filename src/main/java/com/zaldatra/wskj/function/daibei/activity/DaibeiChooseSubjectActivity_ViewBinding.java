/*
 * Binds the two views this screen adds on top of those bound by its parent binding. The
 * constructor lets super bind the inherited views first, then looks these up in the source view
 * (the window's decor view by default). unbind clears these fields before calling super.
 */
package com.zaldatra.wskj.function.daibei.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class DaibeiChooseSubjectActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private DaibeiChooseSubjectActivity target;

  public DaibeiChooseSubjectActivity_ViewBinding(DaibeiChooseSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaibeiChooseSubjectActivity_ViewBinding(DaibeiChooseSubjectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRlProvince = Utils.findRequiredViewAsType(source, R.id.rlProvince, "field 'mRlProvince'", RelativeLayout.class);
    target.mViewCLose = Utils.findRequiredView(source, R.id.viewCLose, "field 'mViewCLose'");
  }

  @Override
  public void unbind() {
    DaibeiChooseSubjectActivity target = this.target;
    // target is set to null right below, so a second unbind throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlProvince = null;
    target.mViewCLose = null;

    super.unbind();
  }
}
