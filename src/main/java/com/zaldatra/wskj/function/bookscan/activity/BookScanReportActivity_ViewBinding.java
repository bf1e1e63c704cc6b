/*
 * Finds the report tip list by id, either in the window's decor view or in a given root view, and
 * stores it on the activity. unbind clears the field again. The base class binding handles the
 * views declared by the parent activity.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class BookScanReportActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    private BookScanReportActivity target;

    public BookScanReportActivity_ViewBinding(BookScanReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookScanReportActivity_ViewBinding(BookScanReportActivity target, View source) {
        super(target, source);
        this.target = target;

        // Butter Knife's required lookup throws if no view with this id exists under source.
        target.mRecyclerViewTip = Utils.findRequiredViewAsType(source, R.id.recyclerViewTip, "field 'mRecyclerViewTip'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookScanReportActivity target = this.target;
        // The target is cleared before the field, so a second unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewTip = null;

        super.unbind();
    }
}
