/*
 * Finds each required view in a root view, assigns it to the matching activity field, and sends
 * clicks on the empty-state button, back icon and search icon to the activity's onClick through
 * debouncing listeners. The single-argument constructor uses the window's decor view, so it must
 * run after the content view is set. unbind clears every field and listener, and a second call
 * throws.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class CCSearchNoTitleActivity_ViewBinding implements Unbinder {
    private CCSearchNoTitleActivity target;

    /**
     * The three clicked views are kept so that unbind can detach their listeners.
     */
    private View view7f090893;
    private View view7f09032f;
    private View view7f0903a7;

    public CCSearchNoTitleActivity_ViewBinding(CCSearchNoTitleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CCSearchNoTitleActivity_ViewBinding(final CCSearchNoTitleActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails straight away when a view is missing or has the wrong type, so a
        // subclass layout from getLayoutId must contain all of these ids.
        target.mLlBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'mLlBg'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        // tvEmptyBtn is looked up once and serves as both the field and a click source.
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        view7f090893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view7f09032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
        view7f0903a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CCSearchNoTitleActivity target = this.target;
        // A null target means bindings were already cleared, so repeat calls fail rather than pass
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBg = null;
        target.mEtSearch = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Clearing the listeners drops their references to the activity held by the views.
        view7f090893.setOnClickListener(null);
        view7f090893 = null;
        view7f09032f.setOnClickListener(null);
        view7f09032f = null;
        view7f0903a7.setOnClickListener(null);
        view7f0903a7 = null;
    }
}
