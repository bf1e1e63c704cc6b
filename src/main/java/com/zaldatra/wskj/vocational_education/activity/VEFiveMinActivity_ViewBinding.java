/*
 * Binds the five-minute screen's title, title line, sliding tab strip, ViewPager and tab row into
 * a VEFiveMinActivity, and sends taps on the back image to its onClick. The back image is the only
 * clicked view, so it is the only one kept here for unbind. Later, unbind nulls the five fields,
 * removes that listener, and may run once.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class VEFiveMinActivity_ViewBinding implements Unbinder {
    private VEFiveMinActivity target;

    private View imgBackListenerView;

    public VEFiveMinActivity_ViewBinding(VEFiveMinActivity target) {
        // Lookups search the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VEFiveMinActivity_ViewBinding(final VEFiveMinActivity target, View source) {
        this.target = target;

        // A missing id or wrong view class throws IllegalStateException, naming the quoted field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        // The tab strip is found by id tablayout, and it is only stored here, not linked to the
        // ViewPager.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
        View view;
        // The back image has no activity field, so this binding's reference is what lets unbind
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackListenerView = view;
        // Debouncing drops a repeat tap on back that comes before the listener re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        
    }

    @Override
    public void unbind() {
        VEFiveMinActivity target = this.target;
        // Throws on a second call, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTvTitle = null;
        target.mViewTitleLine = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRlTab = null;

        // Removing the listener drops its captured reference to the activity.
        imgBackListenerView.setOnClickListener(null);
        imgBackListenerView = null;


    }
}
