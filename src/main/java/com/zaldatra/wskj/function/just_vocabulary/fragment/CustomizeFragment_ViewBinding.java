/*
 * Binds CustomizeFragment's four view fields to views found by id under the given root, and sets
 * them back to null on unbind.
 */
package com.zaldatra.wskj.function.just_vocabulary.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CustomizeFragment_ViewBinding implements Unbinder {
  private CustomizeFragment target;

  public CustomizeFragment_ViewBinding(CustomizeFragment target, View source) {
    this.target = target;

    target.mETNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'mETNum'", EditText.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'mTvDay'", TextView.class);
    target.mRlShade = Utils.findRequiredViewAsType(source, R.id.rlShade, "field 'mRlShade'", RelativeLayout.class);
    target.mLLContentInfo = Utils.findRequiredViewAsType(source, R.id.llContentInfo, "field 'mLLContentInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomizeFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETNum = null;
    target.mTvDay = null;
    target.mRlShade = null;
    target.mLLContentInfo = null;
  }
}
