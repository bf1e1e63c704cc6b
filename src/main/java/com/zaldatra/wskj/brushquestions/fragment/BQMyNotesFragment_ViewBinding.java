/*
 * Connects the views in BQMyNotesFragment's layout to its fields and sends taps on three of the
 * views to its onClick method. The constructor looks up each view by id in the given root and
 * assigns it to the target's field. It keeps the three clickable views so that unbind can detach
 * their listeners later. unbind must run at most once, and after it the target's view fields are
 * null.
 */
package com.zaldatra.wskj.brushquestions.fragment;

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

public class BQMyNotesFragment_ViewBinding implements Unbinder {
  private BQMyNotesFragment target;

  private View viewTvEmptyBtn;

  private View viewTvShare;

  private View viewTvClose;

  /**
   * Each findRequired lookup names the field or method it serves, so a layout without that id
   * fails with a message that points at the binding.
   */
  public BQMyNotesFragment_ViewBinding(final BQMyNotesFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlExpand = Utils.findRequiredViewAsType(source, R.id.rlExpand, "field 'mRlExpand'", RelativeLayout.class);
    target.mLlDisplay = Utils.findRequiredViewAsType(source, R.id.llDisplay, "field 'mLlDisplay'", LinearLayout.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'mTvNoteTitle'", TextView.class);
    target.mTvNoteInfo = Utils.findRequiredViewAsType(source, R.id.tvNoteInfo, "field 'mTvNoteInfo'", TextView.class);
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'mRlHead'", RelativeLayout.class);
    target.mImgPerson = Utils.findRequiredViewAsType(source, R.id.imgPerson, "field 'mImgPerson'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn serves as both a field and a click source, so it is looked up once, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    // The debouncing listener passes the tapped view to onClick, which then branches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = Utils.castView(view, R.id.tvShare, "field 'mTvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvClose only takes clicks and has no field on the target, so it is kept only in viewTvClose.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BQMyNotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRlExpand = null;
    target.mLlDisplay = null;
    target.mTvNoteTitle = null;
    target.mTvNoteInfo = null;
    target.mRlImage = null;
    target.mRlHead = null;
    target.mImgPerson = null;
    target.mTvName = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mTvShare = null;

    // Listeners are removed from the kept views so those views stop calling into the fragment
    // after unbinding.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
