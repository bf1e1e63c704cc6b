/*
 * Connects the personal-info screen's views to fields of HomePersonalInfoActivity and routes
 * clicks on six views to its single onClick method. The constructor looks up each view once. It
 * writes five of them into the activity's fields and keeps the six clickable ones in this object.
 * unbind reverses both steps. Binding needs the activity's layout to be in place, and unbind
 * succeeds only once per instance.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class HomePersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign of a second call
     * and rejects it.
     */
    private HomePersonalInfoActivity target;

    /**
     * Clickable views are kept here because the activity has no fields for them, and unbind needs
     * them to remove the listeners.
     */
    private View viewImgBack;
    private View viewLlName;
    private View viewLlSex;
    private View viewLlHead;
    private View viewLlChangePwd;
    private View viewLlChangePhone;

    public HomePersonalInfoActivity_ViewBinding(HomePersonalInfoActivity target) {
        // Searches from the window's decor view, so every id is looked up across the whole window;
        // a view that is not there yet makes the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public HomePersonalInfoActivity_ViewBinding(final HomePersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or the view is not of the given class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        target.mTvNiceName = Utils.findRequiredViewAsType(source, R.id.tvNiceName, "field 'mTvNiceName'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled; all six handlers call the same target.onClick, which has to tell the sources
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHead, "method 'onClick'");
        viewLlHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llName, "method 'onClick'");
        viewLlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSex, "method 'onClick'");
        viewLlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePwd, "method 'onClick'");
        viewLlChangePwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChangePhone, "method 'onClick'");
        viewLlChangePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomePersonalInfoActivity target = this.target;
        // Reads and clears target first, so a repeated unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mImgHead = null;
        target.mViewTitleLine = null;
        target.mTvNiceName = null;
        target.mTvSex = null;

        // Removing each listener drops the anonymous handler and the target it captured, so a view
        // that outlives this binding no longer reaches the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewLlHead.setOnClickListener(null);
        viewLlHead = null;
        viewLlName.setOnClickListener(null);
        viewLlName = null;
        viewLlSex.setOnClickListener(null);
        viewLlSex = null;
        viewLlChangePwd.setOnClickListener(null);
        viewLlChangePwd = null;
        viewLlChangePhone.setOnClickListener(null);
        viewLlChangePhone = null;
    }
}
