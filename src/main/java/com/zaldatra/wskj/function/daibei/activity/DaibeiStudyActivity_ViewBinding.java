/*
 * Connects DaibeiStudyActivity's views to its fields and routes taps on tvNormal, tvHeart and
 * imgBack to the activity's onClick. unbind nulls the fields and removes those three listeners,
 * and it may run only once.
 */
package com.zaldatra.wskj.function.daibei.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.daibei.view.NoSwipeViewPager;

public class DaibeiStudyActivity_ViewBinding implements Unbinder {
    private DaibeiStudyActivity target;

    private View viewTvNormal;
    private View viewTvHeart;
    private View viewImgBack;

    /**
     * Activity form: it searches the whole window through its decor view, so setContentView must
     * have run first.
     */
    public DaibeiStudyActivity_ViewBinding(DaibeiStudyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DaibeiStudyActivity_ViewBinding(final DaibeiStudyActivity target, View source) {
        this.target = target;

        View view;
        // The view found here must be a NoSwipeViewPager; a view of another type under this id
        // makes the type check throw.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoSwipeViewPager.class);
        view = Utils.findRequiredView(source, R.id.tvNormal, "field 'mTvNormal' and method 'onClick'");
        target.mTvNormal = Utils.castView(view, R.id.tvNormal, "field 'mTvNormal'", TextView.class);
        viewTvNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHeart, "field 'mTvHeart' and method 'onClick'");
        target.mTvHeart = Utils.castView(view, R.id.tvHeart, "field 'mTvHeart'", TextView.class);
        viewTvHeart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFlVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'mFlVideo'", FrameLayout.class);
        // imgBack is bound for clicks only and has no activity field.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DaibeiStudyActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTvNormal = null;
        target.mTvHeart = null;
        target.mFlVideo = null;

        // The listeners capture target, so clearing them drops the views' hold on the activity.
        viewTvNormal.setOnClickListener(null);
        viewTvNormal = null;
        viewTvHeart.setOnClickListener(null);
        viewTvHeart = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
