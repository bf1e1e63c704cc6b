/*
 * Attaches MyProfileListActivity to its layout. Fifteen views are stored in activity fields, and
 * eight views get debounced listeners that all forward the clicked view to the activity's onClick.
 * Six of the clickable views are also fields, while imgBack and tvSearch are bound for clicks
 * only. The activity relies on construction having completed before it uses any field. unbind,
 * allowed once, nulls the fifteen fields and detaches the eight listeners.
 */
package com.zaldatra.wskj.activity;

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
 * Binds MyProfileListActivity's views by id. Clicks on imgRight, tvEmptyBtn, tvType, tvYear,
 * tvDateStart, tvDateEnd, imgBack, tvSearch go to target.onClick.
 */
public class MyProfileListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; the null check in unbind depends on it.
   */
  private MyProfileListActivity target;

  /**
   * The eight view* fields exist only so unbind can find each clicked view again and set its
   * listener to null.
   */
  private View viewImgRight;

  private View viewTvEmptyBtn;

  private View viewTvType;

  private View viewTvYear;

  private View viewTvDateStart;

  private View viewTvDateEnd;

  private View viewImgBack;

  private View viewTvSearch;

  public MyProfileListActivity_ViewBinding(MyProfileListActivity target) {
    // Searches the whole window through the decor view, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileListActivity_ViewBinding(final MyProfileListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // findRequiredView then castView fetches the view once. It types the view for the field and
    // keeps the same untyped reference for unbind.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    // Every listener in this class calls the same target.onClick; the final target parameter is
    // captured by each anonymous listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tvYear, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLLDate gets no listener; clicks are bound on tvDateStart and tvDateEnd instead.
    target.mLLDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'mLLDate'", LinearLayout.class);
    // If tvDateStart is absent, the exception message names both mTvDateStart and onClick, showing
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.tvDateStart, "field 'mTvDateStart' and method 'onClick'");
    target.mTvDateStart = Utils.castView(view, R.id.tvDateStart, "field 'mTvDateStart'", TextView.class);
    viewTvDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateEnd, "field 'mTvDateEnd' and method 'onClick'");
    target.mTvDateEnd = Utils.castView(view, R.id.tvDateEnd, "field 'mTvDateEnd'", TextView.class);
    viewTvDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSearch is clickable but has no activity field, so the activity sees it only as the
    // argument passed to onClick.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileListActivity target = this.target;
    // Rejects a second unbind before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any activity code touching these fields would throw NullPointerException,
    // so unbind belongs at the end of the activity's view lifetime.
    target.mTvTitle = null;
    target.mImgRight = null;
    target.mLlTypeSelect = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mRlEmpty = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mLLDate = null;
    target.mTvDateStart = null;
    target.mTvDateEnd = null;

    // The listeners hold the activity through the captured target, so detaching all eight releases
    // the views' references to it.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvDateStart.setOnClickListener(null);
    viewTvDateStart = null;
    viewTvDateEnd.setOnClickListener(null);
    viewTvDateEnd = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
