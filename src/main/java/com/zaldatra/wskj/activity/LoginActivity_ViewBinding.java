/*
 * Binds LoginActivity's tab strip, pager and imgSelect to its fields and routes clicks on six
 * views to its onClick. Only imgSelect is both a field and a click source. imgClose, imgQQ,
 * imgWeixin, imgWeibo and tvAgreement are click sources held only here. The tab layout and pager
 * are bound but not linked to each other in this class.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each of the six fields holds a clickable view until unbind removes its listener and clears
     * it.
     */
    private View viewImgSelect;
    private View viewImgClose;
    private View viewImgQQ;
    private View viewImgWeixin;
    private View viewImgWeibo;
    private View viewTvAgreement;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The view under tablayout must be a SlidingTabLayout and the one under viewPager a
        // ViewPager, or the typed lookup throws IllegalStateException.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // Looked up once and then cast, so the same view object becomes mImgSelect and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.imgSelect, "field 'mImgSelect' and method 'onClick'");
        target.mImgSelect = Utils.castView(view, R.id.imgSelect, "field 'mImgSelect'", ImageView.class);
        viewImgSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // imgQQ, imgWeixin and imgWeibo all call the same target.onClick, so that method must tell
        // them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.imgQQ, "method 'onClick'");
        viewImgQQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgWeixin, "method 'onClick'");
        viewImgWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgWeibo, "method 'onClick'");
        viewImgWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Rejects a second unbind, because target is null once the first call has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mImgSelect = null;

        // All six listeners are removed through the copies held here, since only imgSelect had an
        // activity field and that field was nulled above.
        viewImgSelect.setOnClickListener(null);
        viewImgSelect = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
        viewImgQQ.setOnClickListener(null);
        viewImgQQ = null;
        viewImgWeixin.setOnClickListener(null);
        viewImgWeixin = null;
        viewImgWeibo.setOnClickListener(null);
        viewImgWeibo = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
    }
}
