/*
 * Finds sixteen views of the shared list screen under a source view and writes them into the
 * activity's fields. Six of them get a debounced listener that forwards to the activity's single
 * onClick, which must tell the sources apart by id. Each clickable view is also kept in a field
 * here, because unbind nulls the activity's fields first and still needs these references to
 * remove the listeners. The constructors expect the layout to hold every id; after the one allowed
 * unbind the binding holds no views.
 */
package com.zaldatra.wskj.cloud_course.activity;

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
 * Binds the base list screen's title bar, list, empty panel and slots, and routes six click
 * sources to its onClick. Subclass bindings extend this one and call it first.
 */
public class CCRecyclerViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  private CCRecyclerViewActivity target;

  /**
   * References kept only for unbind; imgBack has no activity field, so viewImgBack is the only
   * handle to it.
   */
  private View viewTvRight;
  private View viewTvRightSubject;
  private View viewTvEmptyBtn;
  private View viewImgRight;
  private View viewImgRightTwo;
  private View viewImgBack;

  /**
   * Searches the whole window, so setContentView must come before binding.
   */
  public CCRecyclerViewActivity_ViewBinding(CCRecyclerViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCRecyclerViewActivity_ViewBinding(final CCRecyclerViewActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a layout lacking any of these ids makes the constructor throw with
    // the field named in the message.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLlTitle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Views that are both stored and clickable are found once and cast, so the field and the
    // listener share one instance.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // All six listeners forward the same way; the activity separates them by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightSubject, "field 'mTvRightSubject' and method 'onClick'");
    target.mTvRightSubject = Utils.castView(view, R.id.tvRightSubject, "field 'mTvRightSubject'", TextView.class);
    viewTvRightSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed as plain View, so no cast is done and any view under this id is accepted.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRightTwo, "field 'mImgRightTwo' and method 'onClick'");
    target.mImgRightTwo = Utils.castView(view, R.id.imgRightTwo, "field 'mImgRightTwo'", ImageView.class);
    viewImgRightTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three layout containers are bound as fields only and receive no listener.
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'mRlBg'", RelativeLayout.class);
    target.mRlButtom = Utils.findRequiredViewAsType(source, R.id.rlButtom, "field 'mRlButtom'", RelativeLayout.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
    // Bound for its click only; the activity has no field for the back button.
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
    // Copied to a local before this.target is cleared, so the rest of the method still reaches the
    // activity while a repeated call sees null.
    CCRecyclerViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvRightSubject = null;
    target.mViewTitleLine = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mImgRight = null;
    target.mImgRightTwo = null;
    target.mRlBg = null;
    target.mRlButtom = null;
    target.mRlTop = null;

    // Listeners are removed after the fields are cleared, using the references held here.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvRightSubject.setOnClickListener(null);
    viewTvRightSubject = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgRightTwo.setOnClickListener(null);
    viewImgRightTwo = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
