/*
 * Binds HotBookListActivity's title and two RecyclerViews to its fields and sends clicks on
 * imgBack to its onClick. The two lists are separate views, recyclerViewCover and
 * recyclerViewSingle, and the layout must contain both. unbind clears the three fields and the one
 * listener, and it throws if called twice.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class HotBookListActivity_ViewBinding implements Unbinder {
    private HotBookListActivity target;

    /**
     * The only clickable view, kept here so unbind can remove its listener, since the activity has
     * no field for it.
     */
    private View viewImgBack;

    public HotBookListActivity_ViewBinding(HotBookListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HotBookListActivity_ViewBinding(final HotBookListActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerViewCover = Utils.findRequiredViewAsType(source, R.id.recyclerViewCover, "field 'mRecyclerViewCover'", RecyclerView.class);
        target.mRecyclerViewSingle = Utils.findRequiredViewAsType(source, R.id.recyclerViewSingle, "field 'mRecyclerViewSingle'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        // The debounced listener forwards to target.onClick; the captured target stays reachable
        // from the view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HotBookListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerViewCover = null;
        target.mRecyclerViewSingle = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
