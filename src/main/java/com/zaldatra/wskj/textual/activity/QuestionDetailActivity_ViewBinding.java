/*
 * Binds the question detail screen's views to the fields of a QuestionDetailActivity and routes
 * taps on the back image to its onClick. Lookups happen in the constructor against a source view,
 * and unbind reverses them. unbind must run at most once per instance, after construction.
 */
package com.zaldatra.wskj.textual.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Holds the target between construction and unbind; a null target marks the binding as already
 * released.
 */
public class QuestionDetailActivity_ViewBinding implements Unbinder {
    private QuestionDetailActivity target;

    /**
     * Keeps the back image view so that unbind can detach the click listener that refers to the
     * target.
     */
    private View view7f09032f;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        target.mTvAsk = Utils.findRequiredViewAsType(source, R.id.tvAsk, "field 'mTvAsk'", TextView.class);
        target.mRlAskImage = Utils.findRequiredViewAsType(source, R.id.rlAskImage, "field 'mRlAskImage'", RelativeLayout.class);
        target.mTvAskTime = Utils.findRequiredViewAsType(source, R.id.tvAskTime, "field 'mTvAskTime'", TextView.class);
        target.mRlAnswer = Utils.findRequiredViewAsType(source, R.id.rlAnswer, "field 'mRlAnswer'", RelativeLayout.class);
        target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'mTvAnswer'", TextView.class);
        target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
        target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tvAnswerTime, "field 'mTvAnswerTime'", TextView.class);
        target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'mTvSource'", TextView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        target.mTvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        // The back image is looked up only to attach the click handler, not stored on the target.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view7f09032f = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so one tap
        // triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionDetailActivity target = this.target;
        // A second unbind call fails here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a repeated call is caught by the check above even though
        // the field resets below run afterwards.
        this.target = null;

        target.mTvTitle = null;
        target.mViewTitleLine = null;
        target.mTvAsk = null;
        target.mRlAskImage = null;
        target.mTvAskTime = null;
        target.mRlAnswer = null;
        target.mTvAnswer = null;
        target.mRlImage = null;
        target.mTvAnswerTime = null;
        target.mNsContent = null;
        target.mTvSource = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Removing the listener drops the anonymous class's reference to the target, so the view
        // no longer keeps the activity alive.
        view7f09032f.setOnClickListener(null);
        view7f09032f = null;
    }
}
