/*
 * Binds Test02Activity's picture image, a CustomSlidingTabLayout and a ViewPager, and sends taps
 * on the image to the activity's onClick. The constructor fills three fields. unbind nulls them,
 * detaches the single listener, and throws if called again.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.CustomSlidingTabLayout;

/**
 * Binds Test02Activity's views by id. Clicks on imgPic go to target.onClick.
 */
public class Test02Activity_ViewBinding implements Unbinder {
  private Test02Activity target;

  /**
   * This is the only reference unbind uses to remove the image's listener.
   */
  private View viewImgPic;

  public Test02Activity_ViewBinding(Test02Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Test02Activity_ViewBinding(final Test02Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgPic, "field 'mImgPic' and method 'onClick'");
    target.mImgPic = Utils.castView(view, R.id.imgPic, "field 'mImgPic'", ImageView.class);
    viewImgPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is customSlidingTabLayout while the field is mTabLayout. The description string names
    // the field because that is what appears in the exception when the lookup fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.customSlidingTabLayout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Test02Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPic = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    viewImgPic.setOnClickListener(null);
    viewImgPic = null;
  }
}
