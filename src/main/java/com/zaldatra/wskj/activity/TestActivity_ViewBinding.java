/*
 * Binds TestActivity's two text views, a TimerButton and a ScrollTextView. Taps on the TimerButton
 * and on two buttons without fields go to the activity's onClick. Four fields are set and later
 * nulled, and three listeners are attached and later removed through references this class keeps.
 * Any missing id or wrong type throws during construction.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.ScrollTextView;
import com.zaldatra.wskj.view.TimerButton;

/**
 * Binds TestActivity's views by id. Clicks on timerButton, btnC, btnTest go to target.onClick.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View viewTimerButton;

  private View viewBtnC;

  private View viewBtnTest;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAd = Utils.findRequiredViewAsType(source, R.id.tvAd, "field 'mTvAd'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timerButton, "field 'mTimerButton' and method 'onClick'");
    // castView checks that the found view is the app's TimerButton. The listener set below
    // replaces any click listener already on that view.
    target.mTimerButton = Utils.castView(view, R.id.timerButton, "field 'mTimerButton'", TimerButton.class);
    viewTimerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'mScrollTextView'", ScrollTextView.class);
    // btnC and btnTest only take clicks and nothing in the activity points at them, so viewBtnC
    // and viewBtnTest are their only handles for unbind.
    view = Utils.findRequiredView(source, R.id.btnC, "method 'onClick'");
    viewBtnC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTest, "method 'onClick'");
    viewBtnTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAd = null;
    target.mTvAddress = null;
    target.mTimerButton = null;
    target.mScrollTextView = null;

    // Setting a null listener drops the anonymous listener, and with it the captured activity.
    viewTimerButton.setOnClickListener(null);
    viewTimerButton = null;
    viewBtnC.setOnClickListener(null);
    viewBtnC = null;
    viewBtnTest.setOnClickListener(null);
    viewBtnTest = null;
  }
}
