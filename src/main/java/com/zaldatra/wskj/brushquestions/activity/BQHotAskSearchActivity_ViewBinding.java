/*
 * Binds the hot-ask search screen to its activity: title, search input, refresh layout, list, and
 * an empty-state block of container, image, text and button. Clicks on the right-hand title text,
 * the empty-state button and the back image all go to the activity's one onClick. The constructor
 * needs the layout in place, because each lookup is required and throws if its id is absent.
 * unbind reverses the bindings: it nulls the nine activity fields, then removes the three
 * listeners through their private handles.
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

public class BQHotAskSearchActivity_ViewBinding implements Unbinder {
  private BQHotAskSearchActivity target;

  /**
   * These handles are kept apart from the activity fields so that listeners can be removed even
   * for views with no field, such as the back image.
   */
  private View viewTvRight;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public BQHotAskSearchActivity_ViewBinding(BQHotAskSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQHotAskSearchActivity_ViewBinding(final BQHotAskSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // One lookup both fills the typed field and serves as the click source. The quoted text only
    // labels the error if the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The empty-state views are bound alongside the list so that the activity can switch between
    // them. They are all required, so the layout must contain them even when no empty state is
    // shown.
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The shared handler receives v and must tell tvRight, tvEmptyBtn and imgBack apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQHotAskSearchActivity target = this.target;
    // target is nulled next, so any repeat call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Detaching the listeners drops the views' references to the activity, which each listener
    // holds through target.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
