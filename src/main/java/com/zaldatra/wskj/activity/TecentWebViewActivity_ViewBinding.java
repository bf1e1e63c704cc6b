/*
 * Binds WebView screen views: a status view, a title layout with title text, right and projection
 * images, an empty-state block, a progress bar, several RelativeLayouts and a LoadingView. Taps on
 * the right image, the empty-state button and the back image all go to the activity's onClick.
 * Thirteen fields are set in the constructor and nulled in unbind. imgProjection is bound as a
 * field but gets no listener here.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;

/**
 * Binds TecentWebViewActivity's views by id. Clicks on imgRight, tvEmptyBtn, imgBack go to
 * target.onClick.
 */
public class TecentWebViewActivity_ViewBinding implements Unbinder {
  private TecentWebViewActivity target;

  private View viewImgRight;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  public TecentWebViewActivity_ViewBinding(TecentWebViewActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TecentWebViewActivity_ViewBinding(final TecentWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used without a type, so the field gets a plain View and any widget under
    // viewStatue is accepted.
    target.mViewStatue = Utils.findRequiredView(source, R.id.viewStatue, "field 'mViewStatue'");
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgProjection = Utils.findRequiredViewAsType(source, R.id.imgProjection, "field 'mImgProjection'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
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
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRlWebView = Utils.findRequiredViewAsType(source, R.id.rlWebView, "field 'mRlWebView'", RelativeLayout.class);
    // LoadingView comes from the app's aliyunplay package. The cast throws if the layout puts a
    // different class under loadingView.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    target.mRLContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRLContent'", RelativeLayout.class);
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
    TecentWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatue = null;
    target.mImgRight = null;
    target.mImgProjection = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mRlEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mProgressBar = null;
    target.mRlWebView = null;
    target.mLoadingView = null;
    target.mRLContent = null;

    // The anonymous listeners hold the activity through the captured target, so they are removed
    // here instead of being left on the views.
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
