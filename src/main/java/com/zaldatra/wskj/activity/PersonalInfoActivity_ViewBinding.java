/*
 * Connects PersonalInfoActivity to its layout. Six views fill the activity's fields. Five other
 * views, none of them fields, get debounced listeners that forward to the activity's onClick.
 * unbind, valid once, nulls the six fields and then detaches the five listeners.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds PersonalInfoActivity's views by id. Clicks on imgBack, llNicename, llSex, llChangePwd,
 * llHead go to target.onClick.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check in unbind relies on it.
   */
  private PersonalInfoActivity target;

  /**
   * The view* fields exist only so unbind can reach each clickable view and remove its listener.
   */
  private View viewImgBack;

  private View viewLlNicename;

  private View viewLlSex;

  private View viewLlChangePwd;

  private View viewLlHead;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Clicks are bound on the ll* views and imgBack, not on these display views.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mTvNicename = Utils.findRequiredViewAsType(source, R.id.tvNicename, "field 'mTvNicename'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // No cast is made for mViewTitleLine, so any View class in the layout satisfies it.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    // A missing imgBack throws with a message naming only onClick, since no field needs it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    // Debounced: a second tap while an earlier click is still pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNicename, "method 'onClick'");
    viewLlNicename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSex, "method 'onClick'");
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChangePwd, "method 'onClick'");
    viewLlChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHead, "method 'onClick'");
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Throws on a second call before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvNicename = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mTvTitle = null;
    target.mViewTitleLine = null;

    // Removing the listeners releases the views' references to the captured activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlNicename.setOnClickListener(null);
    viewLlNicename = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlChangePwd.setOnClickListener(null);
    viewLlChangePwd = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
  }
}
