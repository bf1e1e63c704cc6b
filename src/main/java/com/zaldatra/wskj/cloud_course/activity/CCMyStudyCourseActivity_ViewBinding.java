/*
 * Binds the title bar view into CCMyStudyCourseActivity after the parent class's bindings and
 * clears it again on unbind.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class CCMyStudyCourseActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {
    private CCMyStudyCourseActivity target;

    public CCMyStudyCourseActivity_ViewBinding(CCMyStudyCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CCMyStudyCourseActivity_ViewBinding(CCMyStudyCourseActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLLTitle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CCMyStudyCourseActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLTitle = null;

        // The parent's bindings are cleared last, after this class's own field.
        super.unbind();
    }
}
