/*
 * Butter Knife binding for the course study screen. After the base class binds its views, it looks
 * up the required llTitle view as a LinearLayout and stores it in mLLTitle. unbind clears that
 * field before the base class unbinds.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CCNewMyStudyCourseActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {
  private CCNewMyStudyCourseActivity target;

  public CCNewMyStudyCourseActivity_ViewBinding(CCNewMyStudyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCNewMyStudyCourseActivity_ViewBinding(CCNewMyStudyCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLLTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CCNewMyStudyCourseActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLTitle = null;

    super.unbind();
  }
}
