/*
 * Binds the student-info form's tip row and tip text under the given root, or under the window's
 * decor view. unbind nulls both fields and then the parent's, and throws if the bindings were
 * already cleared.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class ChangeStudentInfoActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private ChangeStudentInfoActivity target;

  public ChangeStudentInfoActivity_ViewBinding(ChangeStudentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeStudentInfoActivity_ViewBinding(ChangeStudentInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views must exist in the layout with these types, or binding throws.
    target.mRlItemTip = Utils.findRequiredViewAsType(source, R.id.rlItemTip, "field 'mRlItemTip'", RelativeLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeStudentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlItemTip = null;
    target.mTvTip = null;

    super.unbind();
  }
}
