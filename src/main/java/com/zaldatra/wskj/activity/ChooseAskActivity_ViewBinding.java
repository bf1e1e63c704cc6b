/*
 * Finds the question-choosing screen's views under a root view and assigns them to the activity's
 * fields: the title, the chapter and point labels, the page and index inputs, the question-type
 * layout and the list. Five views send clicks to the activity's one onClick: the right image, the
 * back image, the chapter row, the point row and the next text. Because of this, onClick must
 * branch on the view it receives. Each clickable view is also kept here so unbind can detach its
 * listener. unbind then nulls the fields and throws on a second call.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ChooseAskActivity_ViewBinding implements Unbinder {
  private ChooseAskActivity target;

  private View viewImgRight;

  private View viewImgBack;

  private View viewLlChapter;

  private View viewLlPoint;

  private View viewTvNext;

  public ChooseAskActivity_ViewBinding(ChooseAskActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAskActivity_ViewBinding(final ChooseAskActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the listener, so the activity field and the clickable
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvChapter = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'mTvChapter'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'mTvPoint'", TextView.class);
    target.mEtPage = Utils.findRequiredViewAsType(source, R.id.etPage, "field 'mEtPage'", EditText.class);
    target.mEtIndex = Utils.findRequiredViewAsType(source, R.id.etIndex, "field 'mEtIndex'", EditText.class);
    target.mLlQuestionType = Utils.findRequiredViewAsType(source, R.id.llQuestionType, "field 'mLlQuestionType'", LinearLayout.class);
    // Throws IllegalStateException if the id is absent or the view there is not this AndroidX
    // RecyclerView class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The chapter and point rows get only a listener and no field, so the activity never holds
    // them directly.
    view = Utils.findRequiredView(source, R.id.llChapter, "method 'onClick'");
    viewLlChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPoint, "method 'onClick'");
    viewLlPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClick'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup means a second unbind fails the check above rather than
    // acting on cleared references.
    this.target = null;

    target.mTvTitle = null;
    target.mImgRight = null;
    target.mTvChapter = null;
    target.mTvPoint = null;
    target.mEtPage = null;
    target.mEtIndex = null;
    target.mLlQuestionType = null;
    target.mRecyclerView = null;

    // Each listener captures the activity, so detaching it stops the view from keeping the
    // activity reachable.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlChapter.setOnClickListener(null);
    viewLlChapter = null;
    viewLlPoint.setOnClickListener(null);
    viewLlPoint = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
