/*
 * Looks up the tip row and tip text view in the layout and assigns them to the activity's fields,
 * on top of the views the parent binding handles, then nulls them on unbind.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class EditStudentInfoActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private EditStudentInfoActivity target;

  public EditStudentInfoActivity_ViewBinding(EditStudentInfoActivity target) {
    // With no source view given, the lookups run against the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditStudentInfoActivity_ViewBinding(EditStudentInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRlItemTip = Utils.findRequiredViewAsType(source, R.id.rlItemTip, "field 'mRlItemTip'", RelativeLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    EditStudentInfoActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlItemTip = null;
    target.mTvTip = null;

    super.unbind();
  }
}
