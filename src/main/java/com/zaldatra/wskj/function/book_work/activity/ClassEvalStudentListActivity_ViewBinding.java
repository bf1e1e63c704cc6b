/*
 * Binds ClassEvalStudentListActivity's mRlItem to the view with id rlItem. The lookup uses the
 * window's decor view unless a source view is given, and the superclass binds its own views first.
 * unbind clears the field and the stored target, and a second call throws IllegalStateException.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class ClassEvalStudentListActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    private ClassEvalStudentListActivity target;

    public ClassEvalStudentListActivity_ViewBinding(ClassEvalStudentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassEvalStudentListActivity_ViewBinding(ClassEvalStudentListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'mRlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClassEvalStudentListActivity target = this.target;
        // A null target means unbind already ran, so the bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlItem = null;

        super.unbind();
    }
}
