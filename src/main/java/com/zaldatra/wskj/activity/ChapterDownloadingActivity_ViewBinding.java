/*
 * Generated-style view binder that wires a ChapterDownloadingActivity's layout into its fields and
 * routes six clickable views to its onClic method. The constructor looks up each view once,
 * assigns it to the activity, and keeps a private reference to every view that got a listener.
 * unbind reverses this: it clears the activity's fields, detaches the listeners and drops the held
 * views. The binder supports one unbind per instance; calling it again throws.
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

import com.zaldatra.wskj.R;

public class ChapterDownloadingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here marks the bindings as already
   * released.
   */
  private ChapterDownloadingActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can detach that listener
   * even though some of them (back, close, delete) are never stored on the activity.
   */
  private View tvRightView;

  private View tvStopView;

  private View tvSelectAllView;

  private View imgBackView;

  private View imgCloseView;

  private View tvDeleteView;

  /**
   * Binds against the window's decor view, so every id below must appear somewhere in the
   * activity's content hierarchy.
   */
  public ChapterDownloadingActivity_ViewBinding(ChapterDownloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view that is missing, or one with the wrong type, makes ButterKnife's Utils throw,
   * and the description string becomes part of that error message.
   */
  public ChapterDownloadingActivity_ViewBinding(final ChapterDownloadingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Found once and reused: castView types the same view for the field, and the untyped reference
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClic'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, so onClic sees one
    // call per tap; the activity tells sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRlStop = Utils.findRequiredViewAsType(source, R.id.rlStop, "field 'mRlStop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvStop, "field 'mTvStop' and method 'onClic'");
    target.mTvStop = Utils.castView(view, R.id.tvStop, "field 'mTvStop'", TextView.class);
    tvStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'mTvSelectAll' and method 'onClic'");
    target.mTvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'mTvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRlContent'", RelativeLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    target.mTvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    // Back, close and delete only trigger onClic and have no field on the activity, so only the
    // local reference keeps them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClic'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClic'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onClic'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClic(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChapterDownloadingActivity target = this.target;
    // Guards against a second unbind, where target and the held views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binder no longer points at the activity even while the rest of the
    // teardown runs.
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mViewTitleLine = null;
    target.mRlStop = null;
    target.mTvStop = null;
    target.mRecyclerView = null;
    target.mRlBottom = null;
    target.mTvSelectAll = null;
    target.mRlContent = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvStopView.setOnClickListener(null);
    tvStopView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
