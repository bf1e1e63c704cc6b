/*
 * Finds the container and the two draggable buttons by ID in the given view tree and assigns them
 * to BookScanActivity's fields, after the parent binding handles its own views. unbind nulls these
 * three fields before letting the parent clear its own, and it may run only once.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;
import com.zaldatra.wskj.function.bookscan.view.DragView;

public class BookScanActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private BookScanActivity target;

  public BookScanActivity_ViewBinding(BookScanActivity target) {
    // The window's decor view serves as the root for the ID lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BookScanActivity_ViewBinding(BookScanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFlDragView = Utils.findRequiredViewAsType(source, R.id.flDragView, "field 'mFlDragView'", FrameLayout.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'mDragView'", DragView.class);
    target.mDragAi = Utils.findRequiredViewAsType(source, R.id.dragAi, "field 'mDragAi'", DragView.class);
  }

  @Override
  public void unbind() {
    BookScanActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlDragView = null;
    target.mDragView = null;
    target.mDragAi = null;

    super.unbind();
  }
}
