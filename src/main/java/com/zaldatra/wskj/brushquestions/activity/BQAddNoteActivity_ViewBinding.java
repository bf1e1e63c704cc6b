/*
 * Wires BQAddNoteActivity's title text, tab strip, pager and title line into its fields. Taps on
 * the right button and the back icon both go to the activity's single onClick, which receives the
 * tapped view. The one-argument constructor searches the window's decor view, so the layout must
 * already be set, and unbind may run only once.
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
 * ButterKnife binding for BQAddNoteActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQAddNoteActivity_ViewBinding implements Unbinder {
  private BQAddNoteActivity target;

  /**
   * Kept so unbind can detach this view's listener after target.mTvRight has been nulled.
   */
  private View tvRightBtnView;

  /**
   * The back icon has no activity field, so unbind needs this reference to clear its listener.
   */
  private View imgBackView;

  public BQAddNoteActivity_ViewBinding(BQAddNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQAddNoteActivity_ViewBinding(final BQAddNoteActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Looked up once as a plain View. castView then checks that it is a TextView for the field,
    // while the untyped reference takes the listener.
    view = Utils.findRequiredView(source, R.id.tvRightBtn, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRightBtn, "field 'mTvRight'", TextView.class);
    tvRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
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
    // Nulling this.target right after this check makes a second unbind throw instead of running
    // twice.
    BQAddNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvRight = null;
    target.mViewTitleLine = null;

    // Each anonymous listener captures target, so detaching them stops these views from keeping
    // the activity reachable.
    tvRightBtnView.setOnClickListener(null);
    tvRightBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
