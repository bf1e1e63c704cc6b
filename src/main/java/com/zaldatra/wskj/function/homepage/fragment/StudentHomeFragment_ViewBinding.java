/*
 * Binds StudentHomeFragment's layout views to its fields, routes taps on five of them to its
 * onClick method, and reverses both in unbind. Each lookup in the constructor throws if its id is
 * absent from the source view or has the wrong type, and the message names the field. The five
 * clickable views are also stored here, so unbind can remove their listeners after it clears the
 * fragment's fields. unbind works once, and any later call throws.
 */
package com.zaldatra.wskj.function.homepage.fragment;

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

public class StudentHomeFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so its null state guards against a second unbind.
     */
    private StudentHomeFragment target;

    /**
     * Keeps tvEmptyBtn for listener removal; view3a2, viewdd5, view94d and viewca0 do the same for
     * llSearch, rlCart, imgService and imgScan.
     */
    private View vieweb;

    private View view3a2;

    private View viewdd5;

    private View view94d;

    private View viewca0;

    public StudentHomeFragment_ViewBinding(final StudentHomeFragment target, View source) {
        this.target = target;

        View view;
        target.mTextSwitcher = Utils.findRequiredViewAsType(source, R.id.textSwitcher, "field 'mTextSwitcher'", CustomTextSwitcher.class);
        // mViewStatue and mViewMore are bound as plain Views without a type check.
        target.mViewStatue = Utils.findRequiredView(source, R.id.viewStatue, "field 'mViewStatue'");
        target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewMore = Utils.findRequiredView(source, R.id.viewMore, "field 'mViewMore'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'mTvCartNum'", TextView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        // One lookup serves both the mTvEmptyBtn field and the click listener.
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        vieweb = view;
        // Repeat taps that arrive before the debouncer re-enables clicks on the main thread are
        // dropped, and each listener hands the tapped view to the shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llSearch, rlCart, imgService and imgScan are bound for clicks only, with no fragment
        // field.
        view = Utils.findRequiredView(source, R.id.llSearch, "method 'onClick'");
        view3a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCart, "method 'onClick'");
        viewdd5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgService, "method 'onClick'");
        view94d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgScan, "method 'onClick'");
        viewca0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentHomeFragment target = this.target;
        // A repeated unbind throws here, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the fragment's view references so they do not outlive this binding.
        target.mTextSwitcher = null;
        target.mViewStatue = null;
        target.mRlTab = null;
        target.mTabLayout = null;
        target.mViewMore = null;
        target.mViewPager = null;
        target.mTvCartNum = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Uses the stored views, because four of the five clickable views have no fragment field
        // to reach them through.
        vieweb.setOnClickListener(null);
        vieweb = null;
        view3a2.setOnClickListener(null);
        view3a2 = null;
        viewdd5.setOnClickListener(null);
        viewdd5 = null;
        view94d.setOnClickListener(null);
        view94d = null;
        viewca0.setOnClickListener(null);
        viewca0 = null;
    }
}
