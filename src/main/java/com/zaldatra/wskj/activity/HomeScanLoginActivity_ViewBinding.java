/*
 * Connects HomeScanLoginActivity's fields to the views of its layout and sends clicks on four of
 * them to the activity's onClick. Each clickable view here is also stored in an activity field, so
 * one lookup feeds both the field and the listener. unbind clears all eight fields and removes the
 * four listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class HomeScanLoginActivity_ViewBinding implements Unbinder {
    private HomeScanLoginActivity target;

    private View viewImgBack;
    private View viewTvLogin;
    private View viewTvCancel;
    private View viewTvFinish;

    public HomeScanLoginActivity_ViewBinding(HomeScanLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeScanLoginActivity_ViewBinding(final HomeScanLoginActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing imgBack produces an
        // error that points at either use; castView then checks that the view is an ImageView
        // before it is assigned.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
        viewImgBack = view;
        // mImgBack, mTvLogin, mTvCancel and mTvFinish all share target.onClick, so that method
        // must branch on v to tell back, login, cancel and finish apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'mTvFinish' and method 'onClick'");
        target.mTvFinish = Utils.castView(view, R.id.tvFinish, "field 'mTvFinish'", TextView.class);
        viewTvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mTvTip is looked up last and gets no listener; a missing tvTip throws only after the
        // four listeners above have been attached.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeScanLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind fail with
        // IllegalStateException.
        this.target = null;

        target.mImgBack = null;
        target.mTvTitle = null;
        target.mViewTitleLine = null;
        target.mImgIcon = null;
        target.mTvLogin = null;
        target.mTvCancel = null;
        target.mTvFinish = null;
        target.mTvTip = null;

        // The private copies are used here rather than the activity fields, because those fields
        // were already nulled just above.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvFinish.setOnClickListener(null);
        viewTvFinish = null;
    }
}
