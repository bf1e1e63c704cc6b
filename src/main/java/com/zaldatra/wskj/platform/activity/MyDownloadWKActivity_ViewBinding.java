/*
 * Binds the five layout views of MyDownloadWKActivity by id into its fields after the base class
 * binds its own, and clears them again on unbind.
 */
package com.zaldatra.wskj.platform.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity_ViewBinding;

public class MyDownloadWKActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {
    private MyDownloadWKActivity target;

    public MyDownloadWKActivity_ViewBinding(MyDownloadWKActivity target) {
        // The window's decor view is used as the root to search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MyDownloadWKActivity_ViewBinding(MyDownloadWKActivity target, View source) {
        // The base class binds its views first, and unbind calls the base last.
        super(target, source);

        this.target = target;

        target.mTvMemory = Utils.findRequiredViewAsType(source, R.id.tvMemory, "field 'mTvMemory'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mRlSpace = Utils.findRequiredViewAsType(source, R.id.rlSpace, "field 'mRlSpace'", RelativeLayout.class);
        target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'mRlDelete'", RelativeLayout.class);
        target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'mTvSelectAll'", TextView.class);
    }

    @Override
    public void unbind() {
        MyDownloadWKActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMemory = null;
        target.mProgressBar = null;
        target.mRlSpace = null;
        target.mRlDelete = null;
        target.mTvSelectAll = null;

        super.unbind();
    }
}
