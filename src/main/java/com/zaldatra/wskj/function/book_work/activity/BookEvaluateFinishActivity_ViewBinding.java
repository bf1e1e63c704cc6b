/*
 * Connects BookEvaluateFinishActivity's annotated fields and its click handler to views under a
 * given root. The constructor looks up each required id under source, casts it, stores it in the
 * target's fields, and hooks tvToStudy and imgBack to target.onClick through
 * DebouncingOnClickListener. The one-argument form uses the activity's decor view as the root. The
 * two clickable views are kept in fields so that unbind can detach their listeners; unbind clears
 * everything and may run only once.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BookEvaluateFinishActivity_ViewBinding implements Unbinder {
    private BookEvaluateFinishActivity target;

    private View view2131298871;
    private View view2131297071;

    /**
     * For an activity the whole window's view tree is searched.
     */
    public BookEvaluateFinishActivity_ViewBinding(BookEvaluateFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookEvaluateFinishActivity_ViewBinding(final BookEvaluateFinishActivity target, View source) {
        this.target = target;

        View view;
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTvLabel'", TextView.class);
        target.mLLEvaInfo = Utils.findRequiredViewAsType(source, R.id.llEvaInfo, "field 'mLLEvaInfo'", LinearLayout.class);
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
        target.mTvScoreLabel = Utils.findRequiredViewAsType(source, R.id.tvScoreLabel, "field 'mTvScoreLabel'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
        // tvToStudy is both a bound field and a click source, so it is first found untyped, then
        // cast, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tvToStudy, "field 'mTvToStudy' and method 'onClick'");
        target.mTvToStudy = Utils.castView(view, R.id.tvToStudy, "field 'mTvToStudy'", TextView.class);
        view2131298871 = view;
        // The debouncing listener drops repeated taps that arrive in quick succession before
        // forwarding to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // imgBack is only a click source and has no field in the target.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view2131297071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookEvaluateFinishActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLabel = null;
        target.mLLEvaInfo = null;
        target.mImgIcon = null;
        target.mTvName = null;
        target.mTvNum = null;
        target.mTvScoreLabel = null;
        target.mTvScore = null;
        target.mTvToStudy = null;

        // Detaching the listeners stops the views from holding the inner classes that reference
        // the target.
        view2131298871.setOnClickListener(null);
        view2131298871 = null;
        view2131297071.setOnClickListener(null);
        view2131297071 = null;
    }
}
