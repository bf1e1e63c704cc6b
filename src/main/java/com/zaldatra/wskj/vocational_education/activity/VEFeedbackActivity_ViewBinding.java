/*
 * Binds the feedback form's views into a VEFeedbackActivity: the title, the right title-bar
 * button, question and contact inputs, and a count label. Taps on the right button and the back
 * image go to the activity's onClick. The constructor stores the found views in the activity and
 * keeps both clicked views here. Later, unbind nulls the fields and detaches both listeners, and
 * it throws if called twice.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEFeedbackActivity_ViewBinding implements Unbinder {
    private VEFeedbackActivity target;

    private View tvRightBtnListenerView;
    private View imgBackListenerView;

    public VEFeedbackActivity_ViewBinding(VEFeedbackActivity target) {
        // Searches the decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VEFeedbackActivity_ViewBinding(final VEFeedbackActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        View view;
        // The right button is both a field and a click source, so the found view is cast once for
        // mTvRightBtn and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvRightBtn, "field 'mTvRightBtn' and method 'onClick'");
        target.mTvRightBtn = Utils.castView(view, R.id.tvRightBtn, "field 'mTvRightBtn'", TextView.class);
        tvRightBtnListenerView = view;
        // This listener and the back listener share one onClick, which must branch on clickedView;
        // debouncing ignores a repeat tap that comes before re-enabling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The question, contact and count views are field-only; no listener is attached to the
        // inputs here.
        target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'mEtQuestion'", EditText.class);
        target.mEtContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'mEtContact'", EditText.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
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
        VEFeedbackActivity target = this.target;
        // Fails on a second call, since the first one cleared target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTvTitle = null;
        target.mViewTitleLine = null;
        target.mTvRightBtn = null;
        target.mEtQuestion = null;
        target.mEtContact = null;
        target.mTvNum = null;

        // Detaching the listeners removes their captured reference to the activity.
        tvRightBtnListenerView.setOnClickListener(null);
        tvRightBtnListenerView = null;
        imgBackListenerView.setOnClickListener(null);
        imgBackListenerView = null;


    }
}
