/*
 * Butter Knife binding that finds the two header TextViews in the activity's view tree and assigns
 * them to the activity's fields, then clears those fields on unbind. The superclass binding
 * handles the views that the activity inherits.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity_ViewBinding;

public class HomePublishActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {
    private HomePublishActivity target;

    public HomePublishActivity_ViewBinding(HomePublishActivity target) {
        // The single-argument form uses the window's decor view as the source to search.
        this(target, target.getWindow().getDecorView());
    }

    public HomePublishActivity_ViewBinding(HomePublishActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.mTvTopDealer = Utils.findRequiredViewAsType(source, R.id.tvTopDealer, "field 'mTvTopDealer'", TextView.class);
        target.mTvTopCoor = Utils.findRequiredViewAsType(source, R.id.tvTopCoor, "field 'mTvTopCoor'", TextView.class);
    }

    @Override
    public void unbind() {
        HomePublishActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTopDealer = null;
        target.mTvTopCoor = null;

        super.unbind();
    }
}
