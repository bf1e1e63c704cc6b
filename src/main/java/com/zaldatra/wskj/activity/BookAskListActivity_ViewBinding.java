/*
 * Fills BookAskListActivity's title, tip, list, content and empty-state fields from a root view.
 * It sends clicks on five views to the activity's single onClick through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeated clicks. Two of the clickable views also
 * fill activity fields. The other three are held only here, so unbind can detach them. unbind
 * clears everything in reverse and may run only once per binding.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds BookAskListActivity's views by id. Clicks on imgRight, tvEmptyBtn, imgBack, imgTipClose,
 * tvActivation go to target.onClick.
 */
public class BookAskListActivity_ViewBinding implements Unbinder {
  private BookAskListActivity target;

  /**
   * Stored so unbind can detach the listener; the anonymous listeners capture target, so leaving
   * them attached would keep the activity reachable through its views.
   */
  private View viewImgRight;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  private View viewImgTipClose;

  private View viewTvActivation;

  public BookAskListActivity_ViewBinding(BookAskListActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BookAskListActivity_ViewBinding(final BookAskListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks that the view with id
    // imgRight is an ImageView and stores it under mImgSearch, and the same reference is kept for
    // unbind. A missing id or wrong type throws IllegalStateException quoting the description
    // string.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgSearch' and method 'onClick'");
    target.mImgSearch = Utils.castView(view, R.id.imgRight, "field 'mImgSearch'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call this one method with the clicked view, so onClick must tell the
        // sources apart from that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mLLTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'mLLTip'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTipClose, "method 'onClick'");
    viewImgTipClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivation, "method 'onClick'");
    viewTvActivation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookAskListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of calling setOnClickListener
    // on views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSearch = null;
    target.mTvTitle = null;
    target.mTvTip = null;
    target.mRecyclerView = null;
    target.mLlContent = null;
    target.mLLTip = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgTipClose.setOnClickListener(null);
    viewImgTipClose = null;
    viewTvActivation.setOnClickListener(null);
    viewTvActivation = null;
  }
}
