/*
 * Connects the ask search activity to its layout and sends taps on the search button and the
 * empty-state button to the activity's onClick. The constructor fills the activity's fields from
 * the given root view and keeps its own references to the two clickable views. unbind clears those
 * fields, removes the two listeners, and may run only once.
 */
package com.zaldatra.wskj.brushquestions.activity;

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

public class BQAskSearchActivity_ViewBinding implements Unbinder {
  private BQAskSearchActivity target;

  private View tvSearchView;

  private View tvEmptyBtnView;

  public BQAskSearchActivity_ViewBinding(BQAskSearchActivity target) {
    // Looks up views in the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BQAskSearchActivity_ViewBinding(final BQAskSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    // The search button is looked up once, cast for mTvSearch, and kept uncast so its listener can
    // be removed on unbind.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQAskSearchActivity target = this.target;
    // Nulling target marks this binding as cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // The removed listeners had captured the activity, so detaching them stops the views from
    // holding on to it.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
  }
}
