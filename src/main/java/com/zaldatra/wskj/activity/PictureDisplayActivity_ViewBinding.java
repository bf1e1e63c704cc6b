/*
 * Wires the views of PictureDisplayActivity's layout into its fields and sends taps on the
 * right-hand image and the back image to the activity's single onClick, which has to tell them
 * apart by the view it receives. The two-argument constructor does every lookup under one root
 * view and throws on the first missing or wrongly typed view. unbind undoes the binding and may
 * run only once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.zaldatra.wskj.R;

/**
 * Binds PictureDisplayActivity's views by id. Clicks on imgRight, imgBack go to target.onClick.
 */
public class PictureDisplayActivity_ViewBinding implements Unbinder {
  private PictureDisplayActivity target;

  private View viewImgRight;

  /**
   * The back image has no field in the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewImgBack;

  public PictureDisplayActivity_ViewBinding(PictureDisplayActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PictureDisplayActivity_ViewBinding(final PictureDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgRight = null;
    target.mPhotoView = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
