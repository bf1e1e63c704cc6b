/*
 * Connects the report activity's view fields to views found under a root view and sends clicks on
 * the share button, the empty-state button and the back icon to the activity's onClick.
 * ButterKnife.bind(activity) builds it with the activity's decor view, so lookups cover the whole
 * content layout set before binding. unbind nulls every field and detaches the three listeners,
 * and a second call throws.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BQQuestionReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings were already cleared.
   */
  private BQQuestionReportActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners; the back icon has
   * no matching field in the activity.
   */
  private View tvShareView;
  private View tvEmptyBtnView;
  private View imgBackView;

  /**
   * Uses the window's decor view as root, so it must run after setContentView, as onCreate does.
   */
  public BQQuestionReportActivity_ViewBinding(BQQuestionReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQQuestionReportActivity_ViewBinding(final BQQuestionReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // quoted text naming the field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'mTvTotalNum'", TextView.class);
    target.mTvRightRate = Utils.findRequiredViewAsType(source, R.id.tvRightRate, "field 'mTvRightRate'", TextView.class);
    target.mTvDeafRate = Utils.findRequiredViewAsType(source, R.id.tvDeafRate, "field 'mTvDeafRate'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'mTvDetail'", TextView.class);
    View view;
    // Views that are both a field and a click target are looked up once, cast into the field,
    // stored and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'mTvShare' and method 'onClick'");
    target.mTvShare = Utils.castView(view, R.id.tvShare, "field 'mTvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // onClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'mLlReport'", LinearLayout.class);
    target.mImgReport = Utils.findRequiredViewAsType(source, R.id.imgReport, "field 'mImgReport'", ImageView.class);
    target.mLlRCTop = Utils.findRequiredViewAsType(source, R.id.llRCTop, "field 'mLlRCTop'", LinearLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.mViewRCLine = Utils.findRequiredView(source, R.id.viewRCLine, "field 'mViewRCLine'");
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon only needs a listener, so it is looked up but not assigned to any field.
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
    BQQuestionReportActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgHead = null;
    target.mNsContent = null;
    target.mTvName = null;
    target.mTvTotalNum = null;
    target.mTvRightRate = null;
    target.mTvDeafRate = null;
    target.mTvDetail = null;
    target.mTvShare = null;
    target.mRecyclerView = null;
    target.mLlReport = null;
    target.mImgReport = null;
    target.mLlRCTop = null;
    target.mViewRCLine = null;
    target.mRlEmpty = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners drops their references to the activity so it is not kept alive by its
    // views.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
