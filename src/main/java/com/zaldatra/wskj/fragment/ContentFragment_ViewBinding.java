/*
 * Uses ButterKnife to bind a ContentFragment's views: it assigns the TextView, LinearLayout and
 * ImageView fields from the source view by id and routes clicks on eight views to the fragment's
 * single onClick method. The clickable views are also kept here so that unbind can remove their
 * listeners and drop both the fragment's fields and its own references. unbind can run once per
 * binding.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  /**
   * References to the clickable views, held so unbind can remove their listeners; three of them,
   * such as llDailyTask, have no field on the fragment.
   */
  private View llPlayView;
  private View tvEmptyBtnView;
  private View llDailyTaskView;
  private View llCourseView;
  private View llQuestionView;
  private View llAskView;
  private View llProfileView;
  private View imgCloseView;

  @UiThread
  public ContentFragment_ViewBinding(final ContentFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'mTvUser'", TextView.class);
    // A required lookup throws when the id is missing from the source view, and its message uses
    // the description string.
    view = Utils.findRequiredView(source, R.id.llPlay, "field 'mLLPlay' and method 'onClick'");
    target.mLLPlay = Utils.castView(view, R.id.llPlay, "field 'mLLPlay'", LinearLayout.class);
    llPlayView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, and every listener here calls the same onClick, which must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPlayName = Utils.findRequiredViewAsType(source, R.id.tvPlayName, "field 'mTvPlayName'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for its click, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.llDailyTask, "method 'onClick'");
    llDailyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCourse, "method 'onClick'");
    llCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQuestion, "method 'onClick'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAsk, "method 'onClick'");
    llAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProfile, "method 'onClick'");
    llProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment target = this.target;
    // The target is cleared before the fields, so a second call fails at the check instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvUser = null;
    target.mLLPlay = null;
    target.mTvPlayName = null;
    target.mLlContent = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Listeners are removed before the references are dropped, so those views no longer call into
    // a fragment that has been unbound.
    llPlayView.setOnClickListener(null);
    llPlayView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    llDailyTaskView.setOnClickListener(null);
    llDailyTaskView = null;
    llCourseView.setOnClickListener(null);
    llCourseView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llAskView.setOnClickListener(null);
    llAskView = null;
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
