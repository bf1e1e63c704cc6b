/*
 * Connects an AnsweringDetailActivity's view fields to views found in a given view tree. It also
 * sends clicks on seven of those views to the activity's single onClick(View), which tells them
 * apart by the clicked view. The constructor looks up each view by id, casts it when the field has
 * a specific widget type, and keeps each clickable view in one of its own fields. Those fields
 * exist so that unbind can detach the listeners after clearing the activity's fields. Unbinding
 * works once: a second call finds target null and throws IllegalStateException.
 */
package com.zaldatra.wskj.activity;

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

public class AnsweringDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AnsweringDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the six other View fields below do
   * the same for the other clickable views.
   */
  private View view7f0804ae;

  private View view7f0802aa;

  private View view7f080354;

  private View view7f080302;

  private View view7f0802be;

  private View view7f0802f7;

  private View view7f0800df;

  public AnsweringDetailActivity_ViewBinding(AnsweringDetailActivity target) {
    // Binds against the window's decor view, so every id is searched across the activity's whole
    // view hierarchy. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AnsweringDetailActivity_ViewBinding(final AnsweringDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the requested class,
    // and names the quoted field in the message. One failure aborts the whole binding.
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvAskUser = Utils.findRequiredViewAsType(source, R.id.tvAskUser, "field 'mTvAskUser'", TextView.class);
    target.mTvAskTime = Utils.findRequiredViewAsType(source, R.id.tvAskTime, "field 'mTvAskTime'", TextView.class);
    target.mTvAskContent = Utils.findRequiredViewAsType(source, R.id.tvAskContent, "field 'mTvAskContent'", TextView.class);
    // A view that is both a field and a click target goes through four steps: find it, cast it
    // into the field, remember it in a listener field, then attach the click handler.
    view = Utils.findRequiredView(source, R.id.tvFrom, "field 'mTvFrom' and method 'onClick'");
    target.mTvFrom = Utils.castView(view, R.id.tvFrom, "field 'mTvFrom'", TextView.class);
    view7f080354 = view;
    // The debouncing listener drops a click that comes before the re-enable posted by the previous
    // debounced click has run. It forwards every other click to the activity's onClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAnswerUser = Utils.findRequiredViewAsType(source, R.id.tvAnswerUser, "field 'mTvAnswerUser'", TextView.class);
    target.mTvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tvAnswerContent, "field 'mTvAnswerContent'", TextView.class);
    target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tvAnswerTime, "field 'mTvAnswerTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    view7f0802be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tvDelete, "field 'mTvDelete'", TextView.class);
    view7f0802f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mRlQuestionImg = Utils.findRequiredViewAsType(source, R.id.rlQuestionImg, "field 'mRlQuestionImg'", RelativeLayout.class);
    target.mLlAnswerUser = Utils.findRequiredViewAsType(source, R.id.llAnswerUser, "field 'mLlAnswerUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAppraise, "field 'mTvAppraise' and method 'onClick'");
    target.mTvAppraise = Utils.castView(view, R.id.tvAppraise, "field 'mTvAppraise'", TextView.class);
    view7f080302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThumbs, "field 'mTvThumbs' and method 'onClick'");
    target.mTvThumbs = Utils.castView(view, R.id.tvThumbs, "field 'mTvThumbs'", TextView.class);
    view7f0804ae = view;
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
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field matches imgBack, so view7f0800df is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnsweringDetailActivity target = this.target;
    // Stops a second unbind, because by then the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call reaches the guard above.
    this.target = null;

    // Setting every bound field to null stops the activity from holding views of a hierarchy it no
    // longer uses.
    target.mNsContent = null;
    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mImgIcon = null;
    target.mTvAskUser = null;
    target.mTvAskTime = null;
    target.mTvAskContent = null;
    target.mTvFrom = null;
    target.mTvAnswerUser = null;
    target.mTvAnswerContent = null;
    target.mTvAnswerTime = null;
    target.mTvCollect = null;
    target.mTvDelete = null;
    target.mRlImage = null;
    target.mRlQuestionImg = null;
    target.mLlAnswerUser = null;
    target.mTvAppraise = null;
    target.mTvThumbs = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Each anonymous listener captures the activity, so removing it cuts the view-to-activity
    // reference before the field is dropped.
    view7f080354.setOnClickListener(null);
    view7f080354 = null;
    view7f0802be.setOnClickListener(null);
    view7f0802be = null;
    view7f0802f7.setOnClickListener(null);
    view7f0802f7 = null;
    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f0804ae.setOnClickListener(null);
    view7f0804ae = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
