/*
 * Finds the drag-button container by ID in the given view tree and assigns it to
 * BookIntroductionActivity after the parent binding handles its own views. unbind nulls that field
 * and then lets the parent clear its fields.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity_ViewBinding;

public class BookIntroductionActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {
  private BookIntroductionActivity target;

  public BookIntroductionActivity_ViewBinding(BookIntroductionActivity target) {
    // The window's decor view serves as the root for the ID lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BookIntroductionActivity_ViewBinding(BookIntroductionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFlDragView = Utils.findRequiredViewAsType(source, R.id.flDragView, "field 'mFlDragView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BookIntroductionActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlDragView = null;

    super.unbind();
  }
}
