/*
 * Binds the paper exam report screen's views to a BQPaperExamReportActivity and forwards clicks on
 * tvRight, tvEmptyBtn and imgBack to its onClick. The constructor does every lookup and sets every
 * listener in one go. unbind may run once: it nulls the activity's ten view fields and removes the
 * three listeners.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class BQPaperExamReportActivity_ViewBinding implements Unbinder {
  private BQPaperExamReportActivity target;

  private View tvRightView;

  private View tvEmptyBtnView;

  private View imgBackView;

  public BQPaperExamReportActivity_ViewBinding(BQPaperExamReportActivity target) {
    // Resolves ids under the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BQPaperExamReportActivity_ViewBinding(final BQPaperExamReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // tvRight is both a typed field and a click target, so the same View is cast, kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgLabel = Utils.findRequiredViewAsType(source, R.id.imgLabel, "field 'mImgLabel'", ImageView.class);
    // These lookups throw if the id is missing or the view is not the named class, for example a
    // refreshLayout that is not a SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewTip = Utils.findRequiredViewAsType(source, R.id.recyclerViewTip, "field 'mRecyclerViewTip'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQPaperExamReportActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImgLabel = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerViewTip = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Listeners are removed through the private View fields because imgBack has no field on the
    // activity to reach it through.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
