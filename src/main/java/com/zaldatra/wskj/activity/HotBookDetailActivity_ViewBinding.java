/*
 * Binds HotBookDetailActivity's views: seventeen fields on the activity and seven clickable views
 * whose clicks all go to its onClick. Four clickable views (imgRight, tvShopping, tvBuy,
 * tvEmptyBtn) are both fields and click sources, and each is found with one lookup. imgBack,
 * tvCall and imgOnline are click sources only and are held only in this object. unbind nulls all
 * seventeen fields and then detaches the seven listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.CustomSlidingTabLayout;

public class HotBookDetailActivity_ViewBinding implements Unbinder {
    private HotBookDetailActivity target;

    private View viewImgRight;
    private View viewImgBack;
    private View viewTvCall;
    private View viewTvBuy;
    private View viewImgOnline;
    private View viewTvShopping;
    private View viewTvEmptyBtn;

    public HotBookDetailActivity_ViewBinding(HotBookDetailActivity target) {
        // Uses the decor view as the search root, so this form only works once the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public HotBookDetailActivity_ViewBinding(final HotBookDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // One findRequiredView serves both the field and the listener; castView throws if the view
        // under imgRight is not an ImageView.
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
        target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
        viewImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRightNum = Utils.findRequiredViewAsType(source, R.id.tvRightNum, "field 'mTvRightNum'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
        // The field mTvOrginal is bound to R.id.tvOrginalPrice, so the id and the field name
        // differ and both must stay as written.
        target.mTvOrginal = Utils.findRequiredViewAsType(source, R.id.tvOrginalPrice, "field 'mTvOrginal'", TextView.class);
        target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'mTvBuyNum'", TextView.class);
        target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'mImgLogo'", ImageView.class);
        // The view under customSlidingTabLayout must be a CustomSlidingTabLayout, or the typed
        // lookup throws.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.customSlidingTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tvShopping, "field 'mTvShopping' and method 'onClick'");
        target.mTvShopping = Utils.castView(view, R.id.tvShopping, "field 'mTvShopping'", TextView.class);
        viewTvShopping = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBuy, "field 'mTvBuy' and method 'onClick'");
        target.mTvBuy = Utils.castView(view, R.id.tvBuy, "field 'mTvBuy'", TextView.class);
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The empty-state views and mLlContent are all required, so both states must exist in the
        // layout at the same time; nothing here chooses which one is shown.
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        viewTvEmptyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
        // Views bound by method only are looked up after all the field bindings, so a missing
        // imgBack, tvCall or imgOnline throws only after the earlier listeners are already
        // attached.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCall, "method 'onClick'");
        viewTvCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgOnline, "method 'onClick'");
        viewImgOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HotBookDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mImgRight = null;
        target.mTvRightNum = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvOrginal = null;
        target.mTvBuyNum = null;
        target.mImgLogo = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTvShopping = null;
        target.mTvBuy = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;
        target.mLlContent = null;

        // Listeners come off in the order they were attached, through the copies held here; each
        // removal is independent, so the order has no effect.
        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
        viewTvShopping.setOnClickListener(null);
        viewTvShopping = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
        viewTvEmptyBtn.setOnClickListener(null);
        viewTvEmptyBtn = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvCall.setOnClickListener(null);
        viewTvCall = null;
        viewImgOnline.setOnClickListener(null);
        viewImgOnline = null;
    }
}
