/*
 * Looks up the views of a BQMyDataActivity layout by resource id, stores them in the activity's
 * fields, and sends clicks from tvRight, imgDelete, tvEmptyBtn and imgBack to the activity's
 * single onClick(View). The constructor fills every field and attaches every listener in one pass,
 * and unbind undoes both exactly once. Every lookup here is required, so the layout must already
 * hold each id when binding runs.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class BQMyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject any later call.
   */
  private BQMyDataActivity target;

  /**
   * The clickable views are held here, apart from the activity's fields, so unbind can still reach
   * them to detach listeners; imgBack has no activity field at all.
   */
  private View tvRightView;
  private View imgDeleteView;
  private View tvEmptyBtnView;
  private View imgBackView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below throw.
   */
  public BQMyDataActivity_ViewBinding(BQMyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQMyDataActivity_ViewBinding(final BQMyDataActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent;
    // castView then fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once; onClick gets the tapped view and must tell the four sources
    // apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'mImgDelete' and method 'onClick'");
    target.mImgDelete = Utils.castView(view, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, so no activity field is set; the reference is kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQMyDataActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtSearch = null;
    target.mImgDelete = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Each anonymous listener captures the activity, so the listener is removed from its view
    // before the reference is dropped; otherwise the view would keep the activity reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
