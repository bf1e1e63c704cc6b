/*
 * Binds the mine fragment's header views and entry rows to its fields, and wires sixteen tappable
 * entries, from the info block to the settings row, to the fragment's single onClick with the
 * tapped view as its argument. Only three of those entries (my-course, ask-reply and
 * continue-study) are also kept on the fragment; the rest live only in this binding. The
 * constructor needs an explicit root view. Unbind nulls ten fields and detaches all sixteen
 * listeners.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEMineFragment_ViewBinding implements Unbinder {
  private VEMineFragment target;

  /**
   * Sixteen view references matching the sixteen listeners. Unbind relies on them because most of
   * these views have no field on the fragment.
   */
  private View llInfoView;
  private View rlCouponView;
  private View rlOrderView;
  private View rlAskReplyView;
  private View rlServiceView;
  private View rlPlannerView;
  private View rlContinueStudyView;
  private View rlWeixinCodeView;
  private View rlDownloadView;
  private View rlMessageView;
  private View rlExchangeView;
  private View rlActivationView;
  private View rlMySchoolView;
  private View rlFeedbackView;
  private View rlSettingView;
  private View llMyCourseView;

  /**
   * Every lookup searches beneath source and stops with IllegalStateException at the first missing
   * id or wrong type, leaving earlier fields and listeners in place.
   */
  public VEMineFragment_ViewBinding(final VEMineFragment target, View source) {
    this.target = target;

    View view;
    // Here the back image is a field only and gets no click listener, unlike the activity
    // bindings, which send imgBack taps to onClick.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    // The my-course block is found once and cast to LinearLayout for mLlMyCourse. It is also kept
    // in llMyCourseView, so the fragment holds the typed view while the binding keeps its own
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.llMyCourse, "field 'mLlMyCourse' and method 'onClick'");
    target.mLlMyCourse = Utils.castView(view, R.id.llMyCourse, "field 'mLlMyCourse'", LinearLayout.class);
    llMyCourseView = view;
    // The debouncing wrapper suppresses a second tap that comes before the first has been
    // dispatched, then calls target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ask-reply and continue-study rows follow the same pattern as my-course, but are cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlAskReply, "field 'mRlAskReply' and method 'onClick'");
    target.mRlAskReply = Utils.castView(view, R.id.rlAskReply, "field 'mRlAskReply'", RelativeLayout.class);
    rlAskReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContinueStudy, "field 'mRlContinueStudy' and method 'onClick'");
    target.mRlContinueStudy = Utils.castView(view, R.id.rlContinueStudy, "field 'mRlContinueStudy'", RelativeLayout.class);
    rlContinueStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two plain Views are bound by id without a cast, and neither gets a listener.
    target.mViewContinueStudy = Utils.findRequiredView(source, R.id.viewContinueStudy, "field 'mViewContinueStudy'");
    target.mViewAskReplyLine = Utils.findRequiredView(source, R.id.viewAskReplyLine, "field 'mViewAskReplyLine'");
    // The remaining thirteen entries are wired for clicks only. When an id is absent, its lookup
    // reports "method 'onClick'" in the exception message.
    view = Utils.findRequiredView(source, R.id.llInfo, "method 'onClick'");
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCoupon, "method 'onClick'");
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOrder, "method 'onClick'");
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlService, "method 'onClick'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlanner, "method 'onClick'");
    rlPlannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeixinCode, "method 'onClick'");
    rlWeixinCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDownload, "method 'onClick'");
    rlDownloadView = view;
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
    view = Utils.findRequiredView(source, R.id.rlExchange, "method 'onClick'");
    rlExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlActivation, "method 'onClick'");
    rlActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMySchool, "method 'onClick'");
    rlMySchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup: once it returns, all sixteen listeners are attached and all ten
    // fields are set.
    view = Utils.findRequiredView(source, R.id.rlSetting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEMineFragment target = this.target;
    // Nulling target before the cleanup means a repeated unbind throws here rather than calling
    // setOnClickListener on view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the ten fields assigned in the constructor, including header views that had no
    // listener.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mViewState = null;
    target.mTvName = null;
    target.mImgHead = null;
    target.mLlMyCourse = null;
    target.mRlAskReply = null;
    target.mRlContinueStudy = null;
    target.mViewContinueStudy = null;
    target.mViewAskReplyLine = null;

    // Detaches in field-declaration order. The anonymous listeners captured target, so any one
    // left attached would keep the fragment reachable from that view.
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlAskReplyView.setOnClickListener(null);
    rlAskReplyView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlPlannerView.setOnClickListener(null);
    rlPlannerView = null;
    rlContinueStudyView.setOnClickListener(null);
    rlContinueStudyView = null;
    rlWeixinCodeView.setOnClickListener(null);
    rlWeixinCodeView = null;
    rlDownloadView.setOnClickListener(null);
    rlDownloadView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlExchangeView.setOnClickListener(null);
    rlExchangeView = null;
    rlActivationView.setOnClickListener(null);
    rlActivationView = null;
    rlMySchoolView.setOnClickListener(null);
    rlMySchoolView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    llMyCourseView.setOnClickListener(null);
    llMyCourseView = null;
  }
}
