/*
 * Connects the ask detail activity to its layout and sends taps from seven views to that
 * activity's single onClick method. The constructor looks up each id under the given root view,
 * casts it to the field's type and stores it on the activity. For each clickable view it also
 * keeps its own reference, so that unbind can detach the listener later. unbind clears every field
 * it set and every listener it attached, and it may run only once per binding.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BQAskDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it back to null, and that null is
   * how a second unbind call is detected.
   */
  private BQAskDetailActivity target;

  /**
   * Kept only so unbind can detach this view's click listener. The same holds for the six
   * references below.
   */
  private View tvSourceView;

  private View rlAppraiseView;

  private View rlDeleteView;

  private View tvEmptyBtnView;

  /**
   * imgBack, rlThumb and rlCollect have no matching field on the activity, so these references are
   * the only handle unbind has for removing their listeners.
   */
  private View imgBackView;

  private View rlThumbView;

  private View rlCollectView;

  public BQAskDetailActivity_ViewBinding(BQAskDetailActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BQAskDetailActivity_ViewBinding(final BQAskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mTvAsk = Utils.findRequiredViewAsType(source, R.id.tvAsk, "field 'mTvAsk'", TextView.class);
    target.mRlAskImage = Utils.findRequiredViewAsType(source, R.id.rlAskImage, "field 'mRlAskImage'", RelativeLayout.class);
    target.mTvAskTime = Utils.findRequiredViewAsType(source, R.id.tvAskTime, "field 'mTvAskTime'", TextView.class);
    target.mRlAnswer = Utils.findRequiredViewAsType(source, R.id.rlAnswer, "field 'mRlAnswer'", RelativeLayout.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'mTvAnswer'", TextView.class);
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tvAnswerTime, "field 'mTvAnswerTime'", TextView.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    // A view that is both a field and a click target is looked up once. It is cast for the field
    // and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.tvSource, "field 'mTvSource' and method 'onClick'");
    target.mTvSource = Utils.castView(view, R.id.tvSource, "field 'mTvSource'", TextView.class);
    tvSourceView = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps. Every listener here calls the
    // same target.onClick, so the activity must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvThumb = Utils.findRequiredViewAsType(source, R.id.tvThumb, "field 'mTvThumb'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    target.mTvAppraise = Utils.findRequiredViewAsType(source, R.id.tvAppraise, "field 'mTvAppraise'", TextView.class);
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'mViewBottomLine'");
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
    target.mViewLineOne = Utils.findRequiredView(source, R.id.viewLineOne, "field 'mViewLineOne'");
    target.mViewLineTwo = Utils.findRequiredView(source, R.id.viewLineTwo, "field 'mViewLineTwo'");
    target.mviewLineThree = Utils.findRequiredView(source, R.id.viewLineThree, "field 'mviewLineThree'");
    view = Utils.findRequiredView(source, R.id.rlAppraise, "field 'mRlAppraise' and method 'onClick'");
    target.mRlAppraise = Utils.castView(view, R.id.rlAppraise, "field 'mRlAppraise'", RelativeLayout.class);
    rlAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDelete, "field 'mRlDelete' and method 'onClick'");
    target.mRlDelete = Utils.castView(view, R.id.rlDelete, "field 'mRlDelete'", RelativeLayout.class);
    rlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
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
    // These three views are bound for clicks only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlThumb, "method 'onClick'");
    rlThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCollect, "method 'onClick'");
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQAskDetailActivity target = this.target;
    // A second unbind would find target already null and throws here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so no field points at the old
    // layout after unbind.
    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mTvAsk = null;
    target.mRlAskImage = null;
    target.mTvAskTime = null;
    target.mRlAnswer = null;
    target.mTvAnswer = null;
    target.mRlImage = null;
    target.mTvAnswerTime = null;
    target.mNsContent = null;
    target.mTvSource = null;
    target.mTvThumb = null;
    target.mTvCollect = null;
    target.mTvDelete = null;
    target.mTvAppraise = null;
    target.mViewBottomLine = null;
    target.mLlBottom = null;
    target.mViewLineOne = null;
    target.mViewLineTwo = null;
    target.mviewLineThree = null;
    target.mRlAppraise = null;
    target.mRlDelete = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Each anonymous listener captures target, so removing it stops the view from holding on to
    // the activity.
    tvSourceView.setOnClickListener(null);
    tvSourceView = null;
    rlAppraiseView.setOnClickListener(null);
    rlAppraiseView = null;
    rlDeleteView.setOnClickListener(null);
    rlDeleteView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlThumbView.setOnClickListener(null);
    rlThumbView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
  }
}
