/*
 * Connects QuestionDisplayActivity's annotated fields and its click handler to views in its
 * layout, and undoes that in unbind. The constructor looks up each view by id and assigns it to
 * the matching activity field. It then attaches click listeners that all route to the activity's
 * single onClick. The three views that get listeners are kept in fields so that unbind can detach
 * them.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.recyclerviewpager.RecyclerViewPager;

public class QuestionDisplayActivity_ViewBinding implements Unbinder {
    private QuestionDisplayActivity target;

    private View view2131297071;
    private View view2131298329;
    private View view2131298451;

    public QuestionDisplayActivity_ViewBinding(QuestionDisplayActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionDisplayActivity_ViewBinding(final QuestionDisplayActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, with the quoted field name in its message, when the id is
        // missing or the view has a different type; the field is never left null.
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
        target.mTvSheet = Utils.findRequiredViewAsType(source, R.id.tvSheet, "field 'mTvSheet'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewPager.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        target.mTvEmptyBtn = Utils.findRequiredViewAsType(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view2131297071 = view;
        // The debouncing listener ignores further clicks until the main thread loop comes round
        // again, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCalcu, "method 'onClick'");
        view2131298329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The empty-panel button is already held in mTvEmptyBtn, so that reference is reused
        // instead of being looked up again.
        view2131298451 = target.mTvEmptyBtn;
        view2131298451.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionDisplayActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubmit = null;
        target.mTvCollect = null;
        target.mTvSheet = null;
        target.mRecyclerView = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Removing the listeners means the views no longer hold references back to the activity.
        view2131297071.setOnClickListener(null);
        view2131297071 = null;
        view2131298329.setOnClickListener(null);
        view2131298329 = null;
        view2131298451.setOnClickListener(null);
        view2131298451 = null;
    }
}
