/*
 * Connects VocationalEducationMainActivity to its layout by looking up the tab icon and label
 * views into the activity's fields. It also attaches debounced click listeners to the four tab
 * rows, and each listener forwards to the activity's onClick. The row views are kept in fields so
 * unbind can detach their listeners; unbind also nulls the activity's view fields and can succeed
 * only once.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VocationalEducationMainActivity_ViewBinding implements Unbinder {
    private VocationalEducationMainActivity target;

    /**
     * Clickable tab rows, held so that unbind can remove their listeners.
     */
    private View view7f090651;
    private View view7f0906a0;
    private View view7f0906aa;
    private View view7f09066e;

    public VocationalEducationMainActivity_ViewBinding(VocationalEducationMainActivity target) {
        // The window's decor view is the search root, so the content view must already be set, as
        // onCreate does before it binds.
        this(target, target.getWindow().getDecorView());
    }

    public VocationalEducationMainActivity_ViewBinding(final VocationalEducationMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout missing any of these ids stops binding.
        target.mImgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'mImgHome'", ImageView.class);
        target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'mTvHome'", TextView.class);
        target.mImgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'mImgShop'", ImageView.class);
        target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'mTvShop'", TextView.class);
        target.mImgStudy = Utils.findRequiredViewAsType(source, R.id.imgStudy, "field 'mImgStudy'", ImageView.class);
        target.mImgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'mImgMine'", ImageView.class);
        target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'mTvMine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlHome, "method 'onClick'");
        view7f090651 = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap produces a single onClick call and a single tab switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlShop, "method 'onClick'");
        view7f0906a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlStudy, "method 'onClick'");
        view7f0906aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMine, "method 'onClick'");
        view7f09066e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VocationalEducationMainActivity target = this.target;
        // Setting target to null marks the binding as cleared, so a second unbind throws instead
        // of acting on released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgHome = null;
        target.mTvHome = null;
        target.mImgShop = null;
        target.mTvShop = null;
        target.mImgStudy = null;
        target.mImgMine = null;
        target.mTvMine = null;

        // Each listener is removed before its reference is dropped, so the row views no longer
        // hold the activity through the anonymous listeners.
        view7f090651.setOnClickListener(null);
        view7f090651 = null;
        view7f0906a0.setOnClickListener(null);
        view7f0906a0 = null;
        view7f0906aa.setOnClickListener(null);
        view7f0906aa = null;
        view7f09066e.setOnClickListener(null);
        view7f09066e = null;
    }
}
