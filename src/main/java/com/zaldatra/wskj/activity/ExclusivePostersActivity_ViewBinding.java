/*
 * Wires ExclusivePostersActivity's poster screen: nine display views go into the activity's fields
 * and seven tap targets are routed to its one onClick method. Two of the tap targets, the select
 * image and the empty-state button, are also stored as fields; the other five are referenced only
 * by this binding. Every lookup is required, so a missing id fails at bind time, and unbind
 * reverses all of it exactly once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds ExclusivePostersActivity's views by id. Clicks on imgSelect, tvEmptyBtn, imgBack, tvGoods,
 * tvExplain, tvMake, tvFeedback go to target.onClick.
 */
public class ExclusivePostersActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check there relies on it.
   */
  private ExclusivePostersActivity target;

  private View viewImgSelect;

  private View viewTvEmptyBtn;

  private View viewImgBack;

  private View viewTvGoods;

  private View viewTvExplain;

  private View viewTvMake;

  private View viewTvFeedback;

  /**
   * Delegates with the decor view as root, which finds ids anywhere in the window once
   * setContentView has run.
   */
  public ExclusivePostersActivity_ViewBinding(ExclusivePostersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExclusivePostersActivity_ViewBinding(final ExclusivePostersActivity target, View source) {
    this.target = target;

    View view;
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Looked up as a plain View first because the same instance receives a listener and is then
    // cast into mImgSelect.
    view = Utils.findRequiredView(source, R.id.imgSelect, "field 'mImgSelect' and method 'onClick'");
    target.mImgSelect = Utils.castView(view, R.id.imgSelect, "field 'mImgSelect'", ImageView.class);
    viewImgSelect = view;
    // All seven tap targets share one handler, and their debouncing listeners share one debounce
    // state, so a second tap on any of them is ignored until the re-enable posted by the first tap
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    // mNsContent must be a NestedScrollView; the typed lookup checks the class as well as
    // presence.
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.nsContent, "field 'mNsContent'", NestedScrollView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    viewTvEmptyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // From here on, the tap targets are not assigned to activity fields; only the binding's own
    // view fields hold them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoods, "method 'onClick'");
    viewTvGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExplain, "method 'onClick'");
    viewTvExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMake, "method 'onClick'");
    viewTvMake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "method 'onClick'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExclusivePostersActivity target = this.target;
    // Guards against a second unbind: the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field assigned in the constructor, including the two tap targets that were also
    // stored in the activity.
    target.mImgEmpty = null;
    target.mTvTitle = null;
    target.mImgSelect = null;
    target.mTvMoney = null;
    target.mNsContent = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mLLEmpty = null;
    target.mRecyclerView = null;

    // Each of the seven listeners is removed so that no view keeps the activity alive through a
    // listener's captured target.
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvGoods.setOnClickListener(null);
    viewTvGoods = null;
    viewTvExplain.setOnClickListener(null);
    viewTvExplain = null;
    viewTvMake.setOnClickListener(null);
    viewTvMake = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
  }
}
