/*
 * Binds SGPointExerciseActivity's ViewPager to its field and attaches debounced click listeners to
 * the back image and the right-hand text. Both listeners forward to the activity's single onClick.
 * unbind clears the field and both listeners exactly once.
 */
package com.zaldatra.wskj.studygarden.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SGPointExerciseActivity_ViewBinding implements Unbinder {
  private SGPointExerciseActivity target;

  private View imgBackView;

  private View tvRightView;

  public SGPointExerciseActivity_ViewBinding(SGPointExerciseActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SGPointExerciseActivity_ViewBinding(final SGPointExerciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound for tvRight, so the view is still required to exist even though no
    // activity field holds it.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SGPointExerciseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    // The listeners are detached through the private references because the activity keeps no
    // fields for these two views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
