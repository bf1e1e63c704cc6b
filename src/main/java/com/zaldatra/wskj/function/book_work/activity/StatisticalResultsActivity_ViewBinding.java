/*
 * Binds StatisticalResultsActivity's views: after the parent binding runs, the constructor finds
 * rlItem in the source view and assigns it to mRlItem. The one-argument constructor uses the
 * window decor view as the source. unbind clears the field, throws if called a second time, and
 * then unbinds the parent.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class StatisticalResultsActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private StatisticalResultsActivity target;

  public StatisticalResultsActivity_ViewBinding(StatisticalResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatisticalResultsActivity_ViewBinding(StatisticalResultsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the source view has no rlItem of type RelativeLayout.
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'mRlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StatisticalResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlItem = null;

    super.unbind();
  }
}
