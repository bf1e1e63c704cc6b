/*
 * Connects the test-point exam activity to its layout. Twenty-one activity fields receive views,
 * and sixteen tappable controls all forward to the activity's single onClick(View). Ten of those
 * controls are also activity fields. The other six (back, close, select-sheet, publish,
 * correct-sheet and correct-all) are held only by this binding. Each tap arrives through a
 * debouncing listener with the tapped view, so onClick must branch on view id across all sixteen.
 * Construction throws if any required id is absent or the wrong class. unbind() runs once,
 * clearing fields and then listeners in binding order.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQTestPointExamActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQTestPointExamActivity_ViewBinding implements Unbinder {
  /**
   * Live while bound. unbind() copies it and sets it to null, so a second unbind() throws
   * IllegalStateException.
   */
  private BQTestPointExamActivity target;

  /**
   * Each of the sixteen stored click views exists so unbind() can detach its listener. For the six
   * click-only controls, these fields are the only reference.
   */
  private View tvSubmitView;

  private View tvPauseView;

  private View tvSaveView;

  private View tvSheetView;

  private View tvSelectAllView;

  private View imgCounterView;

  private View imgAdvertView;

  private View tvAnswerView;

  private View tvRightView;

  private View tvChooseSheetView;

  /**
   * imgBack, imgClose, tvSelectSheet, llPublish, tvCorrectSheet and tvCorrectAll have no activity
   * field and are reachable for cleanup only through these fields.
   */
  private View imgBackView;

  private View imgCloseView;

  private View tvSelectSheetView;

  private View llPublishView;

  private View tvCorrectSheetView;

  private View tvCorrectAllView;

  public BQTestPointExamActivity_ViewBinding(BQTestPointExamActivity target) {
    // The decor view spans the whole window, so every id must be inside the content set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BQTestPointExamActivity_ViewBinding(final BQTestPointExamActivity target, View source) {
    // Stored for unbind(). The listeners capture the final parameter directly, so they call the
    // activity even without this field.
    this.target = target;

    View view;
    // mViewPager must be an androidx ViewPager; a support-library or other pager class under
    // viewPager makes the cast throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mFLVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'mFLVideo'", FrameLayout.class);
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rlCover, "field 'mRlCover'", RelativeLayout.class);
    // tvSubmit is found once. castView checks it is a TextView, and the same instance is kept for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    // For example, tapping tvSubmit twice in quick succession gives one call,
    // target.onClick(tvSubmit). The second tap arrives before the re-enable step posted to the
    // main thread and is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPause, "field 'mTvPause' and method 'onClick'");
    target.mTvPause = Utils.castView(view, R.id.tvPause, "field 'mTvPause'", TextView.class);
    tvPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mClAdv must be a ConstraintLayout in the layout; otherwise the lookup throws naming
    // 'mClAdv'.
    target.mClAdv = Utils.findRequiredViewAsType(source, R.id.clAdv, "field 'mClAdv'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tvSave, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvTime and mTvCover are display-only TextViews with no listener, so unbind() nulls them but
    // has nothing to detach.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvCover = Utils.findRequiredViewAsType(source, R.id.tvCover, "field 'mTvCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSheet, "field 'mTvSheet' and method 'onClick'");
    target.mTvSheet = Utils.castView(view, R.id.tvSheet, "field 'mTvSheet'", TextView.class);
    tvSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mClCorrectBottom, like mClAdv, requires a ConstraintLayout under its id.
    target.mClCorrectBottom = Utils.findRequiredViewAsType(source, R.id.clCorrectBottom, "field 'mClCorrectBottom'", ConstraintLayout.class);
    target.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tvChooseNum, "field 'mTvChooseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'mTvSelectAll' and method 'onClick'");
    target.mTvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'mTvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgCounter and imgAdvert below are cast to ImageView rather than TextView; a TextView under
    // either id would fail the cast.
    view = Utils.findRequiredView(source, R.id.imgCounter, "field 'mImgCounter' and method 'onClick'");
    target.mImgCounter = Utils.castView(view, R.id.imgCounter, "field 'mImgCounter'", ImageView.class);
    imgCounterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAdvert, "field 'mImgAdvert' and method 'onClick'");
    target.mImgAdvert = Utils.castView(view, R.id.imgAdvert, "field 'mImgAdvert'", ImageView.class);
    imgAdvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLlBottom is bound for layout use only and gets no listener.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAnswer, "field 'mTvAnswer' and method 'onClick'");
    target.mTvAnswer = Utils.castView(view, R.id.tvAnswer, "field 'mTvAnswer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mViewBottomLine is assigned as a plain View with no type check.
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'mViewBottomLine'");
    target.mLlBookWorkSelect = Utils.findRequiredViewAsType(source, R.id.llBookWorkSelect, "field 'mLlBookWorkSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvChooseSheet, "field 'mTvChooseSheet' and method 'onClick'");
    target.mTvChooseSheet = Utils.castView(view, R.id.tvChooseSheet, "field 'mTvChooseSheet'", TextView.class);
    tvChooseSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, each control is bound only for its click and is not cast, so any View subclass
    // is accepted under these ids.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSelectSheet, llPublish, tvCorrectSheet and tvCorrectAll each also call target.onClick, so
    // the activity must handle their ids as well.
    view = Utils.findRequiredView(source, R.id.tvSelectSheet, "method 'onClick'");
    tvSelectSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPublish, "method 'onClick'");
    llPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCorrectSheet, "method 'onClick'");
    tvCorrectSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCorrectAll, "method 'onClick'");
    tvCorrectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the rest of unbind() clear the activity's fields after this.target
    // already marks the binding as released.
    BQTestPointExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one activity fields are set to null so that the activity no longer holds any
    // bound view after release.
    target.mViewPager = null;
    target.mFLVideo = null;
    target.mRlCover = null;
    target.mTvSubmit = null;
    target.mTvPause = null;
    target.mClAdv = null;
    target.mTvSave = null;
    target.mTvTime = null;
    target.mTvCover = null;
    target.mTvSheet = null;
    target.mClCorrectBottom = null;
    target.mTvChooseNum = null;
    target.mTvSelectAll = null;
    target.mImgCounter = null;
    target.mImgAdvert = null;
    target.mLlBottom = null;
    target.mTvAnswer = null;
    target.mTvRight = null;
    target.mViewBottomLine = null;
    target.mLlBookWorkSelect = null;
    target.mTvChooseSheet = null;

    // Listeners are cleared in the order they were attached. Each removal drops that view's
    // captured reference to the activity before the stored field is nulled.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvPauseView.setOnClickListener(null);
    tvPauseView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSheetView.setOnClickListener(null);
    tvSheetView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    imgCounterView.setOnClickListener(null);
    imgCounterView = null;
    imgAdvertView.setOnClickListener(null);
    imgAdvertView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvChooseSheetView.setOnClickListener(null);
    tvChooseSheetView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvSelectSheetView.setOnClickListener(null);
    tvSelectSheetView = null;
    llPublishView.setOnClickListener(null);
    llPublishView = null;
    tvCorrectSheetView.setOnClickListener(null);
    tvCorrectSheetView = null;
    tvCorrectAllView.setOnClickListener(null);
    tvCorrectAllView = null;
  }
}
