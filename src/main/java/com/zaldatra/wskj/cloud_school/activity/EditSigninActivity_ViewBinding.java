/*
 * Connects EditSigninActivity's annotated fields and its onClick handler to the layout views
 * through ButterKnife. The constructor finds each required view, assigns the title, the save label
 * and the four input fields to the activity, and attaches debouncing click listeners to the save
 * label, both time fields, the course field and the back icon. unbind reverses this by nulling the
 * fields and removing the listeners, and it may be called only once.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class EditSigninActivity_ViewBinding implements Unbinder {
  private EditSigninActivity target;

  private View tvRightView;
  private View etStartTimeView;
  private View etEndTimeView;
  private View etCourseView;
  private View imgBackView;

  public EditSigninActivity_ViewBinding(EditSigninActivity target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EditSigninActivity_ViewBinding(final EditSigninActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click binding, so the view is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etStartTime, "field 'mEtStartTime' and method 'onClick'");
    target.mEtStartTime = Utils.castView(view, R.id.etStartTime, "field 'mEtStartTime'", EditText.class);
    etStartTimeView = view;
    // Debouncing drops a click that follows another too quickly, so a double tap does not open the
    // picker or send the save request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etEndTime, "field 'mEtEndTime' and method 'onClick'");
    target.mEtEndTime = Utils.castView(view, R.id.etEndTime, "field 'mEtEndTime'", EditText.class);
    etEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCourse, "field 'mEtCourse' and method 'onClick'");
    target.mEtCourse = Utils.castView(view, R.id.etCourse, "field 'mEtCourse'", EditText.class);
    etCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has only a click binding and no field in the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSigninActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtTitle = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mEtCourse = null;

    // Removing the listeners drops the references from the views back to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    etStartTimeView.setOnClickListener(null);
    etStartTimeView = null;
    etEndTimeView.setOnClickListener(null);
    etEndTimeView = null;
    etCourseView.setOnClickListener(null);
    etCourseView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
