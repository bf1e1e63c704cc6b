/*
 * Binds HotCourseListActivity's title and its single RecyclerView to its fields and forwards
 * clicks on imgBack to its onClick. Every lookup is required, so a layout without tvTitle,
 * recyclerView or imgBack makes construction throw IllegalStateException naming the field or
 * method.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class HotCourseListActivity_ViewBinding implements Unbinder {
    private HotCourseListActivity target;

    private View viewImgBack;

    public HotCourseListActivity_ViewBinding(HotCourseListActivity target) {
        // Searches the whole window from its decor view, so call it after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public HotCourseListActivity_ViewBinding(final HotCourseListActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HotCourseListActivity target = this.target;
        // target is cleared first, so only the first unbind succeeds and a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
