/*
 * Binds the mine fragment's avatar, name and menu list into its fields, and attaches click
 * forwarding for five header views, all routed to the fragment's onClick. The fragment never
 * stores those five views, so they are kept here so that unbind can detach their listeners. Unbind
 * clears the fragment's fields, and calling it a second time throws.
 */
package com.zaldatra.wskj.platform.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class PlatformMineFragment_ViewBinding implements Unbinder {
  private PlatformMineFragment target;

  private View rlPersonView;
  private View tvDownloadView;
  private View tvOrderView;
  private View tvCartView;
  private View tvCouponView;

  public PlatformMineFragment_ViewBinding(final PlatformMineFragment target, View source) {
    this.target = target;

    View view;
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up for the listener alone, so the description names only the method; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.rlPerson, "method 'onClick'");
    rlPersonView = view;
    // The debouncing base drops a repeat tap that arrives before the previous one has been
    // handled, so the fragment's onClick runs once for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownload, "method 'onClick'");
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrder, "method 'onClick'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCart, "method 'onClick'");
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCoupon, "method 'onClick'");
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlatformMineFragment target = this.target;
    // A null target means unbind already ran; clearing it before any other work makes a repeated
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.mRecyclerView = null;

    // These views have no field on the fragment, so the references kept here are what let their
    // listeners be removed.
    rlPersonView.setOnClickListener(null);
    rlPersonView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
  }
}
