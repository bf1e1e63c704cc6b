/*
 * Butter Knife binding for StudyConditionWorkActivity: after the parent binding runs, it looks up
 * the five filter and search views by id and assigns them to the activity's fields. unbind clears
 * them again. The one-argument constructor uses the activity window's decor view as the source.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class StudyConditionWorkActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    private StudyConditionWorkActivity target;

    public StudyConditionWorkActivity_ViewBinding(StudyConditionWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first so the inherited list views are bound too. findRequiredView throws if an id
     * is missing from the layout.
     */
    public StudyConditionWorkActivity_ViewBinding(StudyConditionWorkActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'mTvSelect'", TextView.class);
        target.mRecyclerViewSelect = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelect, "field 'mRecyclerViewSelect'", RecyclerView.class);
        target.mViewShade = Utils.findRequiredView(source, R.id.viewShade, "field 'mViewShade'");
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
        target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'mImgSearch'", ImageView.class);
    }

    /**
     * A second unbind throws because target was already cleared; fields are nulled before the
     * parent unbinds its own.
     */
    @Override
    public void unbind() {
        StudyConditionWorkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvSelect = null;
        target.mRecyclerViewSelect = null;
        target.mViewShade = null;
        target.mEtSearch = null;
        target.mImgSearch = null;

        super.unbind();
    }
}
