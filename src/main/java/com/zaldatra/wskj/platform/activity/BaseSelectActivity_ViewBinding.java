/*
 * ButterKnife binder that finds the activity's views, assigns them to its fields and routes clicks
 * on three views to the activity's onClick through debouncing listeners. It keeps its own
 * references to those clicked views, so unbind can detach their listeners and null every bound
 * field; a second unbind throws. mFlowLayout is not touched here, since the activity creates it
 * itself.
 */
package com.zaldatra.wskj.platform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BaseSelectActivity_ViewBinding implements Unbinder {
    private BaseSelectActivity target;

    private View tvNextView;
    private View tvEmptyBtnView;
    private View imgBackView;

    @UiThread
    public BaseSelectActivity_ViewBinding(BaseSelectActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseSelectActivity_ViewBinding(final BaseSelectActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error message.
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRlContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks doesn't call
        // onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        tvEmptyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // imgBack has no field, only a click route, so only the view reference is kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSelectActivity target = this.target;
        // Clearing the target first makes unbind one-shot: any repeat call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlContent = null;
        target.mTvNext = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Listeners are detached as well as fields nulled, because each anonymous listener
        // captures the activity and would otherwise keep a reference to it.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvEmptyBtnView.setOnClickListener(null);
        tvEmptyBtnView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
