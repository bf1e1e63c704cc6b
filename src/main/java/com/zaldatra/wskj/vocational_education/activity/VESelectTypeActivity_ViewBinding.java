/*
 * Binds the title, its underline view and the type list of the select-type screen to the activity,
 * and sends back-image taps to its onClick. Unbind releases the three fields and the listener.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VESelectTypeActivity_ViewBinding implements Unbinder {
  private VESelectTypeActivity target;

  private View imgBackView;

  public VESelectTypeActivity_ViewBinding(VESelectTypeActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VESelectTypeActivity_ViewBinding(final VESelectTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Stored as a bare View since no widget type is requested.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    // The listener forwards the tapped view itself, so onClick receives the back image as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VESelectTypeActivity target = this.target;
    // Guards against a double unbind, which would otherwise go on to call setOnClickListener on
    // the already-nulled imgBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRecyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
