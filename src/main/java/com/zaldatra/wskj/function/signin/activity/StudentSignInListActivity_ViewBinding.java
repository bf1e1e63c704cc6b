/*
 * Binds the sign-in list's header container into StudentSignInListActivity after the base class's
 * bindings, and clears the field again on unbind.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseSearchRecycleViewActivity_ViewBinding;

public class StudentSignInListActivity_ViewBinding extends BaseSearchRecycleViewActivity_ViewBinding {
  private StudentSignInListActivity target;

  public StudentSignInListActivity_ViewBinding(StudentSignInListActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public StudentSignInListActivity_ViewBinding(StudentSignInListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks rlRecycleViewHeader.
    target.mRlRecycleViewHeader = Utils.findRequiredViewAsType(source, R.id.rlRecycleViewHeader, "field 'mRlRecycleViewHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudentSignInListActivity target = this.target;
    // A second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRecycleViewHeader = null;

    // Base bindings are released after this class's own field.
    super.unbind();
  }
}
