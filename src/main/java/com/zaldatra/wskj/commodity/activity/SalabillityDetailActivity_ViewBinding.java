/*
 * Binds six views of SalabillityDetailActivity by id into its fields, after the base binding has
 * handled its own views. Each lookup requires the view to exist with the expected type. unbind
 * clears the same fields, rejects a second call, and then lets the base class clear its fields.
 */
package com.zaldatra.wskj.commodity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity_ViewBinding;

public class SalabillityDetailActivity_ViewBinding extends BaseCoursePlayTabActivity_ViewBinding {
  private SalabillityDetailActivity target;

  public SalabillityDetailActivity_ViewBinding(SalabillityDetailActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SalabillityDetailActivity_ViewBinding(SalabillityDetailActivity target, View source) {
    // The base class binds its fields before this class binds its own.
    super(target, source);

    this.target = target;

    // Fails if the id is missing or the view is not a TextView. The quoted field name identifies
    // which binding failed.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    target.mRlOnlyVideo = Utils.findRequiredViewAsType(source, R.id.rlOnlyVideo, "field 'mRlOnlyVideo'", RelativeLayout.class);
    target.mRlFullVideo = Utils.findRequiredViewAsType(source, R.id.rlFullVideo, "field 'mRlFullVideo'", RelativeLayout.class);
    target.mRecyclerViewData = Utils.findRequiredViewAsType(source, R.id.recyclerViewData, "field 'mRecyclerViewData'", RecyclerView.class);
    target.mImgTabBg = Utils.findRequiredViewAsType(source, R.id.imgTabBg, "field 'mImgTabBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SalabillityDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgBack = null;
    target.mRlOnlyVideo = null;
    target.mRlFullVideo = null;
    target.mRecyclerViewData = null;
    target.mImgTabBg = null;

    // This class's fields are nulled first, and then the base class clears its own.
    super.unbind();
  }
}
