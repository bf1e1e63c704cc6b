/*
 * Connects the activity's eight tab icon and label views to its fields, and sends clicks on the
 * four tab containers to its onClick method. The views are looked up under source, which the
 * one-argument constructor takes from the window's decor view. unbind undoes both steps and clears
 * the container references, so the views no longer hold listeners that point back to the activity.
 */
package com.zaldatra.wskj.function.revisiontwo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class HomepageRevisionTwoActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind throws.
   */
  private HomepageRevisionTwoActivity target;

  private View llHomepageView;

  private View llActionView;

  private View llStudyView;

  private View llMineView;

  @UiThread
  public HomepageRevisionTwoActivity_ViewBinding(HomepageRevisionTwoActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public HomepageRevisionTwoActivity_ViewBinding(final HomepageRevisionTwoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the quoted field name
    // appears in that error message.
    target.mImgHomepage = Utils.findRequiredViewAsType(source,R.id.imgHomepage, "field 'mImgHomepage'", ImageView.class);
    target.mTvHomepage = Utils.findRequiredViewAsType(source,R.id.tvHomepage, "field 'mTvHomepage'", TextView.class);
    target.mImgAction = Utils.findRequiredViewAsType(source,R.id.imgAction, "field 'mImgAction'", ImageView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source,R.id.tvAction, "field 'mTvAction'", TextView.class);
    target.mImgStudy = Utils.findRequiredViewAsType(source,R.id.imgStudy, "field 'mImgStudy'", ImageView.class);
    target.mTvStudy = Utils.findRequiredViewAsType(source,R.id.tvStudy, "field 'mTvStudy'", TextView.class);
    target.mImgMine = Utils.findRequiredViewAsType(source,R.id.imgMine, "field 'mImgMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source,R.id.tvMine, "field 'mTvMine'", TextView.class);

    View view = Utils.findRequiredView(source,R.id.llHomepage, "method 'onClick'");
    // The container is kept so that unbind can remove its listener.
    llHomepageView = view;
    // The debouncing listener from ButterKnife drops further clicks until the first one has been
    // handled on the main thread, so a fast double tap across tabs triggers only one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.llAction, "method 'onClick'");
    llActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.llStudy, "method 'onClick'");
    llStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source,R.id.llMine, "method 'onClick'");
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local variable and the field is cleared first, which marks the
    // binding as spent before the views are released.
    HomepageRevisionTwoActivity target = this.target;
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImgHomepage = null;
    target.mTvHomepage = null;
    target.mImgAction = null;
    target.mTvAction = null;
    target.mImgStudy = null;
    target.mTvStudy = null;
    target.mImgMine = null;
    target.mTvMine = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    llHomepageView.setOnClickListener(null);
    llHomepageView = null;
    llActionView.setOnClickListener(null);
    llActionView = null;
    llStudyView.setOnClickListener(null);
    llStudyView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
