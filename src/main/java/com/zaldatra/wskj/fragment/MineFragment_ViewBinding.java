/*
 * Wires the views of an inflated layout to a fragment's fields and routes their taps to the
 * fragment's single onClick method, then undoes that wiring on request. The constructor looks up
 * each view by resource id inside the source view. It assigns the views the fragment keeps as
 * fields. It attaches a debouncing click listener to the clickable views and remembers each of
 * them in this binder. unbind may run once after construction: it clears the fragment's fields and
 * detaches every listener, and a second call throws.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there first, so it also marks that the bindings have been
   * cleared.
   */
  private MineFragment target;

  /**
   * The clickable views are kept here, and some also in the fragment, because eight of them (the
   * news, order, download and other rows) have no fragment field, and unbind still needs them to
   * remove the listener.
   */
  private View mImgPersonView;

  private View mTvPhoneView;

  private View mLlAskAnswerView;

  private View mLlNewsView;

  private View mLlOrderView;

  private View mLlAtivationView;

  private View mLlDownloadView;

  private View mLlIssueView;

  private View mLlSettingView;

  private View mLlCouponView;

  private View mLlOnlineView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string only
    // shapes that error message; castView likewise throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgPerson, "field 'mImgPerson' and method 'onClick'");
    target.mImgPerson = Utils.castView(view, R.id.imgPerson, "field 'mImgPerson'", ImageView.class);
    mImgPersonView = view;
    // The anonymous listener captures the constructor's target parameter, not the field, so it
    // keeps the fragment reachable until unbind replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    mTvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound only as fields, with no click handling, so unbind clears them from the
    // fragment but has nothing to detach.
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'mImgBg'", ImageView.class);
    target.mViewAskReplyLine = Utils.findRequiredView(source, R.id.viewAskReplyLine, "field 'mViewAskReplyLine'");
    view = Utils.findRequiredView(source, R.id.llAskAnswer, "field 'mLLAskAnswer' and method 'onClick'");
    target.mLLAskAnswer = Utils.castView(view, R.id.llAskAnswer, "field 'mLLAskAnswer'", LinearLayout.class);
    mLlAskAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNewsNum = Utils.findRequiredViewAsType(source, R.id.tvNewsNum, "field 'mTvNewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llNews, "method 'onClick'");
    mLlNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOrder, "method 'onClick'");
    mLlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAtivation, "method 'onClick'");
    mLlAtivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDownload, "method 'onClick'");
    mLlDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIssue, "method 'onClick'");
    mLlIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSetting, "method 'onClick'");
    mLlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCoupon, "method 'onClick'");
    mLlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnline, "method 'onClick'");
    mLlOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Reading the field into a local and nulling it before any clearing makes a second unbind fail
    // fast instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPerson = null;
    target.mTvPhone = null;
    target.mImgBg = null;
    target.mViewAskReplyLine = null;
    target.mLLAskAnswer = null;
    target.mTvNewsNum = null;

    // Detaching each listener breaks the view-to-fragment reference held through the captured
    // target; the fields are then nulled so the binder no longer holds the views.
    mImgPersonView.setOnClickListener(null);
    mImgPersonView = null;
    mTvPhoneView.setOnClickListener(null);
    mTvPhoneView = null;
    mLlAskAnswerView.setOnClickListener(null);
    mLlAskAnswerView = null;
    mLlNewsView.setOnClickListener(null);
    mLlNewsView = null;
    mLlOrderView.setOnClickListener(null);
    mLlOrderView = null;
    mLlAtivationView.setOnClickListener(null);
    mLlAtivationView = null;
    mLlDownloadView.setOnClickListener(null);
    mLlDownloadView = null;
    mLlIssueView.setOnClickListener(null);
    mLlIssueView = null;
    mLlSettingView.setOnClickListener(null);
    mLlSettingView = null;
    mLlCouponView.setOnClickListener(null);
    mLlCouponView = null;
    mLlOnlineView.setOnClickListener(null);
    mLlOnlineView = null;
  }
}
