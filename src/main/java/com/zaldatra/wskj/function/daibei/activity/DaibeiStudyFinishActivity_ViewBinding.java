/*
 * Attaches DaibeiStudyFinishActivity's title and four count TextViews to its fields. Taps on seven
 * areas go to its single onClick, which tells them apart by view id. unbind nulls the five fields,
 * detaches the seven listeners and clears the retained views, and it throws if run twice. The
 * constructor must run after the layout is set, because every id is required and a missing one
 * throws.
 */
package com.zaldatra.wskj.function.daibei.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class DaibeiStudyFinishActivity_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind to mark the binding as spent.
     */
    private DaibeiStudyFinishActivity target;

    /**
     * The seven retained views exist only so unbind can reach them; none of them has a field in
     * the activity.
     */
    private View viewImgBack;
    private View viewLlUnder;
    private View viewLlNotUnder;
    private View viewLlCollect;
    private View viewTvRestart;
    private View viewTvContinue;
    private View viewTvFinish;

    public DaibeiStudyFinishActivity_ViewBinding(DaibeiStudyFinishActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public DaibeiStudyFinishActivity_ViewBinding(final DaibeiStudyFinishActivity target, View source) {
        this.target = target;

        View view;
        // Looked up by id and type-checked; a missing view or a wrong type throws
        // IllegalStateException naming the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'mTvAllNum'", TextView.class);
        target.mTvUnderNum = Utils.findRequiredViewAsType(source, R.id.tvUnderNum, "field 'mTvUnderNum'", TextView.class);
        target.mTvNotUnderNum = Utils.findRequiredViewAsType(source, R.id.tvNotUnderNum, "field 'mTvNotUnderNum'", TextView.class);
        target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'mTvCollectNum'", TextView.class);
        // Each listener is debounced, so quick repeated taps reach onClick once. Every branch of
        // onClick finishes the activity.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llUnder, "method 'onClick'");
        viewLlUnder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llNotUnder, "method 'onClick'");
        viewLlNotUnder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCollect, "method 'onClick'");
        viewLlCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRestart, "method 'onClick'");
        viewTvRestart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContinue, "method 'onClick'");
        viewTvContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // In onClick, tvFinish, like the three label areas, ends the screen with a LabelEnum
        // result.
        view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
        viewTvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DaibeiStudyFinishActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvAllNum = null;
        target.mTvUnderNum = null;
        target.mTvNotUnderNum = null;
        target.mTvCollectNum = null;

        // Removing each listener drops the reference the anonymous listener holds to the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewLlUnder.setOnClickListener(null);
        viewLlUnder = null;
        viewLlNotUnder.setOnClickListener(null);
        viewLlNotUnder = null;
        viewLlCollect.setOnClickListener(null);
        viewLlCollect = null;
        viewTvRestart.setOnClickListener(null);
        viewTvRestart = null;
        viewTvContinue.setOnClickListener(null);
        viewTvContinue = null;
        viewTvFinish.setOnClickListener(null);
        viewTvFinish = null;
    }
}
