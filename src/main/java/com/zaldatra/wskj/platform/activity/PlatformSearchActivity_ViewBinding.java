/*
 * Butter Knife binding for PlatformSearchActivity. It runs the superclass bindings first and then
 * finds the required rlType view and assigns it to mRlType. The single-argument constructor uses
 * the window's decor view as the source, and unbind clears mRlType and throws if it is called a
 * second time.
 */
package com.zaldatra.wskj.platform.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity_ViewBinding;

public class PlatformSearchActivity_ViewBinding extends CCSearchNoTitleActivity_ViewBinding {
  private PlatformSearchActivity target;

  public PlatformSearchActivity_ViewBinding(PlatformSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatformSearchActivity_ViewBinding(PlatformSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rlType, "field 'mRlType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlatformSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlType = null;

    super.unbind();
  }
}
