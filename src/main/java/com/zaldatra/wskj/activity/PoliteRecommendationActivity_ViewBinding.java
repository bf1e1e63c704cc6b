/*
 * Looks up the activity's views in a source view hierarchy, stores them in the activity's fields,
 * and routes clicks on four views to the activity's onClick. The constructor does every lookup at
 * once. unbind undoes that work by clearing the activity's fields and removing the listeners. The
 * four view fields exist only so unbind can reach the clickable views again, and unbind may run
 * just once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class PoliteRecommendationActivity_ViewBinding implements Unbinder {
  private PoliteRecommendationActivity target;

  private View viewTvEmptyBtn;
  private View viewImgBack;
  private View viewTvMake;
  private View viewTvRewardDetails;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public PoliteRecommendationActivity_ViewBinding(PoliteRecommendationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoliteRecommendationActivity_ViewBinding(final PoliteRecommendationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.llInvite, "field 'mLlInvite'", LinearLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    target.mWebviewInvite = Utils.findRequiredViewAsType(source, R.id.webviewInvite, "field 'mWebviewInvite'", WebView.class);
    target.mTvMakeNum = Utils.findRequiredViewAsType(source, R.id.tvMakeNum, "field 'mTvMakeNum'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'mTvRule'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn is both stored in a field and given a click handler, so it is found once as a
    // plain View and then cast separately.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    // The debouncing listener drops a click that follows another too quickly, so one fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgBack, tvMake and tvRewardDetails get only click handlers and no activity field, so the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMake, "method 'onClick'");
    viewTvMake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRewardDetails, "method 'onClick'");
    viewTvRewardDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PoliteRecommendationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlInvite = null;
    target.mRlBottom = null;
    target.mNsContent = null;
    target.mWebviewInvite = null;
    target.mTvMakeNum = null;
    target.mTvRule = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Each anonymous listener captures the activity, so removing them stops these views from
    // keeping it reachable after unbinding.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvMake.setOnClickListener(null);
    viewTvMake = null;
    viewTvRewardDetails.setOnClickListener(null);
    viewTvRewardDetails = null;
  }
}
