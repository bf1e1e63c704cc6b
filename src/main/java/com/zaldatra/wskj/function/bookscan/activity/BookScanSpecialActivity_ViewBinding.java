/*
 * Finds the floating AI button by id, in either the window's decor view or a given root view, and
 * stores it on the activity. unbind clears the field again. The base class binding handles the
 * parent activity's views.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;
import com.zaldatra.wskj.function.bookscan.view.DragView;

public class BookScanSpecialActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    private BookScanSpecialActivity target;

    public BookScanSpecialActivity_ViewBinding(BookScanSpecialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookScanSpecialActivity_ViewBinding(BookScanSpecialActivity target, View source) {
        super(target, source);
        this.target = target;

        // Butter Knife's required lookup throws if R.id.dragAi is missing under source or is not a
        // DragView.
        target.mDragAi = Utils.findRequiredViewAsType(source, R.id.dragAi, "field 'mDragAi'", DragView.class);
    }

    @Override
    public void unbind() {
        BookScanSpecialActivity target = this.target;
        // The target is cleared before the field, so a second unbind throws here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDragAi = null;

        super.unbind();
    }
}
