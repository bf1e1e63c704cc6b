/*
 * Connects BaseProjectionActivity's annotated view fields and its click handler to views in the
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. On each of the seven clickable views it sets a debouncing listener that forwards to
 * target.onClick. Those views are also kept here so unbind can detach their listeners. unbind
 * clears every field and listener and may run only once.
 */
package com.zaldatra.wskj.projection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BaseProjectionActivity_ViewBinding implements Unbinder {
  private BaseProjectionActivity target;

  private View viewImgPlay;
  private View viewImgClose;
  private View viewImgAddVolume;
  private View viewImgReduceVolume;
  private View viewImgFastForward;
  private View viewImgFallback;
  private View viewRlChange;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched;
   * setContentView must already have run.
   */
  public BaseProjectionActivity_ViewBinding(BaseProjectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseProjectionActivity_ViewBinding(BaseProjectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'mTvCurrent'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'mTvDuration'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRlContent'", RelativeLayout.class);
    // imgPlay is both a field and a click target, so it is found once, then cast and assigned, and
    // its listener is added.
    view = Utils.findRequiredView(source, R.id.imgPlay, "field 'mImgPlay' and method 'onClick'");
    target.mImgPlay = Utils.castView(view, R.id.imgPlay, "field 'mImgPlay'", ImageView.class);
    viewImgPlay = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    // The close view has no field in the activity; it is held here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAddVolume, "method 'onClick'");
    viewImgAddVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgReduceVolume, "method 'onClick'");
    viewImgReduceVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFastForward, "method 'onClick'");
    viewImgFastForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFallback, "method 'onClick'");
    viewImgFallback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChange, "method 'onClick'");
    viewRlChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseProjectionActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvCurrent = null;
    target.mSeekBar = null;
    target.mTvDuration = null;
    target.mRlContent = null;
    target.mImgPlay = null;
    target.mTvTip = null;

    // Removing each listener stops the views from calling back into the activity.
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgAddVolume.setOnClickListener(null);
    viewImgAddVolume = null;
    viewImgReduceVolume.setOnClickListener(null);
    viewImgReduceVolume = null;
    viewImgFastForward.setOnClickListener(null);
    viewImgFastForward = null;
    viewImgFallback.setOnClickListener(null);
    viewImgFallback = null;
    viewRlChange.setOnClickListener(null);
    viewRlChange = null;
  }
}
