/*
 * Adds the five views of the selection panel to the binding of the search screen. The superclass
 * constructor binds the inherited views first, and then this class fills its own fields on the
 * same target. unbind clears these five fields before calling super.unbind, which handles the
 * inherited ones. A second call throws before any field is touched.
 */
package com.zaldatra.wskj.commodity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity_ViewBinding;

public class ApplyBookChooseActivity_ViewBinding extends CCSearchNoTitleActivity_ViewBinding {
  private ApplyBookChooseActivity target;

  public ApplyBookChooseActivity_ViewBinding(ApplyBookChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBookChooseActivity_ViewBinding(ApplyBookChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required, so a layout without one of these ids fails at bind time rather
    // than when the field is used later.
    target.mLlSeleted = Utils.findRequiredViewAsType(source, R.id.llSeleted, "field 'mLlSeleted'", LinearLayout.class);
    target.mRecyclerViewSeleted = Utils.findRequiredViewAsType(source, R.id.recyclerViewSeleted, "field 'mRecyclerViewSeleted'", RecyclerView.class);
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tvExpand, "field 'mTvExpand'", TextView.class);
    target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'mLlSelect'", LinearLayout.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'mTvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyBookChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSeleted = null;
    target.mRecyclerViewSeleted = null;
    target.mTvExpand = null;
    target.mLlSelect = null;
    target.mTvSave = null;

    super.unbind();
  }
}
