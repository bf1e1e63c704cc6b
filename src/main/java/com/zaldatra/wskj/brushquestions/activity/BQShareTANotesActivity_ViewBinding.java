/*
 * Connects the shared-notes activity to its layout. Twelve activity fields receive their views,
 * and the empty-state button, the back icon and the close control send taps to the activity's
 * onClick(View). Every view is required, so a layout without any of these ids makes construction
 * throw. The activity should keep the returned Unbinder and call unbind() exactly once, after
 * which its view fields are null and the three views no longer call back into it.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQShareTANotesActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQShareTANotesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(). A null here means the bindings were
   * already cleared.
   */
  private BQShareTANotesActivity target;

  /**
   * The three stored click views exist so unbind() can remove each listener without going back
   * through the activity's fields.
   */
  private View tvEmptyBtnView;

  private View imgBackView;

  private View tvCloseView;

  public BQShareTANotesActivity_ViewBinding(BQShareTANotesActivity target) {
    // Searching from the decor view covers the entire window, so setContentView must have been
    // called first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its onClick.
   */
  public BQShareTANotesActivity_ViewBinding(final BQShareTANotesActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The lookup must find a SmartRefreshLayout under refreshLayout; a different class throws
    // IllegalStateException quoting 'mRefreshLayout'.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn is looked up once as a View and then cast. The same instance becomes both the
    // activity field and the listener holder, so unbind() clears it in two places.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mLlDisplay = Utils.findRequiredViewAsType(source, R.id.llDisplay, "field 'mLlDisplay'", LinearLayout.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
    target.mTvNoteInfo = Utils.findRequiredViewAsType(source, R.id.tvNoteInfo, "field 'mTvNoteInfo'", TextView.class);
    // mRlImage and mRlExpand must both be RelativeLayout in the layout; otherwise castView inside
    // the lookup throws with the field's name.
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mRlExpand = Utils.findRequiredViewAsType(source, R.id.rlExpand, "field 'mRlExpand'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvClose is bound for clicks only, so the activity has no field for it and any View type is
    // accepted.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local before nulling lets the rest of unbind() clear fields while this.target
    // already marks the binding as released.
    BQShareTANotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mLLEmpty = null;
    target.mLlDisplay = null;
    target.mTvNoteTitle = null;
    target.mTvNoteInfo = null;
    target.mRlImage = null;
    target.mRlExpand = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // captured target.
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
