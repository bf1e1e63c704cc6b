/*
 * Wires TeacherWXActivity to its layout. The constructor fills eight view fields and attaches
 * debounced click listeners to three views that all call the activity's onClick(View). Only
 * tvEmptyBtn is both a field and a click target; imgBack and tvAdd are kept only in this object so
 * unbind can clear their listeners. unbind nulls the fields and may run once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class TeacherWXActivity_ViewBinding implements Unbinder {
    private TeacherWXActivity target;

    private View tvEmptyBtnView;
    private View imgBackView;
    private View tvAddView;

    public TeacherWXActivity_ViewBinding(TeacherWXActivity target) {
        // Searches the whole window through the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherWXActivity_ViewBinding(final TeacherWXActivity target, View source) {
        this.target = target;

        // A lookup fails with an error naming the field when the id is missing or the view's type
        // differs, so the layout and the fields must match.
        target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvWXNum = Utils.findRequiredViewAsType(source, R.id.tvWXNum, "field 'mTvWXNum'", TextView.class);
        target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        tvEmptyBtnView = view;
        // Debounced so a rapid second tap is dropped rather than starting a second getData or
        // finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeacherWXActivity target = this.target;
        // A second unbind fails here instead of on the already-nulled listener fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewState = null;
        target.mTvTitle = null;
        target.mTvWXNum = null;
        target.mNsContent = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Detaching the listeners drops the views' references to the activity held through them.
        tvEmptyBtnView.setOnClickListener(null);
        tvEmptyBtnView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
