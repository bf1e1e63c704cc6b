/*
 * Connects EditNotesActivity's annotated fields and click handler to its views: the constructor
 * looks up six required views by id, casts them into the activity's fields and attaches click
 * listeners to back and submit that forward to onClick. unbind reverses this by clearing the
 * fields and listeners.
 */
package com.zaldatra.wskj.textual.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class EditNotesActivity_ViewBinding implements Unbinder {
    private EditNotesActivity target;

    private View imgBackView;
    private View tvSubmitView;

    @UiThread
    public EditNotesActivity_ViewBinding(EditNotesActivity target) {
        // Searches from the window's decor view, so it works only after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNotesActivity_ViewBinding(final EditNotesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or of another type, naming the field in the
        // message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'mEtTitle'", EditText.class);
        target.mEtEdit = Utils.findRequiredViewAsType(source, R.id.etEdit, "field 'mEtEdit'", EditText.class);
        target.mTvRed = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'mTvRed'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
        target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        // The debouncing listener ignores a second tap arriving in the same frame, so a quick
        // double tap on submit does not open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditNotesActivity target = this.target;
        // target doubles as the bound flag; a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtTitle = null;
        target.mEtEdit = null;
        target.mTvRed = null;
        target.mTvNum = null;
        target.mRlImage = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
