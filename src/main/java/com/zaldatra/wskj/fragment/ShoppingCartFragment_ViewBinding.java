/*
 * Binds the shopping cart screen into ShoppingCartFragment: a title bar with back and edit
 * buttons, the cart RecyclerView, a bottom bar with select-all, count, price, pay and delete
 * controls, and an empty-state group with its own button. Six views get debounced listeners that
 * all call the fragment's onClick. This binder keeps its own reference to each of those six so
 * unbind can detach them. unbind nulls all seventeen fragment fields and the six listeners, and
 * throws on a second call.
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

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  private View mImgBackView;

  /**
   * This field is named after the tvRight id, while the fragment holds the same view as mTvEdit.
   */
  private View mTvRightView;

  private View mTvSelectAllView;

  private View mTvPayView;

  private View mTvDeleteView;

  private View mTvEmptyBtnView;

  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // The title text has no listener, so it goes straight through findRequiredViewAsType, which
    // finds the view and checks its type in one call and throws if either fails.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    mImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view is fetched untyped first. The same reference is then stored here for unbind and,
    // after castView checks that it is a TextView, in the fragment's mTvEdit.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tvRight, "field 'mTvEdit'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'mTvSelectAll' and method 'onClick'");
    target.mTvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'mTvSelectAll'", TextView.class);
    mTvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These price and count views are display-only fields with no listener; a missing id among
    // them aborts construction at that point, leaving the earlier fields set.
    target.mTvDNum = Utils.findRequiredViewAsType(source, R.id.tvDNum, "field 'mTvDNum'", TextView.class);
    target.mLlPriceInfo = Utils.findRequiredViewAsType(source, R.id.llPriceInfo, "field 'mLlPriceInfo'", LinearLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    target.mTvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tvTotlePrice, "field 'mTvTotlePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tvPay, "field 'mTvPay'", TextView.class);
    mTvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    mTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mViewState is typed as a plain View, so findRequiredView is used without a cast.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'mLlData'", LinearLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    mTvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Taking target into a local and nulling the field first makes a repeated unbind throw rather
    // than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgBack = null;
    target.mTvEdit = null;
    target.mRecyclerView = null;
    target.mTvSelectAll = null;
    target.mTvDNum = null;
    target.mLlPriceInfo = null;
    target.mTvNum = null;
    target.mTvTotlePrice = null;
    target.mTvPay = null;
    target.mTvDelete = null;
    target.mViewState = null;
    target.mLlData = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Every listener captured the fragment, so each is replaced with null before the view
    // reference is dropped.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mTvSelectAllView.setOnClickListener(null);
    mTvSelectAllView = null;
    mTvPayView.setOnClickListener(null);
    mTvPayView = null;
    mTvDeleteView.setOnClickListener(null);
    mTvDeleteView = null;
    mTvEmptyBtnView.setOnClickListener(null);
    mTvEmptyBtnView = null;
  }
}
