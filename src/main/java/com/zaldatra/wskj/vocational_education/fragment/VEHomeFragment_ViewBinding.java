/*
 * Binds the home fragment's status view, refresh container, list, empty-state views, red message
 * marker and subject text to its fields. Taps on the empty-state button, the subject text, the
 * back image, the message area and the weixin image go to the fragment's onClick. Unlike the
 * activity bindings, there is only a constructor taking an explicit root. Unbind nulls nine fields
 * and detaches five listeners.
 */
package com.zaldatra.wskj.vocational_education.fragment;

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

public class VEHomeFragment_ViewBinding implements Unbinder {
  private VEHomeFragment target;

  private View imgBackView;
  private View rlMessageView;
  private View imgWeixinView;
  private View tvEmptyBtnView;
  private View tvSubjectView;

  /**
   * The caller supplies source, and every lookup searches only beneath it. An id outside that view
   * makes this constructor throw IllegalStateException.
   */
  public VEHomeFragment_ViewBinding(final VEHomeFragment target, View source) {
    this.target = target;

    View view;
    // The status view is bound as a bare View without a cast.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // The empty-state button is both a field and a click source, so its view is cast for
    // mTvEmptyBtn and also kept in tvEmptyBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mImgMsgRed is a field only and gets no listener.
    target.mImgMsgRed = Utils.findRequiredViewAsType(source, R.id.imgMsgRed, "field 'mImgMsgRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject' and method 'onClick'");
    target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image, message container and weixin image are wired for clicks but never stored on
    // the fragment, so their only references live in this binding's private fields.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMessage, "method 'onClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWeixin, "method 'onClick'");
    imgWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEHomeFragment target = this.target;
    // Fails fast on a second unbind instead of trying to clear fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewState = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mImgMsgRed = null;
    target.mTvSubject = null;

    // Detaching all five listeners releases the anonymous classes, each of which captured the
    // fragment as target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    imgWeixinView.setOnClickListener(null);
    imgWeixinView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
  }
}
