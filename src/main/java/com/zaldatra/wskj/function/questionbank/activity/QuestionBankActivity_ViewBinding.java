/*
 * Uses ButterKnife to bind QuestionBankActivity's hint ImageView on top of the parent class
 * bindings, and clears it on unbind.
 */
package com.zaldatra.wskj.function.questionbank.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity_ViewBinding;

public class QuestionBankActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {
    private QuestionBankActivity target;

    public QuestionBankActivity_ViewBinding(QuestionBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionBankActivity_ViewBinding(QuestionBankActivity target, View source) {
        super(target, source);
        this.target = target;

        // Looks up imgHasMore in the given view and casts it to ImageView.
        target.mImgHasMore = Utils.findRequiredViewAsType(source, R.id.imgHasMore, "field 'mImgHasMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuestionBankActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before the parent unbind runs.
        target.mImgHasMore = null;

        super.unbind();
    }
}
