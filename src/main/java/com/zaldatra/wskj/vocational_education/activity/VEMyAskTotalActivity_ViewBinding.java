/*
 * Binds VEMyAskTotalActivity's title, ask-count text, a right-hand image and four rows (hot, book,
 * collect, mine). Taps on those five views and on the back image go to the activity's onClick.
 * Each clickable view is kept in this object so unbind can detach its listener after clearing the
 * seven activity fields. Binding fails fast with IllegalStateException if any required id is
 * absent or has the wrong type.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEMyAskTotalActivity_ViewBinding implements Unbinder {
  private VEMyAskTotalActivity target;

  private View imgBackView;
  private View imgRightView;
  private View llHotView;
  private View llBookView;
  private View llCollectView;
  private View llMineView;

  public VEMyAskTotalActivity_ViewBinding(VEMyAskTotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VEMyAskTotalActivity_ViewBinding(final VEMyAskTotalActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvAskNum = Utils.findRequiredViewAsType(source, R.id.tvAskNum, "field 'mTvAskNum'", TextView.class);
    // The id imgRight is stored in the field mImgSearch. The description string carries the field
    // name, so a failed lookup reports mImgSearch, not imgRight.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgSearch' and method 'onClick'");
    target.mImgSearch = Utils.castView(view, R.id.imgRight, "field 'mImgSearch'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row is looked up once, and the same View goes to the field, the kept copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.llHot, "field 'mLlHot' and method 'onClick'");
    target.mLlHot = Utils.castView(view, R.id.llHot, "field 'mLlHot'", LinearLayout.class);
    llHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBook, "field 'mLlBook' and method 'onClick'");
    target.mLlBook = Utils.castView(view, R.id.llBook, "field 'mLlBook'", LinearLayout.class);
    llBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCollect, "field 'mLlCollect' and method 'onClick'");
    target.mLlCollect = Utils.castView(view, R.id.llCollect, "field 'mLlCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is spelled mLLMine, unlike mLlHot, mLlBook and mLlCollect, and the binding must
    // match the activity's declared name exactly.
    view = Utils.findRequiredView(source, R.id.llMine, "field 'mLLMine' and method 'onClick'");
    target.mLLMine = Utils.castView(view, R.id.llMine, "field 'mLLMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    // The library debounces all six listeners together, so a tap on one view right after a tap on
    // another in the same frame can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEMyAskTotalActivity target = this.target;
    // A null target marks a binding already cleared, and unbinding again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAskNum = null;
    target.mImgSearch = null;
    target.mLlHot = null;
    target.mLlBook = null;
    target.mLlCollect = null;
    target.mLLMine = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    llBookView.setOnClickListener(null);
    llBookView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
