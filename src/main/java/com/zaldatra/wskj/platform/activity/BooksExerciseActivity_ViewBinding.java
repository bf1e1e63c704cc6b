/*
 * Extends the parent binder to also bind the category chooser; unbind clears that field and then
 * hands off to the parent to clear the rest.
 */
package com.zaldatra.wskj.platform.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;
import com.zaldatra.wskj.commodity.view.CategoryChooseView;

public class BooksExerciseActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
    private BooksExerciseActivity target;

    @UiThread
    public BooksExerciseActivity_ViewBinding(BooksExerciseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BooksExerciseActivity_ViewBinding(BooksExerciseActivity target, View source) {
        // The parent binding runs first, so inherited fields are set before this subclass's own
        // field.
        super(target, source);

        this.target = target;

        target.mCategoryChooseView = Utils.findRequiredViewAsType(source, R.id.categoryChooseView, "field 'mCategoryChooseView'", CategoryChooseView.class);
    }

    @Override
    public void unbind() {
        BooksExerciseActivity target = this.target;
        // This class keeps its own target reference, separate from the parent's, so each level
        // guards against a repeat unbind on its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCategoryChooseView = null;

        super.unbind();
    }
}
