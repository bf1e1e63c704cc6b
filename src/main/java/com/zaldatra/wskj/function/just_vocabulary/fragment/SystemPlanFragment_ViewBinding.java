/*
 * Binds SystemPlanFragment's wheel and shadow container fields to views found by id, and sets them
 * back to null on unbind.
 */
package com.zaldatra.wskj.function.just_vocabulary.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.just_vocabulary.view.WheelTwosView;

public class SystemPlanFragment_ViewBinding implements Unbinder {
  private SystemPlanFragment target;

  public SystemPlanFragment_ViewBinding(SystemPlanFragment target, View source) {
    this.target = target;

    target.mWheelviewTow = Utils.findRequiredViewAsType(source, R.id.wheelviewTow, "field 'mWheelviewTow'", WheelTwosView.class);
    target.mRlShade = Utils.findRequiredViewAsType(source, R.id.rlShade, "field 'mRlShade'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SystemPlanFragment target = this.target;
    // Unbinding twice throws; the nulled wheel field is also what lets SystemPlanFragment ignore
    // responses arriving after its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelviewTow = null;
    target.mRlShade = null;
  }
}
