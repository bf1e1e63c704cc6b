/*
 * ButterKnife view binding for HomeMineFragment. The constructor stores six required views on the
 * target and sends clicks from seven views to target.onClick through debounced listeners.
 * tvLoginOut is the only view that is both a field and a click source; the other six click views
 * live only in this binding. unbind clears the six fields and the seven listeners. It works once
 * and throws IllegalStateException on a second call.
 */
package com.zaldatra.wskj.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds HomeMineFragment's views by id. Clicks on tvLoginOut, rlLogin, llInfo, llVersion, llClear,
 * llAboutUs, llFeedback go to target.onClick.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  private HomeMineFragment target;

  /**
   * Each view* field holds a click source so that unbind can detach its listener.
   */
  private View viewTvLoginOut;

  private View viewRlLogin;

  private View viewLlInfo;

  private View viewLlVersion;

  private View viewLlClear;

  private View viewLlAboutUs;

  private View viewLlFeedback;

  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    View view;
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the type
    // differs.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'mTvCache'", TextView.class);
    // Found once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "field 'mTvLoginOut' and method 'onClick'");
    target.mTvLoginOut = Utils.castView(view, R.id.tvLoginOut, "field 'mTvLoginOut'", TextView.class);
    viewTvLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners are identical except for the view they pass, p0.
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    // rlLogin and the rows after it are bound only for clicks and have no field on the target.
    view = Utils.findRequiredView(source, R.id.rlLogin, "method 'onClick'");
    viewRlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInfo, "method 'onClick'");
    viewLlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVersion, "method 'onClick'");
    viewLlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClear, "method 'onClick'");
    viewLlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutUs, "method 'onClick'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeedback, "method 'onClick'");
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mViewState = null;
    target.mImgHead = null;
    target.mTvVersion = null;
    target.mTvCache = null;
    target.mTvLoginOut = null;
    target.mTvName = null;

    // Listeners are detached before the references are dropped. These fields are non-null only
    // between construction and unbind.
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;
    viewRlLogin.setOnClickListener(null);
    viewRlLogin = null;
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewLlVersion.setOnClickListener(null);
    viewLlVersion = null;
    viewLlClear.setOnClickListener(null);
    viewLlClear = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
  }
}
