/*
 * Binds the exercise screen's views: an empty-state block (image, text, button and their
 * LinearLayout), a title, a RecyclerView, type and year texts with their selector layout, and a
 * submit text. Five views share the activity's onClick, so that method must branch on the clicked
 * view. The constructor throws on the first missing id or mismatched type, naming the field.
 * unbind clears the ten activity fields, detaches the five listeners, and throws if called twice.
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
 * Binds SpecialExerciseActivity's views by id. Clicks on tvEmptyBtn, tvSubmit, tvType, tvYear,
 * imgBack go to target.onClick.
 */
public class SpecialExerciseActivity_ViewBinding implements Unbinder {
  private SpecialExerciseActivity target;

  /**
   * There is one field per clickable view, kept so unbind can detach each listener. imgBack has no
   * activity field, so viewImgBack is its only handle.
   */
  private View viewTvEmptyBtn;

  private View viewTvSubmit;

  private View viewTvType;

  private View viewTvYear;

  private View viewImgBack;

  public SpecialExerciseActivity_ViewBinding(SpecialExerciseActivity target) {
    // The decor view is the search root, so call this after setContentView; otherwise the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialExerciseActivity_ViewBinding(final SpecialExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // The description string is used only in the exception message when the id is absent. castView
    // then checks the type separately, so the same view object can fill the field and also take
    // the listener.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    // DebouncingOnClickListener passes a tap to doClick only while its shared enabled flag is set,
    // then re-enables the flag from a posted runnable. As a result, a quick double tap on any of
    // these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onClick'");
    target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYear, "field 'mTvYear' and method 'onClick'");
    target.mTvYear = Utils.castView(view, R.id.tvYear, "field 'mTvYear'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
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
    SpecialExerciseActivity target = this.target;
    // this.target is nulled just below, so this check is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mLLEmpty = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvSubmit = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mLlTypeSelect = null;

    // Each anonymous listener captures target. If the listeners stayed attached, the views would
    // still reach the activity after unbind.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
