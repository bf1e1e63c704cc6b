/*
 * Connects an AskReplyActivity to its inflated layout. The constructor looks up the title text,
 * the view pager and the sliding tab layout by resource id and stores them in the activity's
 * fields. It also wires the back image to the activity's click method through a debouncing
 * listener. unbind reverses all of this and may run only once per binding.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * Binds AskReplyActivity's views by id. Clicks on imgBack go to target.click.
 */
public class AskReplyActivity_ViewBinding implements Unbinder {
  private AskReplyActivity target;

  private View viewImgBack;

  public AskReplyActivity_ViewBinding(AskReplyActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise every required lookup throws because its view is not found.
    this(target, target.getWindow().getDecorView());
  }

  public AskReplyActivity_ViewBinding(final AskReplyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'click'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
