/*
 * Binds a MyAddressListActivity to an address list layout. The title, RecyclerView, empty-state
 * group and a divider view go into activity fields. Clicks on the empty-state button, the tvAddAd
 * view and the back icon are forwarded to the activity's onClick with the clicked view. unbind
 * runs once: it nulls the fields, then detaches the three listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds MyAddressListActivity's views by id. Clicks on tvEmptyBtn, tvAddAd, imgBack go to
 * target.onClick.
 */
public class MyAddressListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; becomes null in unbind, which is what the repeat-call guard checks.
   */
  private MyAddressListActivity target;

  /**
   * viewTvEmptyBtn, viewTvAddAd and viewImgBack hold the clickable views so unbind can clear their
   * listeners.
   */
  private View viewTvEmptyBtn;

  private View viewTvAddAd;

  private View viewImgBack;

  public MyAddressListActivity_ViewBinding(MyAddressListActivity target) {
    // Uses the decor view, so content must be set before this runs or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MyAddressListActivity_ViewBinding(final MyAddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // One lookup feeds both the field and the listener. castView throws if the view found is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id tvAddAd fills the field mTvAddAD; the cases differ, so either must change
    // together with the other.
    view = Utils.findRequiredView(source, R.id.tvAddAd, "field 'mTvAddAD' and method 'onClick'");
    target.mTvAddAD = Utils.castView(view, R.id.tvAddAd, "field 'mTvAddAD'", TextView.class);
    viewTvAddAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mViewLine10 is typed only as View, so no cast check applies.
    target.mViewLine10 = Utils.findRequiredView(source, R.id.viewLine10, "field 'mViewLine10'");
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressListActivity target = this.target;
    // Rejects a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mTvAddAD = null;
    target.mViewLine10 = null;

    // Each listener is removed so the views no longer hold the activity through them.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewTvAddAd.setOnClickListener(null);
    viewTvAddAd = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
