/*
 * Binds the daily task screen's views into fields of a VEDailyTaskActivity: the title, the time
 * row, the date and sign labels, the list, and the empty-state block. Taps on the time row, the
 * empty-state button and the back image all go to the activity's onClick. The constructor stores
 * every found view in the activity and keeps the three clicked views here. Later, unbind nulls the
 * activity fields and detaches those three listeners, and it throws if called again.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEDailyTaskActivity_ViewBinding implements Unbinder {
    private VEDailyTaskActivity target;

    /**
     * These three fields exist only so unbind can detach listeners; views that are only bound as
     * activity fields need no reference here.
     */
    private View rlTimeListenerView;
    private View tvEmptyBtnListenerView;
    private View imgBackListenerView;

    public VEDailyTaskActivity_ViewBinding(VEDailyTaskActivity target) {
        // Uses the window's decor view as the search root, so this must run after the content view
        // is set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public VEDailyTaskActivity_ViewBinding(final VEDailyTaskActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws IllegalStateException, and the quoted
        // text names the field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        View view;
        // The time row is cast to RelativeLayout for mRlTime and also made clickable; a layout
        // that gives rlTime another view class fails here.
        view = Utils.findRequiredView(source, R.id.rlTime, "field 'mRlTime' and method 'onClick'");
        target.mRlTime = Utils.castView(view, R.id.rlTime, "field 'mRlTime'", RelativeLayout.class);
        rlTimeListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The date, sign and list views are plain field bindings with no listener, so unbind only
        // nulls them.
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
        target.mLLSign = Utils.findRequiredViewAsType(source, R.id.llSign, "field 'mLLSign'", LinearLayout.class);
        target.mTvSignLabel = Utils.findRequiredViewAsType(source, R.id.tvSignLabel, "field 'mTvSignLabel'", TextView.class);
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'mTvSign'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        tvEmptyBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The back image is bound only as a click target, so the activity has no field for it and
        // only this binding holds the view.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackListenerView = view;
        // Every listener here calls the same onClick, so that method must branch on clickedView's
        // id; debouncing swallows a repeat tap that comes before the listener re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        
    }

    @Override
    public void unbind() {
        VEDailyTaskActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it
        // before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling these fields stops the activity from keeping the view tree alive after
        // unbinding, and any later use of them by the activity gets null.
        target.mTvTitle = null;
        target.mViewTitleLine = null;
        target.mRlTime = null;
        target.mTvDate = null;
        target.mLLSign = null;
        target.mTvSignLabel = null;
        target.mTvSign = null;
        target.mRecyclerView = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;

        // Clearing each listener drops the captured activity reference that the view would
        // otherwise keep.
        rlTimeListenerView.setOnClickListener(null);
        rlTimeListenerView = null;
        tvEmptyBtnListenerView.setOnClickListener(null);
        tvEmptyBtnListenerView = null;
        imgBackListenerView.setOnClickListener(null);
        imgBackListenerView = null;


    }
}
