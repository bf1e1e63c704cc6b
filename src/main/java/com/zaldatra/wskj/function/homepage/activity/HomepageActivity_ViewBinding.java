/*
 * Wires HomepageActivity's views. Twelve fields are filled by id from a source view, and seven
 * click views all call the activity's single onClick: the five section layouts, the login image
 * and the identity image. Each click view is kept in a field only so that unbind can detach its
 * listener. unbind may run once; it clears every field and listener so none of them still points
 * at the activity.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class HomepageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind and is null afterwards, which is how a second unbind is
     * detected.
     */
    private HomepageActivity target;
    private View viewLlHomepage;
    private View viewLlCourse;
    private View viewLlBook;
    private View viewLlStudy;
    private View viewLlMine;
    private View viewImgLogin;
    private View viewImgChangeIden;

    public HomepageActivity_ViewBinding(HomepageActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HomepageActivity_ViewBinding(final HomepageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field description when an id is missing or
        // has another view type, so a layout change that drops or retypes one of these views fails
        // here.
        target.mImgHomepage = Utils.findRequiredViewAsType(source, R.id.imgHomepage, "field 'mImgHomepage'", ImageView.class);
        target.mTvHomepage = Utils.findRequiredViewAsType(source, R.id.tvHomepage, "field 'mTvHomepage'", TextView.class);
        target.mImgCourse = Utils.findRequiredViewAsType(source, R.id.imgCourse, "field 'mImgCourse'", ImageView.class);
        target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.tvCourse, "field 'mTvCourse'", TextView.class);
        target.mImgBook = Utils.findRequiredViewAsType(source, R.id.imgBook, "field 'mImgBook'", ImageView.class);
        target.mTvBook = Utils.findRequiredViewAsType(source, R.id.tvBook, "field 'mTvBook'", TextView.class);
        target.mImgStudy = Utils.findRequiredViewAsType(source, R.id.imgStudy, "field 'mImgStudy'", ImageView.class);
        target.mTvStudy = Utils.findRequiredViewAsType(source, R.id.tvStudy, "field 'mTvStudy'", TextView.class);
        target.mImgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'mImgMine'", ImageView.class);
        target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'mTvMine'", TextView.class);
        target.mLlRole = Utils.findRequiredViewAsType(source, R.id.llRole, "field 'mLlRole'", LinearLayout.class);
        target.mRlFull = Utils.findRequiredViewAsType(source, R.id.rlFull, "field 'mRlFull'", RelativeLayout.class);
        // Click-only views need no activity field; the view is stored here so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.llHomepage, "method 'onClick'");
        viewLlHomepage = view;
        // A debouncing listener ignores a tap that arrives before the previous click's reset is
        // posted, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCourse, "method 'onClick'");
        viewLlCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBook, "method 'onClick'");
        viewLlBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStudy, "method 'onClick'");
        viewLlStudy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMine, "method 'onClick'");
        viewLlMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgLogin, "method 'onClick'");
        viewImgLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All seven listeners call the same onClick, so that method must tell them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.imgChangeIden, "method 'onClick'");
        viewImgChangeIden = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomepageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared first, so any later call fails the check above; the local copy is
        // used to clear the fields.
        this.target = null;

        // Fields are cleared in the same order they were bound.
        target.mImgHomepage = null;
        target.mTvHomepage = null;
        target.mImgCourse = null;
        target.mTvCourse = null;
        target.mImgBook = null;
        target.mTvBook = null;
        target.mImgStudy = null;
        target.mTvStudy = null;
        target.mImgMine = null;
        target.mTvMine = null;
        target.mLlRole = null;
        target.mRlFull = null;

        // Each listener is removed before its view reference is dropped, so no view keeps the
        // activity reachable through a listener.
        viewLlHomepage.setOnClickListener(null);
        viewLlHomepage = null;
        viewLlCourse.setOnClickListener(null);
        viewLlCourse = null;
        viewLlBook.setOnClickListener(null);
        viewLlBook = null;
        viewLlStudy.setOnClickListener(null);
        viewLlStudy = null;
        viewLlMine.setOnClickListener(null);
        viewLlMine = null;
        viewImgLogin.setOnClickListener(null);
        viewImgLogin = null;
        viewImgChangeIden.setOnClickListener(null);
        viewImgChangeIden = null;
    }
}
