/*
 * Writes twelve of the search screen's views into the activity's fields and connects two click
 * sources, the empty-panel button and back, to its onClick. The search box, its backgrounds and
 * the list are bound as fields only; this class attaches no text-change or editor-action listener
 * to the search box. unbind reverses the work by dropping every field reference and both
 * listeners, and throws on a second call.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.EditText;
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
 * Binds the search list base's title, search box, list and empty panel, and routes back and the
 * empty-panel button to onClick.
 */
public class CCSeachActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here means the bindings were already cleared.
   */
  private CCSeachActivity target;

  /**
   * Held so unbind can remove the listeners after the activity's fields are nulled.
   */
  private View viewTvEmptyBtn;
  private View viewImgBack;

  /**
   * Searches the window's decor view, so the layout must be set before binding.
   */
  public CCSeachActivity_ViewBinding(CCSeachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCSeachActivity_ViewBinding(final CCSeachActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, naming the field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // Found once and then cast, so the stored field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    // Debounced, so a quick double tap on the empty-panel button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box is bound only as a field; input handling is left to the activity.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'mRlBg'", RelativeLayout.class);
    target.mRlSearchBg = Utils.findRequiredViewAsType(source, R.id.rlSearchBg, "field 'mRlSearchBg'", RelativeLayout.class);
    // Bound as plain View with no cast, as is mViewTitleLine below.
    target.mViewM = Utils.findRequiredView(source, R.id.viewM, "field 'mViewM'");
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // Bound for its click only, so the activity gets no field for back.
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
    // Read into a local and cleared first, so a second call finds null and throws.
    CCSeachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mEtSearch = null;
    target.mRlBg = null;
    target.mRlSearchBg = null;
    target.mViewM = null;
    target.mViewTitleLine = null;

    // Listeners are detached through the references kept here, since the activity's fields are
    // already null.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
