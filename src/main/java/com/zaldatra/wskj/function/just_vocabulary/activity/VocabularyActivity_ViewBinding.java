/*
 * Binds VocabularyActivity's view fields to its layout and routes clicks on the back, advert and
 * close images to its onClick. Both constructors look up the views in the activity's window or a
 * given root view, and unbind clears these fields and click listeners again.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VocabularyActivity_ViewBinding implements Unbinder {
  private VocabularyActivity target;

  /**
   * View references are kept only so unbind can remove their click listeners.
   */
  private View imgAdvert;

  private View imgBack;

  private View imgClose;

  public VocabularyActivity_ViewBinding(VocabularyActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VocabularyActivity_ViewBinding(final VocabularyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException naming the field when an id is missing from
    // the layout.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRLBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRLBottom'", RelativeLayout.class);
    target.mClAdv = Utils.findRequiredViewAsType(source, R.id.clAdv, "field 'mClAdv'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imgAdvert, "field 'mImgAdvert' and method 'onClick'");
    target.mImgAdvert = Utils.castView(view, R.id.imgAdvert, "field 'mImgAdvert'", ImageView.class);
    imgAdvert = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      imgBack = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
      imgBack.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });

    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClick'");
    imgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VocabularyActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewPager = null;
    target.mRLBottom = null;
    target.mClAdv = null;
    target.mImgAdvert = null;

    // Removing the listeners means stray clicks after unbind no longer reach the activity.
    imgAdvert.setOnClickListener(null);
    imgAdvert = null;
      imgBack.setOnClickListener(null);
      imgBack = null;
    imgClose.setOnClickListener(null);
    imgClose = null;
  }
}
