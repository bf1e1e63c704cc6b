/*
 * Binds the personal info screen: six display views go into fields of a BQPersonalInfoActivity,
 * and four rows plus the back button send clicks to its onClick. None of the clickable views is
 * also a field, so the private View fields here are their only references. unbind uses those
 * fields to remove the listeners before dropping them.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BQPersonalInfoActivity_ViewBinding implements Unbinder {
  private BQPersonalInfoActivity target;

  private View imgBackView;

  private View llHeadView;

  private View llNameView;

  private View llPhoneView;

  private View llSexView;

  public BQPersonalInfoActivity_ViewBinding(BQPersonalInfoActivity target) {
    // Uses the decor view as the root, so calling this before the layout is set makes the first
    // required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public BQPersonalInfoActivity_ViewBinding(final BQPersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Checked only for presence and kept as a plain View.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'mImgHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llHead, llName, llPhone and llSex are bound the same way as imgBack. Each is found by id,
    // saved for unbind, and debounced, so a repeat click that arrives before the listener
    // re-enables is dropped.
    view = Utils.findRequiredView(source, R.id.llHead, "method 'onClick'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llName, "method 'onClick'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhone, "method 'onClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BQPersonalInfoActivity target = this.target;
    // Throws on a second call. Because target is nulled first, the check holds for every later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mImgHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvSex = null;

    // Each listener is removed before its reference is cleared, because reversing the order would
    // need the View after it was nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
  }
}
