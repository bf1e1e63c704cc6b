/*
 * Connects EditTalkActivity's bound fields and click handler to views under a source view, and
 * undoes this in unbind. The back image and the publish button both call target.onClick, which
 * switches on the view id. Debouncing listeners drop a repeat tap that comes before the previous
 * click has finished.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class EditTalkActivity_ViewBinding implements Unbinder {
    private EditTalkActivity target;

    private View viewImgBack;
    private View viewTvRightBtn;

    public EditTalkActivity_ViewBinding(EditTalkActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public EditTalkActivity_ViewBinding(final EditTalkActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // The publish button is both a field and a click source, so it is looked up once and used
        // for both.
        view = Utils.findRequiredView(source, R.id.tvRightBtn, "field 'mTvRightBtn' and method 'onClick'");
        target.mTvRightBtn = Utils.castView(view, R.id.tvRightBtn, "field 'mTvRightBtn'", TextView.class);
        viewTvRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtTalk = Utils.findRequiredViewAsType(source, R.id.etTalk, "field 'mEtTalk'", EditText.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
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
        EditTalkActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRightBtn = null;
        target.mEtTalk = null;
        target.mTvNum = null;

        // Removing the listeners stops the views from holding the activity through them.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvRightBtn.setOnClickListener(null);
        viewTvRightBtn = null;
    }
}
