/*
 * Binds SplashActivity's splash image, news image and skip text, and sends taps on all three to
 * the activity's onClick. Each is both a field and a click target, so it is found once with
 * findRequiredView, cast with castView, and remembered here for unbind. A missing id or wrong type
 * stops binding with an exception. unbind nulls the three fields, removes the three listeners, and
 * throws if run twice.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds SplashActivity's views by id. Clicks on imgSplash, imgNews, tvSkip go to target.onClick.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewImgSplash;

  private View viewImgNews;

  private View viewTvSkip;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The root is the decor view, so call this after setContentView, since every view here is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgSplash, "field 'mImgSplash' and method 'onClick'");
    target.mImgSplash = Utils.castView(view, R.id.imgSplash, "field 'mImgSplash'", ImageView.class);
    viewImgSplash = view;
    // doClick calls through the captured final target parameter, not this.target. It therefore
    // keeps reaching the activity until unbind removes the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNews, "field 'mImgNews' and method 'onClick'");
    target.mImgNews = Utils.castView(view, R.id.imgNews, "field 'mImgNews'", ImageView.class);
    viewImgNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = Utils.castView(view, R.id.tvSkip, "field 'mTvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSplash = null;
    target.mImgNews = null;
    target.mTvSkip = null;

    // The activity's fields are already null by this point, so the listeners are removed through
    // this class's own saved references.
    viewImgSplash.setOnClickListener(null);
    viewImgSplash = null;
    viewImgNews.setOnClickListener(null);
    viewImgNews = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}
