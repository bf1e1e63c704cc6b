/*
 * Assigns seven view fields of AnsewerSheetActivity from views under source and clears them in
 * unbind; any missing id or wrong view type throws during construction.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds AnsewerSheetActivity's views by id. Clicks on imgBack go to target.onClick.
 */
public class AnsewerSheetActivity_ViewBinding implements Unbinder {
  private AnsewerSheetActivity target;

  /**
   * Held only so unbind can remove the back button's listener.
   */
  private View viewImgBack;

  public AnsewerSheetActivity_ViewBinding(AnsewerSheetActivity target) {
    // The decor view is the search root, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AnsewerSheetActivity_ViewBinding(final AnsewerSheetActivity target, View source) {
    this.target = target;

    View view;
    // imgBack is found once and serves both the mImgBack field and the click listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Debounced: a second tap before the first is handled is dropped, so back runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // A plain View needs no cast, so the untyped lookup is used.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMakeNum = Utils.findRequiredViewAsType(source, R.id.tvMakeNum, "field 'mTvMakeNum'", TextView.class);
    target.mTvMarkNum = Utils.findRequiredViewAsType(source, R.id.tvMarkNum, "field 'mTvMarkNum'", TextView.class);
    target.mTvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tvEmptyNum, "field 'mTvEmptyNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AnsewerSheetActivity target = this.target;
    // this.target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRecyclerView = null;
    target.mTvMakeNum = null;
    target.mTvMarkNum = null;
    target.mTvEmptyNum = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
