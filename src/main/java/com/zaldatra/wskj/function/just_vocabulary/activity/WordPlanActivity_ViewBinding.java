/*
 * Connects WordPlanActivity's icon, name and info fields to their views, once the parent class has
 * bound its own views, and sets them back to null on unbind.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity_ViewBinding;

public class WordPlanActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {

    private WordPlanActivity target;

    @UiThread
    public WordPlanActivity_ViewBinding(WordPlanActivity target) {
        // Uses the window's decor view as the root view, so all three ids must be present
        // somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordPlanActivity_ViewBinding(WordPlanActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type fails here and no
        // null field is left behind.
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        WordPlanActivity target = this.target;
        // Clearing target first means a second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgIcon = null;
        target.mTvName = null;
        target.mTvInfo = null;

        super.unbind();
    }
}
