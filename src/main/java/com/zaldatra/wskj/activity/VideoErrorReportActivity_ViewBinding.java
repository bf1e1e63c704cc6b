/*
 * Binds VideoErrorReportActivity's title, type and description labels, a RecyclerView, an
 * EditText, a picture image and a submit text, plus a back image with no field. Taps on the
 * picture, submit and back views share the activity's onClick. Seven fields are assigned in the
 * constructor and nulled in unbind, which then removes the three listeners. unbind may run only
 * once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds VideoErrorReportActivity's views by id. Clicks on imgPic, tvSubmit, imgBack go to
 * target.onClick.
 */
public class VideoErrorReportActivity_ViewBinding implements Unbinder {
  private VideoErrorReportActivity target;

  private View viewImgPic;

  private View viewTvSubmit;

  private View viewImgBack;

  public VideoErrorReportActivity_ViewBinding(VideoErrorReportActivity target) {
    // The decor view is the search root, so call this after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoErrorReportActivity_ViewBinding(final VideoErrorReportActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvQType = Utils.findRequiredViewAsType(source, R.id.tvQType, "field 'mTvQType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvQDescribe = Utils.findRequiredViewAsType(source, R.id.tvQDescribe, "field 'mTvQDescribe'", TextView.class);
    // The field is typed as EditText, so the layout must hold an EditText or a subclass under
    // etDescript.
    target.mEtDescript = Utils.findRequiredViewAsType(source, R.id.etDescript, "field 'mEtDescript'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgPic, "field 'mImgPic' and method 'onClick'");
    target.mImgPic = Utils.castView(view, R.id.imgPic, "field 'mImgPic'", ImageView.class);
    viewImgPic = view;
    // The listener is debounced: a second tap that arrives before the shared flag is re-enabled is
    // dropped, so a quick double tap on the picture or submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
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
  }

  @Override
  public void unbind() {
    VideoErrorReportActivity target = this.target;
    // this.target is cleared just below, so only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvQType = null;
    target.mRecyclerView = null;
    target.mTvQDescribe = null;
    target.mEtDescript = null;
    target.mImgPic = null;
    target.mTvSubmit = null;

    // The listeners are removed through the saved view references, because the back image has no
    // activity field to go through.
    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
