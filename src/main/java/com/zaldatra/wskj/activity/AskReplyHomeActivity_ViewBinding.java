/*
 * Connects an AskReplyHomeActivity to its layout. The constructor fills sixteen view fields by
 * resource id and attaches debounced click listeners to eight views, all forwarding to the
 * activity's single onClick with the clicked view as argument. Five of those views are both stored
 * in the activity and clickable. The other three (back, type row, year row) are clickable only and
 * are referenced solely from this binding. unbind nulls the sixteen fields, then removes the eight
 * listeners, and throws if called a second time.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

/**
 * Binds AskReplyHomeActivity's views by id. Clicks on tvSubject, llCourse, llQuestion, llBook,
 * tvEmptyBtn, imgBack, rlType, rlYear go to target.onClick.
 */
public class AskReplyHomeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what makes a repeated unbind fail fast.
   */
  private AskReplyHomeActivity target;

  /**
   * Clicked views are held in this class rather than read back from the activity, because unbind
   * nulls the activity's fields before removing listeners, and three clicked views have no
   * activity field at all.
   */
  private View viewTvSubject;

  private View viewLlCourse;

  private View viewLlQuestion;

  private View viewLlBook;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  private View viewRlType;

  private View viewRlYear;

  public AskReplyHomeActivity_ViewBinding(AskReplyHomeActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AskReplyHomeActivity_ViewBinding(final AskReplyHomeActivity target, View source) {
    this.target = target;

    View view;
    // The search image is found under the id imgRight. A missing view or one of the wrong class
    // makes the lookup throw, and the quoted description is what appears in that error.
    target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'mImgSearch'", ImageView.class);
    // For a view that is both stored and clicked, the view is found once and then cast for the
    // field, and the same untyped reference is kept for the listener, so only one lookup is done.
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject' and method 'onClick'");
    target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    viewTvSubject = view;
    // The anonymous listener captures the constructor's final target parameter, not the field, so
    // it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Type and year texts, the refresh layout and the type-select container get no listener here;
    // they are stored only.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'mTvYear'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCourse, "field 'mLlCourse' and method 'onClick'");
    target.mLlCourse = Utils.castView(view, R.id.llCourse, "field 'mLlCourse'", LinearLayout.class);
    viewLlCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQuestion, "field 'mLlQuestion' and method 'onClick'");
    target.mLlQuestion = Utils.castView(view, R.id.llQuestion, "field 'mLlQuestion'", LinearLayout.class);
    viewLlQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBook, "field 'mLlBook' and method 'onClick'");
    target.mLlBook = Utils.castView(view, R.id.llBook, "field 'mLlBook'", LinearLayout.class);
    viewLlBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three count texts and the empty-state image and text are likewise stored only; of the
    // empty-state group only its button is clickable.
    target.mTvCNum = Utils.findRequiredViewAsType(source, R.id.tvCNum, "field 'mTvCNum'", TextView.class);
    target.mTvQNum = Utils.findRequiredViewAsType(source, R.id.tvQNum, "field 'mTvQNum'", TextView.class);
    target.mTvBNum = Utils.findRequiredViewAsType(source, R.id.tvBNum, "field 'mTvBNum'", TextView.class);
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
    // imgBack, rlType and rlYear get listeners only; nothing in the activity points to them, so
    // their views live just in the view* fields.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlType, "method 'onClick'");
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYear, "method 'onClick'");
    viewRlYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskReplyHomeActivity target = this.target;
    // Copying the field to a local and nulling it before any cleanup means a repeated unbind hits
    // this check and throws, instead of calling setOnClickListener on views it already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSearch = null;
    target.mTvSubject = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mRefreshLayout = null;
    target.mLlTypeSelect = null;
    target.mLlCourse = null;
    target.mLlQuestion = null;
    target.mLlBook = null;
    target.mTvCNum = null;
    target.mTvQNum = null;
    target.mTvBNum = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing each listener drops the activity reference held by its anonymous class; nulling the
    // activity fields above would not release it.
    viewTvSubject.setOnClickListener(null);
    viewTvSubject = null;
    viewLlCourse.setOnClickListener(null);
    viewLlCourse = null;
    viewLlQuestion.setOnClickListener(null);
    viewLlQuestion = null;
    viewLlBook.setOnClickListener(null);
    viewLlBook = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewRlYear.setOnClickListener(null);
    viewRlYear = null;
  }
}
