/*
 * Binds ChooseSubjectActivity's title, divider, list and empty-state views to its fields. It
 * attaches debounced click listeners to the empty-state button and the back image, both routed to
 * the activity's onClick(View). The mViewTitleLine lookup keeps the plain View type, since no cast
 * is asked for. unbind() may run once: it clears the seven fields and then removes both listeners
 * through the binding's own two view references.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for ChooseSubjectActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class ChooseSubjectActivity_ViewBinding implements Unbinder {
  private ChooseSubjectActivity target;

  private View tvEmptyBtnView;

  private View imgBackView;

  public ChooseSubjectActivity_ViewBinding(ChooseSubjectActivity target) {
    // Decor-view root: call only after setContentView, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSubjectActivity_ViewBinding(final ChooseSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // tvEmptyBtn is fetched once and used twice: cast into mTvEmptyBtn and kept in tvEmptyBtnView
    // for the listener.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookup order has no effect on the result, but a missing id stops the constructor part way
    // with earlier fields already set.
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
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
    ChooseSubjectActivity target = this.target;
    // Guards against a second unbind(); target is cleared before the fields so this guard trips on
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRecyclerView = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mLLEmpty = null;

    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
