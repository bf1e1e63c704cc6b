/*
 * Connects BQSecrectExamCourseActivity to its layout. It fills four activity fields: the title,
 * the cover image, the paper name and the docs row. llDocs and imgBack forward clicks to the
 * activity's onClick, which finishes the activity or opens the docs download. unbind nulls the
 * fields and then removes both listeners through the references kept here.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQSecrectExamCourseActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQSecrectExamCourseActivity_ViewBinding implements Unbinder {
  private BQSecrectExamCourseActivity target;

  /**
   * Kept so unbind can detach the docs row listener; the activity holds the same view in mLlDocs.
   */
  private View llDocsView;

  private View imgBackView;

  /**
   * Uses the decor view, so the content view must be set first; ButterKnife.bind in the activity's
   * onCreate reaches this path.
   */
  public BQSecrectExamCourseActivity_ViewBinding(BQSecrectExamCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQSecrectExamCourseActivity_ViewBinding(final BQSecrectExamCourseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'mImgCover'", ImageView.class);
    target.mTvPaperName = Utils.findRequiredViewAsType(source, R.id.tvPaperName, "field 'mTvPaperName'", TextView.class);
    // The docs row is looked up once and cast to LinearLayout for mLlDocs. That same view then
    // gets the click listener, even while the activity has it hidden.
    view = Utils.findRequiredView(source, R.id.llDocs, "field 'mLlDocs' and method 'onClick'");
    target.mLlDocs = Utils.castView(view, R.id.llDocs, "field 'mLlDocs'", LinearLayout.class);
    llDocsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack has no activity field; this reference exists only for removing its listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQSecrectExamCourseActivity target = this.target;
    // Throws if unbind already ran, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgCover = null;
    target.mTvPaperName = null;
    target.mLlDocs = null;

    llDocsView.setOnClickListener(null);
    llDocsView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
