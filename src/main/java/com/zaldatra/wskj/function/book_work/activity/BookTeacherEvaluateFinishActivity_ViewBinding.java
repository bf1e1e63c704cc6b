/*
 * Connects BookTeacherEvaluateFinishActivity's nine view fields and its onClick handler to views
 * under a root. The constructor finds and casts each required id and stores the result in the
 * target. It also attaches DebouncingOnClickListener instances to imgBack and tvToStudentList that
 * forward to target.onClick. Those two views are kept in fields only so that unbind can remove
 * their listeners. unbind clears the target reference, nulls every view field and detaches both
 * listeners, and it throws if called a second time.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BookTeacherEvaluateFinishActivity_ViewBinding implements Unbinder {
    private BookTeacherEvaluateFinishActivity target;

    private View view2131297071;
    private View view2131298870;

    /**
     * For an activity the root is the decor view, so the whole window is searched.
     */
    public BookTeacherEvaluateFinishActivity_ViewBinding(BookTeacherEvaluateFinishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookTeacherEvaluateFinishActivity_ViewBinding(final BookTeacherEvaluateFinishActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing from source or is not
        // of the given class, so a layout change shows up at bind time.
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'mTvScore'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'mTvLevel'", TextView.class);
        target.mTvSelfScore = Utils.findRequiredViewAsType(source, R.id.tvSelfScore, "field 'mTvSelfScore'", TextView.class);
        target.mTvClassmateScore = Utils.findRequiredViewAsType(source, R.id.tvClassmateScore, "field 'mTvClassmateScore'", TextView.class);
        target.mTvClassmate = Utils.findRequiredViewAsType(source, R.id.tvClassmate, "field 'mTvClassmate'", TextView.class);
        target.mTvTeacherScore = Utils.findRequiredViewAsType(source, R.id.tvTeacherScore, "field 'mTvTeacherScore'", TextView.class);
        // Neither click view is stored in the target, so findRequiredView is used without a cast.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        view2131297071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToStudentList, "method 'onClick'");
        view2131298870 = view;
        // The debouncing listener drops rapid repeated taps before forwarding to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookTeacherEvaluateFinishActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgIcon = null;
        target.mTvName = null;
        target.mTvNum = null;
        target.mTvScore = null;
        target.mTvLevel = null;
        target.mTvSelfScore = null;
        target.mTvClassmateScore = null;
        target.mTvClassmate = null;
        target.mTvTeacherScore = null;

        // Removing the listeners stops the views from holding the inner classes that reference the
        // target.
        view2131297071.setOnClickListener(null);
        view2131297071 = null;
        view2131298870.setOnClickListener(null);
        view2131298870 = null;
    }
}
