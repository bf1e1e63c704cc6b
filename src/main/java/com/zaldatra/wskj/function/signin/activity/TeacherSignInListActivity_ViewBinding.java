/*
 * Binds the two views that TeacherSignInListActivity marks with @BindView by finding them by id
 * under a root view, after the base class binding has done its own views. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls the activity's fields, then
 * lets the base class clear its bindings. A second call throws because target is already null.
 */
package com.zaldatra.wskj.function.signin.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseSearchRecycleViewActivity_ViewBinding;

public class TeacherSignInListActivity_ViewBinding extends BaseSearchRecycleViewActivity_ViewBinding {
    private TeacherSignInListActivity target;

    public TeacherSignInListActivity_ViewBinding(TeacherSignInListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeacherSignInListActivity_ViewBinding(TeacherSignInListActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife's findRequiredViewAsType fails when the id is missing or has another type.
        // The quoted field name is used in that error message.
        target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'mTvAdd'", TextView.class);
        target.mRlRecycleViewHeader = Utils.findRequiredViewAsType(source, R.id.rlRecycleViewHeader, "field 'mRlRecycleViewHeader'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TeacherSignInListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAdd = null;
        target.mRlRecycleViewHeader = null;

        super.unbind();
    }
}
