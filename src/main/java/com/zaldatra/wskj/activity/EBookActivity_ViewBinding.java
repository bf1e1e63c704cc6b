/*
 * Wires EBookActivity's layout views to its fields and routes six clickable views to its single
 * onClick handler. The constructor looks each view up by id in the given root, casts it to the
 * field's type and stores it on the target. Views that only need a click handler are kept in this
 * object's own fields. unbind reverses that work once: it clears the target's view fields and
 * detaches every listener registered here, so it must come after the constructor and run only
 * once.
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

public class EBookActivity_ViewBinding implements Unbinder {
  private EBookActivity target;

  /**
   * Views that received a click listener, kept so unbind can detach them; imgBack, tvNewService
   * and tvNewPhone have no field on the activity, so these references are the only handle on those
   * three.
   */
  private View imgRightView;
  private View tvEmptyBtnView;
  private View tvBottomBtnView;
  private View imgBackView;
  private View tvNewServiceView;
  private View tvNewPhoneView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public EBookActivity_ViewBinding(EBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EBookActivity_ViewBinding(final EBookActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is absent from source; the quoted
    // text names the field in that error.
    target.mRLContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRLContent'", RelativeLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    // Looked up once as a plain View so the same reference can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    // The debouncing listener ignores further clicks, on any view, until the current one has been
    // handed on, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRlWebView = Utils.findRequiredViewAsType(source, R.id.rlWebview, "field 'mRlWebView'", RelativeLayout.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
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
    target.mImgProjection = Utils.findRequiredViewAsType(source, R.id.imgProjection, "field 'mImgProjection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvBottomBtn, "field 'mTvBottomBtn' and method 'onClick'");
    target.mTvBottomBtn = Utils.castView(view, R.id.tvBottomBtn, "field 'mTvBottomBtn'", TextView.class);
    tvBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    target.mRLTitleContactRight = Utils.findRequiredViewAsType(source, R.id.rlTitleContactRight, "field 'mRLTitleContactRight'", RelativeLayout.class);
    // Only the click handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewService, "method 'onClick'");
    tvNewServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewPhone, "method 'onClick'");
    tvNewPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EBookActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer holds the activity.
    this.target = null;

    target.mRLContent = null;
    target.mRlTitle = null;
    target.mTvTitle = null;
    target.mImgRight = null;
    target.mProgressBar = null;
    target.mRlWebView = null;
    target.mRlEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mImgProjection = null;
    target.mTvBottomBtn = null;
    target.mLoadingView = null;
    target.mRLTitleContactRight = null;

    // Listeners are detached before the references are dropped; each anonymous listener holds the
    // activity, so leaving it on the view would keep the activity reachable through that view.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    tvBottomBtnView.setOnClickListener(null);
    tvBottomBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvNewServiceView.setOnClickListener(null);
    tvNewServiceView = null;
    tvNewPhoneView.setOnClickListener(null);
    tvNewPhoneView = null;
  }
}
