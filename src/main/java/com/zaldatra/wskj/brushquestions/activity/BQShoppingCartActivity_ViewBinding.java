/*
 * Binds the shopping-cart activity: seventeen view fields are filled from the layout. Six controls
 * (title-bar right action, pay, select, delete, empty-state button and back) route taps into the
 * activity's onClick(View). A tap on any of them reaches doClick through a debouncing listener and
 * arrives at onClick with the tapped view, so the activity separates pay from delete by view id.
 * Construction fails with IllegalStateException if any id is missing or has the wrong class.
 * unbind() must run once and clears fields before listeners.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQShoppingCartActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound. unbind() nulls it so that a second call is rejected.
   */
  private BQShoppingCartActivity target;

  /**
   * Each stored click view lets unbind() call setOnClickListener(null) even though the activity's
   * own field has already been set to null.
   */
  private View tvRightView;

  private View tvPayView;

  private View tvSelectView;

  private View tvDeleteView;

  private View tvEmptyBtnView;

  /**
   * imgBack is click-only, so this field is its sole reference within the binding.
   */
  private View imgBackView;

  public BQShoppingCartActivity_ViewBinding(BQShoppingCartActivity target) {
    // The decor view spans the whole window, so the activity's content must be in place before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BQShoppingCartActivity_ViewBinding(final BQShoppingCartActivity target, View source) {
    // The constructor parameter is final so that each anonymous listener can capture it and call
    // onClick.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvRight is both a field and a click target. One lookup serves both, and castView then
    // requires it to be a TextView.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // For example, a tap on tvRight goes through the debouncing listener to doClick(tvRight), then
    // to target.onClick(tvRight). A second tap before the posted re-enable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewTitleLine is assigned without a type check, so the activity field is a plain View.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'viewTitleLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.llPayInfo, "field 'mLlPayInfo'", LinearLayout.class);
    target.mTvRealMonney = Utils.findRequiredViewAsType(source, R.id.tvRealMonney, "field 'mTvRealMonney'", TextView.class);
    target.mTvPrefInfo = Utils.findRequiredViewAsType(source, R.id.tvPrefInfo, "field 'mTvPrefInfo'", TextView.class);
    // tvPay, tvSelect and tvDelete below follow the same pattern: one required lookup, a cast to
    // TextView, storage for unbind(), and then a listener.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'mTvPay' and method 'onClick'");
    target.mTvPay = Utils.castView(view, R.id.tvPay, "field 'mTvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelect, "field 'mTvSelect' and method 'onClick'");
    target.mTvSelect = Utils.castView(view, R.id.tvSelect, "field 'mTvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
    // mViewEditM is also a plain View, with no cast applied.
    target.mViewEditM = Utils.findRequiredView(source, R.id.viewEditM, "field 'mViewEditM'");
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // The empty-state button forwards to the same onClick as the cart controls, so the activity
    // must recognise tvEmptyBtn's id too.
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
    // Back is bound for the click only, so the layout may use any View type for imgBack.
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
    // A local copy is taken before this.target is nulled; a null value throws, so clearing twice
    // is reported instead of silently ignored.
    BQShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen activity fields are set back to null so that the activity no longer holds
    // views after release.
    target.tvTitle = null;
    target.tvRight = null;
    target.viewTitleLine = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLlPayInfo = null;
    target.mTvRealMonney = null;
    target.mTvPrefInfo = null;
    target.mTvPay = null;
    target.mTvSelect = null;
    target.mLlBottom = null;
    target.mViewEditM = null;
    target.mTvDelete = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mLLEmpty = null;

    // Listeners are removed in the same order the views were bound. Each removal drops that view's
    // captured reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
