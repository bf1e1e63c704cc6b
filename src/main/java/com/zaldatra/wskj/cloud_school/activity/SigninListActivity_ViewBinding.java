/*
 * Extends the base search screen's binding. The super constructor binds the base class's views
 * first, and then tvBottom is bound; unbind clears tvBottom before handing the rest to the base
 * class.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity_ViewBinding;

public class SigninListActivity_ViewBinding extends CCSearchNoTitleActivity_ViewBinding {
  private SigninListActivity target;

  public SigninListActivity_ViewBinding(SigninListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SigninListActivity_ViewBinding(SigninListActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'mTvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    SigninListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBottom = null;

    // Called last, after this class's field is cleared, so the base bindings are released in turn.
    super.unbind();
  }
}
