/*
 * Connects HomepageFragment's view fields to views found in the inflated layout and routes six
 * clicks to its onClick. The constructor looks up each required view, casts it where the field has
 * a specific type, and installs a debouncing listener that forwards the clicked view. Views that
 * carry listeners are kept in fields so that unbind can detach them; unbind nulls the target's
 * fields and may run only once.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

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
import com.zaldatra.wskj.function.homepage.view.CustomTextSwitcher;

/**
 * An instance of this binding is what ButterKnife.bind returns, and the fragment stores it as
 * mUnbinder.
 */
public class HomepageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this doubles as the marker that the bindings are already cleared.
     */
    private HomepageFragment target;

    /**
     * Each field holds a view with a click listener so that unbind can remove that listener.
     */
    private View view7f090893;
    private View view7f0904da;
    private View view7f09061f;
    private View view7f09066c;
    private View view7f0903a6;
    private View view7f090328;

    public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the layout lacks the id, and the typed
        // lookups also check the view's class.
        target.mViewStatue = Utils.findRequiredView(source, R.id.viewStatue, "field 'mViewStatue'");
        target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewMore = Utils.findRequiredView(source, R.id.viewMore, "field 'mViewMore'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
        target.mTextSwitcher = Utils.findRequiredViewAsType(source, R.id.textSwitcher, "field 'mTextSwitcher'", CustomTextSwitcher.class);
        target.mViewMassageRed = Utils.findRequiredView(source, R.id.viewMassageRed, "field 'mViewMassageRed'");
        target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'mTvCartNum'", TextView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);

        // tvEmptyBtn is both a field and a click target, so it is found once, cast for the field,
        // and then given its listener.
        View view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        view7f090893 = view;
        // The debouncing listener drops taps that arrive in rapid succession; every listener
        // forwards to the same onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The remaining five views are click-only, and no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.llSearch, "method 'onClick'");
        view7f0904da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rlCart, "method 'onClick'");
        view7f09061f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rlMassage, "method 'onClick'");
        view7f09066c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgScan, "method 'onClick'");
        view7f0903a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgAi, "method 'onClick'");
        view7f090328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before its fields, so a second call throws instead of touching a
        // released fragment.
        HomepageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulled fields are what HomepageFragment's null checks test after its view is
        // destroyed.
        target.mViewStatue = null;
        target.mRlTab = null;
        target.mTabLayout = null;
        target.mViewMore = null;
        target.mViewPager = null;
        target.mTvSearch = null;
        target.mTextSwitcher = null;
        target.mViewMassageRed = null;
        target.mTvCartNum = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Removing the listeners keeps the views from holding the fragment through the forwarding
        // listeners, which capture the target.
        view7f090893.setOnClickListener(null);
        view7f090893 = null;
        view7f0904da.setOnClickListener(null);
        view7f0904da = null;
        view7f09061f.setOnClickListener(null);
        view7f09061f = null;
        view7f09066c.setOnClickListener(null);
        view7f09066c = null;
        view7f0903a6.setOnClickListener(null);
        view7f0903a6 = null;
        view7f090328.setOnClickListener(null);
        view7f090328 = null;
    }
}
