/*
 * Binds a MicrolectureCourseListActivity to a list layout with a title, a search box, a
 * refreshable RecyclerView and an empty-state group. The constructor assigns those views into the
 * activity's fields and attaches debounced click listeners to the empty-state button and the back,
 * search and scan icons. Every listener calls the activity's onClick with the tapped view. unbind
 * reverses both steps exactly once: it nulls the activity's fields, then removes each listener
 * through the view fields kept for that purpose.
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
 * Binds MicrolectureCourseListActivity's views by id. Clicks on tvEmptyBtn, imgBack, imgSearch,
 * imgScan go to target.onClick.
 */
public class MicrolectureCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value makes the guard in unbind throw.
   */
  private MicrolectureCourseListActivity target;

  /**
   * Only this click view also has an activity field (mTvEmptyBtn). imgBack, imgSearch and imgScan
   * are held here solely for unbind.
   */
  private View viewTvEmptyBtn;

  private View viewImgBack;

  private View viewImgSearch;

  private View viewImgScan;

  public MicrolectureCourseListActivity_ViewBinding(MicrolectureCourseListActivity target) {
    // Delegates with the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MicrolectureCourseListActivity_ViewBinding(final MicrolectureCourseListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description, so every id listed must
    // exist in the layout this activity inflates.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    // One lookup serves both the mTvEmptyBtn field and the listener. castView checks the TextView
    // type and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    // The listener holds the final target parameter, so it can still reach the activity after
    // this.target is cleared, until unbind detaches it.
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
    // onClick gets the view itself, so one handler can distinguish imgSearch from imgScan and the
    // others by that argument.
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    viewImgSearch = view;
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
  }

  @Override
  public void unbind() {
    MicrolectureCourseListActivity target = this.target;
    // Throws when unbind runs a second time, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewState = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mLLEmpty = null;
    target.mTvEmptyBtn = null;

    // Detaching each listener before dropping the reference stops the views from keeping the
    // activity reachable through the anonymous listeners.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewImgScan.setOnClickListener(null);
    viewImgScan = null;
  }
}
