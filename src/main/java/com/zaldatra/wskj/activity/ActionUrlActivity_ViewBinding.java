/*
 * Connects ActionUrlActivity to its layout: the constructor resolves fourteen view fields and six
 * click targets under source, and unbind undoes both. Every lookup is required, so a missing id or
 * a view of another type fails at construction rather than on first use.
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
 * Binds ActionUrlActivity's views by id. Clicks on tvEmptyBtn, tvBottomBtn, imgRight, imgBack,
 * tvNewService, tvNewPhone go to target.onClick.
 */
public class ActionUrlActivity_ViewBinding implements Unbinder {
  private ActionUrlActivity target;

  /**
   * Kept only for unbind; imgBack, tvNewService and tvNewPhone have no field in the activity, so
   * these are the only references to them.
   */
  private View viewTvEmptyBtn;

  private View viewTvBottomBtn;

  private View viewImgRight;

  private View viewImgBack;

  private View viewTvNewService;

  private View viewTvNewPhone;

  public ActionUrlActivity_ViewBinding(ActionUrlActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActionUrlActivity_ViewBinding(final ActionUrlActivity target, View source) {
    this.target = target;

    View view;
    // The root layout id activity_action_url fills the field mRLContent; the description string is
    // what appears in the error if the lookup fails.
    target.mRLContent = Utils.findRequiredViewAsType(source, R.id.activity_action_url, "field 'mRLContent'", RelativeLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRlWebView = Utils.findRequiredViewAsType(source, R.id.rlWebView, "field 'mRlWebView'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    // All six listeners call the same onClick, so the activity tells the buttons apart by view id;
    // a second click arriving before the first was handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBottomBtn, "field 'mTvBottomBtn' and method 'onClick'");
    target.mTvBottomBtn = Utils.castView(view, R.id.tvBottomBtn, "field 'mTvBottomBtn'", TextView.class);
    viewTvBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    target.mImgProjection = Utils.findRequiredViewAsType(source, R.id.imgProjection, "field 'mImgProjection'", ImageView.class);
    target.mRLTitleContactRight = Utils.findRequiredViewAsType(source, R.id.rlTitleContactRight, "field 'mRLTitleContactRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewService, "method 'onClick'");
    viewTvNewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewPhone, "method 'onClick'");
    viewTvNewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActionUrlActivity target = this.target;
    // this.target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity gets a NullPointerException rather than
    // a view from the old layout.
    target.mRLContent = null;
    target.mRlTitle = null;
    target.mRlEmpty = null;
    target.mTvTitle = null;
    target.mRlWebView = null;
    target.mProgressBar = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mTvBottomBtn = null;
    target.mLoadingView = null;
    target.mImgProjection = null;
    target.mRLTitleContactRight = null;
    target.mImgRight = null;

    // Each stored view loses its listener, which held the activity through the anonymous class.
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewTvBottomBtn.setOnClickListener(null);
    viewTvBottomBtn = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvNewService.setOnClickListener(null);
    viewTvNewService = null;
    viewTvNewPhone.setOnClickListener(null);
    viewTvNewPhone = null;
  }
}
