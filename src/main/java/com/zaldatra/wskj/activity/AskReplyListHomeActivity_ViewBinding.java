/*
 * Connects an AskReplyListHomeActivity to its layout. The constructor fills the title, title
 * divider line, right image, sliding tab layout and view pager fields by id. It sends clicks on
 * the right image and the back image to the activity's onClick through debounced listeners. unbind
 * undoes both and can be called only once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * Binds AskReplyListHomeActivity's views by id. Clicks on imgRight, imgBack go to target.onClick.
 */
public class AskReplyListHomeActivity_ViewBinding implements Unbinder {
  private AskReplyListHomeActivity target;

  private View viewImgRight;

  private View viewImgBack;

  public AskReplyListHomeActivity_ViewBinding(AskReplyListHomeActivity target) {
    // Looks up views under the window's decor view, which holds the content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AskReplyListHomeActivity_ViewBinding(final AskReplyListHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The divider is stored as a plain View, so only its presence is checked, not its class.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    // The listener captures the final target parameter, so the activity stays reachable from this
    // view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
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
    AskReplyListHomeActivity target = this.target;
    // Throws on a second call, because this.target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mImgRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
