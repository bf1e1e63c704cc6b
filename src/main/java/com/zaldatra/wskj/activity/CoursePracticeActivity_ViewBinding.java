/*
 * Binds the course practice screen under a root view. It fills activity fields with the title, the
 * type and year texts, the type-select layout, the list and an empty-state layout, image, text and
 * button. Four views send clicks to the activity's single onClick: the type text, the year text,
 * the empty-state button and the back image. Each of those views is also stored here so unbind can
 * detach it. unbind then nulls the nine fields and throws if called a second time.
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

public class CoursePracticeActivity_ViewBinding implements Unbinder {
  private CoursePracticeActivity target;

  private View viewTvType;

  private View viewTvYear;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public CoursePracticeActivity_ViewBinding(CoursePracticeActivity target) {
    // The decor view must already contain the content layout, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePracticeActivity_ViewBinding(final CoursePracticeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // One lookup feeds both the field and the listener; the description names both so a missing
    // view is reported with its uses.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    viewTvType = view;
    // Debouncing lets only the first of several rapid clicks through until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tvYear, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    // Throws if the id is missing or its view is not an AndroidX RecyclerView.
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
    // No field exists for the back image, so this stored reference is the only way unbind reaches
    // it.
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
    CoursePracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above turns a second unbind into an exception.
    this.target = null;

    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mLlTypeSelect = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
