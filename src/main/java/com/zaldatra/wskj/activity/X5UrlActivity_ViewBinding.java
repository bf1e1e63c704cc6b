/*
 * Binds X5UrlActivity's progress bar, WebView, a FrameLayout, the title layout and the title text,
 * and sends taps on the back image to the activity's onClick. Five fields are filled on
 * construction and cleared in unbind. unbind also removes the one listener and throws if repeated.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds X5UrlActivity's views by id. Clicks on imgBack go to target.onClick.
 */
public class X5UrlActivity_ViewBinding implements Unbinder {
  private X5UrlActivity target;

  private View viewImgBack;

  public X5UrlActivity_ViewBinding(X5UrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X5UrlActivity_ViewBinding(final X5UrlActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The field is typed as the platform android.webkit.WebView, so the layout must put that class
    // or a subclass under webView, or the cast throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mFLVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'mFLVideo'", FrameLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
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
    X5UrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before anything else, so a repeat call fails the check above.
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mFLVideo = null;
    target.mRlTitle = null;
    target.mTvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
