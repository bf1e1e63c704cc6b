/*
 * ButterKnife binding that finds the four detail-header views by id on the activity's view after
 * the base search screen's bindings are made. unbind clears them before the base bindings are
 * released.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseSearchRecycleViewActivity_ViewBinding;

public class TeacherSignInDetailActivity_ViewBinding extends BaseSearchRecycleViewActivity_ViewBinding {
  private TeacherSignInDetailActivity target;

  public TeacherSignInDetailActivity_ViewBinding(TeacherSignInDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSignInDetailActivity_ViewBinding(TeacherSignInDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so the
    // layout must contain all four views.
    target.mTvSignInTitle = Utils.findRequiredViewAsType(source, R.id.tvSignInTitle, "field 'mTvSignInTitle'", TextView.class);
    target.mTvSignInEndTime = Utils.findRequiredViewAsType(source, R.id.tvSignInEndTime, "field 'mTvSignInEndTime'", TextView.class);
    target.mTvSignInProgress = Utils.findRequiredViewAsType(source, R.id.tvSignInProgress, "field 'mTvSignInProgress'", TextView.class);
    target.mRlRecycleViewHeader = Utils.findRequiredViewAsType(source, R.id.rlRecycleViewHeader, "field 'mRlRecycleViewHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TeacherSignInDetailActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSignInTitle = null;
    target.mTvSignInEndTime = null;
    target.mTvSignInProgress = null;
    target.mRlRecycleViewHeader = null;

    super.unbind();
  }
}
