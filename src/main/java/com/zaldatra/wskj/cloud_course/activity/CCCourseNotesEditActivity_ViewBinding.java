/*
 * Writes the note editor's views into the activity's fields and attaches debounced listeners to
 * the save and back buttons, which the activity's onClick tells apart by view id. The one-argument
 * constructor searches the window's decor view, so setContentView must already have run. unbind
 * clears the fields and both listeners and throws if called a second time.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds the note editor's title bar and text field, and routes back and save clicks to onClick.
 */
public class CCCourseNotesEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private CCCourseNotesEditActivity target;

  /**
   * Held only so unbind can remove the listeners; the back button has no activity field, so this
   * is its only handle.
   */
  private View viewTvRightBtn;
  private View viewImgBack;

  public CCCourseNotesEditActivity_ViewBinding(CCCourseNotesEditActivity target) {
    // Searches the whole window, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CCCourseNotesEditActivity_ViewBinding(final CCCourseNotesEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // Found once and then cast, so the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "field 'mTvRightBtn' and method 'onClick'");
    target.mTvRightBtn = Utils.castView(view, R.id.tvRightBtn, "field 'mTvRightBtn'", TextView.class);
    viewTvRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'mEtNote'", EditText.class);
    // Bound for its click only, so the activity receives no field for it.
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
    CCCourseNotesEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mTvRightBtn = null;
    target.mEtNote = null;

    // Listeners are removed after the fields are cleared, using the references kept here.
    viewTvRightBtn.setOnClickListener(null);
    viewTvRightBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
