/*
 * Binds the exam news screen's views into a VEExamNewsActivity: the title bar with its right
 * image, a sliding tab strip with a ViewPager, and the empty-state block. Taps on the right image,
 * the empty-state button and the back image are sent to the activity's onClick. The constructor
 * looks up each id in a source view and stores the results in the activity, and it keeps the three
 * clicked views here. Later, unbind nulls the fields and detaches those listeners exactly once.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class VEExamNewsActivity_ViewBinding implements Unbinder {
    private VEExamNewsActivity target;

    /**
     * These views are held only for unbind, which must reach each clicked view to remove its
     * listener.
     */
    private View imgRightListenerView;
    private View tvEmptyBtnListenerView;
    private View imgBackListenerView;

    public VEExamNewsActivity_ViewBinding(VEExamNewsActivity target) {
        // The decor view covers the whole window, so the activity's content view must be set
        // first, or the lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public VEExamNewsActivity_ViewBinding(final VEExamNewsActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        View view;
        // The right image is both the field mImgRight and a click source, so the single found view
        // is cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
        target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
        imgRightListenerView = view;
        // The anonymous listener captures the final target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        // mTabLayout is looked up by id tablayout, not a name matching the field, so that is the
        // id the layout must use.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        // The ViewPager is only stored here; no adapter is set and no link is made between it and
        // the tab strip.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        tvEmptyBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // imgBack has no activity field; its listener is the only thing this binding tracks for
        // it.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // All three listeners call one onClick, so the activity must branch on clickedView's
            // id; the debouncing listener ignores a repeat tap that comes before it re-enables.
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        
    }

    @Override
    public void unbind() {
        VEExamNewsActivity target = this.target;
        // A second call throws here because the first one cleared target before doing anything
        // else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTvTitle = null;
        target.mImgRight = null;
        target.mViewTitleLine = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRlTab = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Removing the listeners drops the views' link to the activity held through the captured
        // target.
        imgRightListenerView.setOnClickListener(null);
        imgRightListenerView = null;
        tvEmptyBtnListenerView.setOnClickListener(null);
        tvEmptyBtnListenerView = null;
        imgBackListenerView.setOnClickListener(null);
        imgBackListenerView = null;


    }
}
