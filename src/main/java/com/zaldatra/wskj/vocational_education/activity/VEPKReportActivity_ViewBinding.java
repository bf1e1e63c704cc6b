/*
 * Binds the report list and title of the report activity and forwards back-image taps to its
 * onClick. Unbind clears both fields and the listener, and throws if it is run twice.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEPKReportActivity_ViewBinding implements Unbinder {
  private VEPKReportActivity target;

  private View imgBackView;

  public VEPKReportActivity_ViewBinding(VEPKReportActivity target) {
    // Uses the decor view as the root, so the content layout set by the activity is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VEPKReportActivity_ViewBinding(final VEPKReportActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws IllegalStateException if recyclerView is missing from the layout or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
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
    VEPKReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;

    // Removing the listener ends the anonymous class's hold on the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
