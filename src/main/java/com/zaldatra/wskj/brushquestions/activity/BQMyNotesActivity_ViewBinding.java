/*
 * Connects BQMyNotesActivity to its layout. Five activity fields are filled: a SlidingTabLayout, a
 * ViewPager, the title text, the right-hand text button and a title divider. tvRight and imgBack
 * route clicks to the activity's one onClick. unbind clears the fields, then removes those two
 * listeners through the references kept here.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQMyNotesActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQMyNotesActivity_ViewBinding implements Unbinder {
  private BQMyNotesActivity target;

  private View tvRightView;

  private View imgBackView;

  public BQMyNotesActivity_ViewBinding(BQMyNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQMyNotesActivity_ViewBinding(final BQMyNotesActivity target, View source) {
    this.target = target;

    View view;
    // Both the tab strip and the pager are required lookups, so a missing id or a wrong type
    // throws here during binding.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // tvRight is both a field and a click source, so the view is kept in tvRightView for later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewTitleLine is kept as a plain View, so no type cast is checked for it.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // imgBack only forwards clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQMyNotesActivity target = this.target;
    // Throws if unbind already ran, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mViewTitleLine = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
