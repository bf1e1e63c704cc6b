/*
 * Fills ten view fields of AnsweringSearchActivity from views under source and wires four click
 * listeners to its single onClick; unbind reverses both. Every lookup is required, so a missing id
 * or a view of the wrong class throws when the binding is constructed.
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
 * Binds AnsweringSearchActivity's views by id. Clicks on imgSearch, imgDelete, tvCancle, tvEmptyBtn
 * go to target.onClick.
 */
public class AnsweringSearchActivity_ViewBinding implements Unbinder {
  private AnsweringSearchActivity target;

  /**
   * These four references exist only so unbind can detach the listeners.
   */
  private View viewImgSearch;

  private View viewImgDelete;

  private View viewTvCancle;

  private View viewTvEmptyBtn;

  public AnsweringSearchActivity_ViewBinding(AnsweringSearchActivity target) {
    // Binds against the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AnsweringSearchActivity_ViewBinding(final AnsweringSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, and the same instance is cast for the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'mImgSearch' and method 'onClick'");
    target.mImgSearch = Utils.castView(view, R.id.imgSearch, "field 'mImgSearch'", ImageView.class);
    viewImgSearch = view;
    // Debouncing drops a click that comes before the previous debounced click was handled, so a
    // double tap on search or cancel fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box is bound as a field only; no listener is attached here.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'mImgDelete' and method 'onClick'");
    target.mImgDelete = Utils.castView(view, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'mTvCancle' and method 'onClick'");
    target.mTvCancle = Utils.castView(view, R.id.tvCancle, "field 'mTvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The cast fails at construction if the layout puts a class other than SmartRefreshLayout
    // under this id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    // All four listeners call one onClick, so the activity tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnsweringSearchActivity target = this.target;
    // this.target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSearch = null;
    target.mEtSearch = null;
    target.mImgDelete = null;
    target.mTvCancle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Listeners are detached so the views stop holding the activity through the anonymous classes.
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
  }
}
