/*
 * Wires SubmitAskActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also routes the clicks of five views to the activity's
 * single onClick(View), which tells them apart by id. The click views are kept in this object's
 * own fields so that unbind can detach their listeners. unbind may run at most once, and
 * afterwards the activity's view fields are null.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SubmitAskActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; unbind sets it to null, which also marks the bindings
     * as cleared.
     */
    private SubmitAskActivity target;

    /**
     * Views with click listeners, kept only so unbind can remove those listeners; imgBack and
     * tvSubmit have no activity field, so these are their only references.
     */
    private View imgRightView;
    private View tvLastView;
    private View tvNextView;
    private View imgBackView;
    private View tvSubmitView;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole window and
     * the activity's content view must already be set.
     */
    public SubmitAskActivity_ViewBinding(SubmitAskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubmitAskActivity_ViewBinding(final SubmitAskActivity target, View source) {
        this.target = target;

        // A required lookup fails with an error naming the field in its description string if the
        // id is absent or the view has another type, so the layout and the fields must stay in
        // step.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        View view;
        // imgRight is stored under mImgSearch; the description names both the field and onClick so
        // a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgSearch' and method 'onClick'");
        target.mImgSearch = Utils.castView(view, R.id.imgRight, "field 'mImgSearch'", ImageView.class);
        imgRightView = view;
        // DebouncingOnClickListener drops a click that arrives while another debounced click is
        // still being handled, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
        target.mTvEditNum = Utils.findRequiredViewAsType(source, R.id.tvEditNum, "field 'mTvEditNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvLast, "field 'mTvlast' and method 'onClick'");
        target.mTvlast = Utils.castView(view, R.id.tvLast, "field 'mTvlast'", TextView.class);
        tvLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLLEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'mLLEdit'", LinearLayout.class);
        target.mTvRele = Utils.findRequiredViewAsType(source, R.id.tvRele, "field 'mTvRele'", TextView.class);
        target.mViewL = Utils.findRequiredView(source, R.id.viewL, "field 'mViewL'");
        target.mLlRele = Utils.findRequiredViewAsType(source, R.id.llRele, "field 'mLlRele'", LinearLayout.class);
        target.mViewRele = Utils.findRequiredView(source, R.id.viewRele, "field 'mViewRele'");
        target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
        // imgBack and tvSubmit only need click handling, so they are found but not cast or stored
        // in the activity.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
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
        SubmitAskActivity target = this.target;
        // A null target means unbind already ran; failing here stops a second call from reaching
        // the nulled fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mImgSearch = null;
        target.mViewTitleLine = null;
        target.mRecyclerView = null;
        target.mNsContent = null;
        target.mEtContent = null;
        target.mTvEditNum = null;
        target.mTvlast = null;
        target.mTvNext = null;
        target.mLLEdit = null;
        target.mTvRele = null;
        target.mViewL = null;
        target.mLlRele = null;
        target.mViewRele = null;
        target.mRlImage = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // reference the activity.
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        tvLastView.setOnClickListener(null);
        tvLastView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
