/*
 * Binds BookDetailFragment's views and tab clicks to a layout root, and later releases them. The
 * constructor finds each required view by id and stores it in the fragment's field. It then wires
 * both tab views to onView through a debouncing listener. unbind nulls those fields and detaches
 * the listeners, and it may run only once.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.NewNestedScrollView;

public class BookDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which marks the binding as cleared.
   */
  private BookDetailFragment target;

  /**
   * The tab views are kept so unbind can remove their click listeners.
   */
  private View viewSetOne;

  private View viewSetTwo;

  public BookDetailFragment_ViewBinding(final BookDetailFragment target, View source) {
    this.target = target;

    View view;
    // If an id is missing or has the wrong view type, findRequiredViewAsType fails with the quoted
    // field name in its message. A layout change therefore shows up here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLSet = Utils.findRequiredViewAsType(source, R.id.llSet, "field 'mLLSet'", LinearLayout.class);
    target.mImgSetOne = Utils.findRequiredViewAsType(source, R.id.imgSetOne, "field 'mImgSetOne'", ImageView.class);
    target.mImgSetTwo = Utils.findRequiredViewAsType(source, R.id.imgSetTwo, "field 'mImgSetTwo'", ImageView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mTvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NewNestedScrollView.class);
    target.mLlImgContent = Utils.findRequiredViewAsType(source, R.id.llImgContent, "field 'mLlImgContent'", LinearLayout.class);
    target.mTvTextInfo = Utils.findRequiredViewAsType(source, R.id.tvTextInfo, "field 'mTvTextInfo'", TextView.class);
    target.mTvBuyTipLabel = Utils.findRequiredViewAsType(source, R.id.tvBuyTipLabel, "field 'mTvBuyTipLabel'", TextView.class);
    target.mTvBuyTip = Utils.findRequiredViewAsType(source, R.id.tvBuyTip, "field 'mTvBuyTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSetOne, "method 'onView'");
    viewSetOne = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetTwo, "method 'onView'");
    viewSetTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onView(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLLSet = null;
    target.mImgSetOne = null;
    target.mImgSetTwo = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mNsContent = null;
    target.mLlImgContent = null;
    target.mTvTextInfo = null;
    target.mTvBuyTipLabel = null;
    target.mTvBuyTip = null;

    // Removing the listeners stops the tab views from calling into the fragment after unbind.
    viewSetOne.setOnClickListener(null);
    viewSetOne = null;
    viewSetTwo.setOnClickListener(null);
    viewSetTwo = null;
  }
}
