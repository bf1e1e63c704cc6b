/*
 * Binds ChangePwdActivity's views and click handlers by id, which is the work ButterKnife.bind
 * does for that screen. The constructor fills each annotated field and attaches debouncing
 * listeners on tvSubmit and imgBack that forward to the activity's onClick; unbind reverses this,
 * and only once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    private View tvSubmitView;

    private View imgBackView;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // With no root given, the window's decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing or wrongly typed view throws, and the quoted string
        // names the field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'mEtOldPwd'", EditText.class);
        target.mImgOldDelete = Utils.findRequiredViewAsType(source, R.id.imgOldDelete, "field 'mImgOldDelete'", ImageView.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
        target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
        target.mEtPwdAgain = Utils.findRequiredViewAsType(source, R.id.etPwdAgain, "field 'mEtPwdAgain'", EditText.class);
        target.mImgAgainDelete = Utils.findRequiredViewAsType(source, R.id.imgAgainDelete, "field 'mImgAgainDelete'", ImageView.class);
        // tvSubmit serves both as a field and as a click source, so it is found once, cast for the
        // field and kept in tvSubmitView for unbind.
        View view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
        tvSubmitView = view;
        // The debouncing listener filters rapid repeat taps before they reach onClick.
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        imgBackView = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtOldPwd = null;
        target.mImgOldDelete = null;
        target.mEtPwd = null;
        target.mImgDelete = null;
        target.mEtPwdAgain = null;
        target.mImgAgainDelete = null;
        target.mTvSubmit = null;
        target.mViewTitleLine = null;

        // Removing the listeners stops the views from holding references back to the activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
