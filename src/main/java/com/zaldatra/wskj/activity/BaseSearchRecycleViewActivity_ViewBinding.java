/*
 * Binds the search box, search icon, filter label, filter panel and filter list of
 * BaseSearchRecycleViewActivity on top of the parent screen's bindings. Construction binds the
 * parent's views first, while unbind clears this class's fields before delegating. The two levels
 * are therefore set up and torn down in opposite order.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class BaseSearchRecycleViewActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  /**
   * Kept apart from the parent binding's own target, so each level detects a repeated unbind on
   * its own.
   */
  private BaseSearchRecycleViewActivity target;

  @UiThread
  public BaseSearchRecycleViewActivity_ViewBinding(BaseSearchRecycleViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchRecycleViewActivity_ViewBinding(BaseSearchRecycleViewActivity target,
      View source) {
    // Parent views are bound first, so a missing required id there fails before this class's
    // lookups run.
    super(target, source);

    this.target = target;

    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'mTvSelect'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'mImgSearch'", ImageView.class);
    target.mRlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'mRlSelect'", RelativeLayout.class);
    target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelect, "field 'mRecyclerViewSelect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseSearchRecycleViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelect = null;
    target.mEtSearch = null;
    target.mImgSearch = null;
    target.mRlSelect = null;
    target.mRecyclerViewSelect = null;

    // Called last, after this class has cleared its own fields.
    super.unbind();
  }
}
