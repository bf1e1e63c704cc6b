/*
 * Binds the activity's annotated view fields and click handler: the constructor looks up each view
 * by id in the given root, assigns it to the activity's package-private fields and routes seven
 * clickable views to ProjectionActivity.onClick through debouncing listeners. unbind reverses this
 * by nulling the fields, detaching the listeners and dropping its own references, and can run only
 * once.
 */
package com.zaldatra.wskj.function.projection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class ProjectionActivity_ViewBinding implements Unbinder {
    private ProjectionActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners later.
     */
    private View imgPlayView;
    private View imgCloseView;
    private View imgAddVolumeView;
    private View imgReduceVolumeView;
    private View imgFastForwardView;
    private View imgFallbackView;
    private View rlChangeView;

    public ProjectionActivity_ViewBinding(ProjectionActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set;
        // ProjectionActivity calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ProjectionActivity_ViewBinding(final ProjectionActivity target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'mTvCurrent'", TextView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'mTvDuration'", TextView.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRlContent'", RelativeLayout.class);
        View view;
        // imgPlay is both a field and a click target, so it is found once, cast for the field,
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.imgPlay, "field 'mImgPlay' and method 'onClick'");
        target.mImgPlay = Utils.castView(view, R.id.imgPlay, "field 'mImgPlay'", ImageView.class);
        imgPlayView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAddVolume, "method 'onClick'");
        imgAddVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgReduceVolume, "method 'onClick'");
        imgReduceVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgFastForward, "method 'onClick'");
        imgFastForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgFallback, "method 'onClick'");
        imgFallbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlChange, "method 'onClick'");
        rlChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectionActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvName = null;
        target.mTvCurrent = null;
        target.mSeekBar = null;
        target.mTvDuration = null;
        target.mRlContent = null;
        target.mImgPlay = null;
        target.mTvTip = null;

        // The listeners capture the activity, so detaching them releases those references along
        // with the view fields.
        imgPlayView.setOnClickListener(null);
        imgPlayView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgAddVolumeView.setOnClickListener(null);
        imgAddVolumeView = null;
        imgReduceVolumeView.setOnClickListener(null);
        imgReduceVolumeView = null;
        imgFastForwardView.setOnClickListener(null);
        imgFastForwardView = null;
        imgFallbackView.setOnClickListener(null);
        imgFallbackView = null;
        rlChangeView.setOnClickListener(null);
        rlChangeView = null;
    }
}
