/*
 * Binds the header-row field of ClassStudentListActivity to the view with id rlItem after the
 * parent binding runs, and clears it on unbind. The one-argument constructor binds against the
 * window's decor view. A second unbind throws IllegalStateException, because the first one nulls
 * the target reference.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class ClassStudentListActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private ClassStudentListActivity target;

  @UiThread
  public ClassStudentListActivity_ViewBinding(ClassStudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassStudentListActivity_ViewBinding(ClassStudentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassStudentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlItem = null;

    super.unbind();
  }
}
