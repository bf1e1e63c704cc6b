/*
 * Binds the course practice screen's views into fields of a VECoursePracticeActivity and sends
 * taps on the empty-state button and the back image to the activity's single onClick method. The
 * constructor finds each view by id inside a source view, casts it, and stores it in the activity.
 * It also keeps the two clicked views in its own fields. Later, unbind clears the activity's
 * fields and detaches both listeners, and it may run only once per binding.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldatra.wskj.R;

public class VECoursePracticeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which treats null here as proof that it
     * already ran.
     */
    private VECoursePracticeActivity target;

    private View tvEmptyBtnListenerView;
    private View imgBackListenerView;

    public VECoursePracticeActivity_ViewBinding(VECoursePracticeActivity target) {
        // Looks up ids in the whole window's decor view, so the activity's content view must
        // already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public VECoursePracticeActivity_ViewBinding(final VECoursePracticeActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
        // missing from source or the view has another type; fields assigned before the failure
        // stay set.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        View view;
        // The view is both a field and a click target, so it is found once, cast for the field,
        // and kept in this binding for unbind.
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        tvEmptyBtnListenerView = view;
        // Both listeners call the same onClick, which must tell the views apart by clickedView;
        // the debouncing listener drops a second tap that comes before it re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        
    }

    @Override
    public void unbind() {
        VECoursePracticeActivity target = this.target;
        // target is cleared before the field writes, so a second unbind reaches this guard and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTvTitle = null;
        target.mViewTitleLine = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Removing the listeners breaks the link from the views to the activity captured by the
        // anonymous listeners in the constructor.
        tvEmptyBtnListenerView.setOnClickListener(null);
        tvEmptyBtnListenerView = null;
        imgBackListenerView.setOnClickListener(null);
        imgBackListenerView = null;


    }
}
