/*
 * Wires the news detail screen's views into fields of a BQNewsDetailActivity and sends clicks on
 * six views to its single onClick method; unbind reverses both steps. The constructor finds each
 * view by resource id under a root view, casts it to the field's type and stores it on the
 * activity. For each clickable view it also keeps the View in a private field so unbind can later
 * remove that view's listener. unbind may run once after construction: it clears the activity's
 * fields, removes every listener it set and drops its own references.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class BQNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, so a null here means the
   * bindings are already cleared.
   */
  private BQNewsDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The five View fields below do the
   * same job for their views.
   */
  private View imgLoveView;

  private View clImageView;

  private View tvEmptyBtnView;

  private View imgBackView;

  private View imgAppraiseView;

  private View imgShareView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public BQNewsDetailActivity_ViewBinding(BQNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing from source, or its view has the wrong class, the Utils lookup throws
   * with the quoted field description. The layout must therefore contain all of these ids.
   */
  public BQNewsDetailActivity_ViewBinding(final BQNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'mLlLabel'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewAppraise = Utils.findRequiredViewAsType(source, R.id.recyclerViewAppraise, "field 'mRecyclerViewAppraise'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mFLVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'mFLVideo'", FrameLayout.class);
    target.mTvAppraiseNum = Utils.findRequiredViewAsType(source, R.id.tvAppraiseNum, "field 'mTvAppraiseNum'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into mImgLove, saved for
    // unbind and given a listener. The description string names both uses so an error message
    // covers each.
    view = Utils.findRequiredView(source, R.id.imgLove, "field 'mImgLove' and method 'onClick'");
    target.mImgLove = Utils.castView(view, R.id.imgLove, "field 'mImgLove'", ImageView.class);
    imgLoveView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself. It
    // then passes the view on, so onClick can tell which id was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtAppraise = Utils.findRequiredViewAsType(source, R.id.etAppraise, "field 'mEtAppraise'", EditText.class);
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", Button.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.clImage, "field 'mClImage' and method 'onClick'");
    target.mClImage = Utils.castView(view, R.id.clImage, "field 'mClImage'", ConstraintLayout.class);
    clImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgAdv = Utils.findRequiredViewAsType(source, R.id.imgAdv, "field 'mImgAdv'", ImageView.class);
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
    // imgBack, imgAppraise and imgShare are bound for clicks only. No activity field holds them,
    // so the private View field is their only reference here.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAppraise, "method 'onClick'");
    imgAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "method 'onClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still reach the
    // activity.
    BQNewsDetailActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mNsContent = null;
    target.mLlLabel = null;
    target.mRecyclerView = null;
    target.mRecyclerViewAppraise = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mFLVideo = null;
    target.mTvAppraiseNum = null;
    target.mImgLove = null;
    target.mEtAppraise = null;
    target.mRlImage = null;
    target.mBtnSend = null;
    target.mRefreshLayout = null;
    target.mClImage = null;
    target.mImgAdv = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners means the anonymous listeners, which hold the activity, can no longer
    // be reached through the views.
    imgLoveView.setOnClickListener(null);
    imgLoveView = null;
    clImageView.setOnClickListener(null);
    clImageView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAppraiseView.setOnClickListener(null);
    imgAppraiseView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
