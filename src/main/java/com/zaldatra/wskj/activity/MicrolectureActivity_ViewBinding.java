/*
 * Connects a MicrolectureActivity to its list screen. It fills fields for the title, search box,
 * RecyclerView, SmartRefreshLayout and the empty-state group, and sends clicks on the empty-state
 * button and the back, scan and search icons to the activity's onClick. That handler receives the
 * clicked view itself, which is how one method can tell the four sources apart. All bindings are
 * made once in the constructor and undone once in unbind, which nulls every field it set and
 * detaches every listener.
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

/**
 * Binds MicrolectureActivity's views by id. Clicks on tvEmptyBtn, imgBack, imgScan, imgSearch go to
 * target.onClick.
 */
public class MicrolectureActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here means the bindings are
   * already gone.
   */
  private MicrolectureActivity target;

  /**
   * These four fields exist so unbind can reach the clicked views again. Only tvEmptyBtn also
   * lives in an activity field.
   */
  private View viewTvEmptyBtn;

  private View viewImgBack;

  private View viewImgScan;

  private View viewImgSearch;

  public MicrolectureActivity_ViewBinding(MicrolectureActivity target) {
    // The decor view covers the whole window, so lookups succeed only after the activity has set
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  public MicrolectureActivity_ViewBinding(final MicrolectureActivity target, View source) {
    this.target = target;

    View view;
    // mViewState is bound as a plain View, so only its presence is checked, not its type.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn is both a field and a click source, so it is found once as a View and then cast
    // with castView, which throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread runs
    // the re-enable step posted by the previous accepted click, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgScan, "method 'onClick'");
    viewImgScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    viewImgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MicrolectureActivity target = this.target;
    // Reading and nulling this.target before touching the views makes a repeat call fail at this
    // guard instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewState = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mLLEmpty = null;

    // Each listener is detached before its reference is dropped; the views would otherwise keep
    // the listener, and through it the activity, reachable.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgScan.setOnClickListener(null);
    viewImgScan = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
  }
}
