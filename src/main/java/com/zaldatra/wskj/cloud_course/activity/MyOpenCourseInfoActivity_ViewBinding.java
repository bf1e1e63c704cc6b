/*
 * Fills eight of the open-course info screen's fields from a source view and gives two views, back
 * and the student-list entry, a debounced listener that calls the activity's onClick. The
 * empty-panel button is bound as a field only and gets no listener, so taps on it do not reach
 * onClick through this class. unbind nulls the eight fields, removes both listeners and throws if
 * called twice.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds the open-course info screen's title, info block, list and empty panel, and routes back and
 * the student-list entry to onClick.
 */
public class MyOpenCourseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it to detect a repeated call.
   */
  private MyOpenCourseInfoActivity target;

  /**
   * Neither view has an activity field, so these are the only handles unbind has for removing
   * their listeners.
   */
  private View viewImgBack;
  private View viewTvStudentList;

  public MyOpenCourseInfoActivity_ViewBinding(MyOpenCourseInfoActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyOpenCourseInfoActivity_ViewBinding(final MyOpenCourseInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, naming the field in its message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // The info block is bound as a field only, with no listener.
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'mLlInfo'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // Bound without a listener, so this class routes no clicks from the empty-panel button.
    target.mTvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The student-list entry is bound for its click only and has no field.
    view = Utils.findRequiredView(source, R.id.tvStudentList, "method 'onClick'");
    viewTvStudentList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and then cleared, so a second unbind finds null and throws.
    MyOpenCourseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mLlInfo = null;
    target.mRecyclerView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Listeners are removed through the references kept here, after the fields are cleared.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvStudentList.setOnClickListener(null);
    viewTvStudentList = null;
  }
}
