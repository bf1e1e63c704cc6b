/*
 * Connects the activation activity's fields to the views in its layout. Clicks from the back
 * image, the book and course rows, the explanation text and the submit button all go to the
 * activity's single onClick. The constructor does every lookup and listener setup, and unbind
 * reverses both and can be called only once.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEActivationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a second unbind be detected.
   */
  private VEActivationActivity target;

  /**
   * Click sources are kept here so unbind can detach their listeners. Four of them have no
   * matching field in the activity.
   */
  private View imgBackView;
  private View rlBookView;
  private View rlCourseView;
  private View tvExplainView;
  private View tvSubmitView;

  public VEActivationActivity_ViewBinding(VEActivationActivity target) {
    // Searches the whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VEActivationActivity_ViewBinding(final VEActivationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, with the quoted field name in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tvBook, "field 'mTvBook'", TextView.class);
    target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.tvCourse, "field 'mTvCourse'", TextView.class);
    target.mViewCourse = Utils.findRequiredView(source, R.id.viewCourse, "field 'mViewCourse'");
    target.mViewBook = Utils.findRequiredView(source, R.id.viewBook, "field 'mViewBook'");
    target.mTvActivationTip = Utils.findRequiredViewAsType(source, R.id.tvActivationTip, "field 'mTvActivationTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'mEtCode'", EditText.class);
    // Looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debounced, so repeated fast taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewMiddleLine = Utils.findRequiredView(source, R.id.viewMiddleLine, "field 'mViewMiddleLine'");
    // The remaining click sources are bound only for their listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBook, "method 'onClick'");
    rlBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCourse, "method 'onClick'");
    rlCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExplain, "method 'onClick'");
    tvExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEActivationActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the layout.
    target.mTvTitle = null;
    target.mTvBook = null;
    target.mTvCourse = null;
    target.mViewCourse = null;
    target.mViewBook = null;
    target.mTvActivationTip = null;
    target.mRecyclerView = null;
    target.mEtCode = null;
    target.mTvSubmit = null;
    target.mViewMiddleLine = null;

    // Each listener captures the activity, so removing it also releases that reference.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlBookView.setOnClickListener(null);
    rlBookView = null;
    rlCourseView.setOnClickListener(null);
    rlCourseView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
