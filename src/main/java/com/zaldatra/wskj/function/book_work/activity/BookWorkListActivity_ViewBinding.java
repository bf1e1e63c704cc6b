/*
 * Binds the imgScan view to BookWorkListActivity.mImgScan on top of the parent binding, and clears
 * it again on unbind.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class BookWorkListActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    private BookWorkListActivity target;

    public BookWorkListActivity_ViewBinding(BookWorkListActivity target) {
        // Uses the window's decor view as the root to search for the view.
        this(target, target.getWindow().getDecorView());
    }

    public BookWorkListActivity_ViewBinding(BookWorkListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mImgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'mImgScan'", ImageView.class);
    }

    @Override
    public void unbind() {
        BookWorkListActivity target = this.target;
        // A second unbind throws, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgScan = null;

        super.unbind();
    }
}
