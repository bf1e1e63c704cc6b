/*
 * Binds the header, the count text views, the plain views mViewWrong, mViewNotDone and mViewEssay,
 * the submit button and the recycler view into BQAnswerSheetActivity. Back and submit taps go to
 * the activity's single onClick. If a required id is missing from the layout, the constructor
 * throws partway through, with the earlier fields already set.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQAnswerSheetActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQAnswerSheetActivity_ViewBinding implements Unbinder {
  private BQAnswerSheetActivity target;

  private View imgBackView;

  private View tvSubmitView;

  /**
   * Uses the decor view as the search root, so the activity's content view must already be set.
   */
  public BQAnswerSheetActivity_ViewBinding(BQAnswerSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQAnswerSheetActivity_ViewBinding(final BQAnswerSheetActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is needed both as the mImgBack field and as a click source, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // re-enable, posted after this click, has run. A double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvDoneNum = Utils.findRequiredViewAsType(source, R.id.tvDoneNum, "field 'mTvDoneNum'", TextView.class);
    target.mTvWrongNum = Utils.findRequiredViewAsType(source, R.id.tvWrongNum, "field 'mTvWrongNum'", TextView.class);
    // These three are bound as plain View, so no type cast is checked.
    target.mViewWrong = Utils.findRequiredView(source, R.id.viewWrong, "field 'mViewWrong'");
    target.mTvNotDoneNum = Utils.findRequiredViewAsType(source, R.id.tvNotDoneNum, "field 'mTvNotDoneNum'", TextView.class);
    target.mViewNotDone = Utils.findRequiredView(source, R.id.viewNotDone, "field 'mViewNotDone'");
    target.mTvEssayNum = Utils.findRequiredViewAsType(source, R.id.tvEssayNum, "field 'mTvEssayNum'", TextView.class);
    target.mViewEssay = Utils.findRequiredView(source, R.id.viewEssay, "field 'mViewEssay'");
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first turns a repeated unbind into an
    // IllegalStateException.
    BQAnswerSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvDoneNum = null;
    target.mTvWrongNum = null;
    target.mViewWrong = null;
    target.mTvNotDoneNum = null;
    target.mViewNotDone = null;
    target.mTvEssayNum = null;
    target.mViewEssay = null;
    target.mTvSubmit = null;
    target.mRecyclerView = null;

    // Only the two clickable views got listeners, and clearing them releases the activity that
    // each listener captured.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
