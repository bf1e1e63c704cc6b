/*
 * Supplies the lookups that ButterKnife.bind in VEMyClassNoBuyActivity relies on. The title and
 * list are stored on the activity, and the back image forwards taps to its onClick, which finishes
 * the activity.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEMyClassNoBuyActivity_ViewBinding implements Unbinder {
  private VEMyClassNoBuyActivity target;

  /**
   * The back image has no activity field, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View imgBackView;

  public VEMyClassNoBuyActivity_ViewBinding(VEMyClassNoBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VEMyClassNoBuyActivity_ViewBinding(final VEMyClassNoBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEMyClassNoBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
