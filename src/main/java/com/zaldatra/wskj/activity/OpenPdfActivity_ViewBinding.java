/*
 * Binds OpenPdfActivity's views for ButterKnife. The constructor looks up each id in a source
 * view, casts it into the matching activity field, and attaches debounced click listeners to the
 * right image, the empty-state button and the back image, each forwarding to target.onClick.
 * unbind reverses this by nulling the fields and detaching the listeners, and it may run only once
 * per binding.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;

public class OpenPdfActivity_ViewBinding implements Unbinder {
    private OpenPdfActivity target;

    private View imgRightClick;
    private View tvEmptyBtnClick;
    private View imgBackClick;

    /**
     * Uses the window's decor view as the source, so ids anywhere in the activity's content are
     * found.
     */
    public OpenPdfActivity_ViewBinding(OpenPdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenPdfActivity_ViewBinding(final OpenPdfActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw an IllegalStateException naming the field when an id is
        // missing or has another view type, so a layout mismatch fails at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
        target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
        imgRightClick = view;
        // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'mRlLoading'", RelativeLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
        target.mRlPdf = Utils.findRequiredViewAsType(source, R.id.rlPdf, "field 'mRlPdf'", RelativeLayout.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        tvEmptyBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image is bound only for its click; no field keeps it.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpenPdfActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mImgRight = null;
        target.mRlLoading = null;
        target.mLoadingView = null;
        target.mRlPdf = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Detaching the listeners stops views that are still held from keeping the activity
        // reachable through these anonymous listeners.
        imgRightClick.setOnClickListener(null);
        imgRightClick = null;
        tvEmptyBtnClick.setOnClickListener(null);
        tvEmptyBtnClick = null;
        imgBackClick.setOnClickListener(null);
        imgBackClick = null;
    }
}
