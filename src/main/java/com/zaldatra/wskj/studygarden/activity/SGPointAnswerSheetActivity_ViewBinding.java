/*
 * Binds SGPointAnswerSheetActivity's header, counters, list and bottom bar views to its fields by
 * resource id. Four views get debounced click listeners: back, submit, answer and continue. Each
 * of these forwards to the activity's one onClick. unbind clears the nine bound fields and the
 * four listeners, and throws if the binding was already cleared.
 */
package com.zaldatra.wskj.studygarden.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SGPointAnswerSheetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private SGPointAnswerSheetActivity target;

  /**
   * One reference per clickable view, held so unbind can detach listeners after the target's
   * fields are nulled. tvContinue has no target field, so this is its only reference.
   */
  private View imgBackView;

  private View tvSubmitView;

  private View tvAnswerView;

  private View tvContinueView;

  public SGPointAnswerSheetActivity_ViewBinding(SGPointAnswerSheetActivity target) {
    // Resolves views from the window's decor view, which only works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SGPointAnswerSheetActivity_ViewBinding(final SGPointAnswerSheetActivity target,
      View source) {
    this.target = target;

    View view;
    // Unlike in the two choose screens, the back image here is stored in a field as well as
    // receiving a listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvDo = Utils.findRequiredViewAsType(source, R.id.tvDo, "field 'mTvDo'", TextView.class);
    // Fetched as a plain View with no type check.
    target.mViewNo = Utils.findRequiredView(source, R.id.viewNo, "field 'mViewNo'");
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'mTvNo'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    // Submit, answer, continue and back all reach the same target.onClick, so the handler must
    // switch on v's id to act differently.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLLBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAnswer, "field 'mTvAnswer' and method 'onClick'");
    target.mTvAnswer = Utils.castView(view, R.id.tvAnswer, "field 'mTvAnswer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvContinue must exist in the layout even though it is bound to no field; a missing id throws
    // here.
    view = Utils.findRequiredView(source, R.id.tvContinue, "method 'onClick'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SGPointAnswerSheetActivity target = this.target;
    // Guards against a double unbind, since the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvDo = null;
    target.mViewNo = null;
    target.mTvNo = null;
    target.mRecyclerView = null;
    target.mTvSubmit = null;
    target.mLLBottom = null;
    target.mTvAnswer = null;

    // Removing each listener drops its captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
