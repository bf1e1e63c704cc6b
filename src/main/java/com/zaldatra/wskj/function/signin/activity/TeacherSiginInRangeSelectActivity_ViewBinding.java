/*
 * ButterKnife binding that finds the major list by id on the activity's view and clears it again
 * on unbind, on top of the base screen's own bindings.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class TeacherSiginInRangeSelectActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private TeacherSiginInRangeSelectActivity target;

  public TeacherSiginInRangeSelectActivity_ViewBinding(TeacherSiginInRangeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSiginInRangeSelectActivity_ViewBinding(TeacherSiginInRangeSelectActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.mRecyclerViewMajor = Utils.findRequiredViewAsType(source, R.id.recyclerViewMajor, "field 'mRecyclerViewMajor'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherSiginInRangeSelectActivity target = this.target;
    // A second unbind throws, because the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewMajor = null;

    super.unbind();
  }
}
