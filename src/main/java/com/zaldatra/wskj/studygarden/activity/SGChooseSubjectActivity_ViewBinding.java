/*
 * Binds SGChooseSubjectActivity's title, list and empty-state views to its fields by resource id.
 * Only the empty-state button and the back image get click listeners, and both forward to the
 * activity's shared onClick. unbind nulls every bound field and removes both listeners. It may run
 * only once per binding.
 */
package com.zaldatra.wskj.studygarden.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class SGChooseSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this to reject a second call.
   */
  private SGChooseSubjectActivity target;

  /**
   * Private copies of the clickable views, so their listeners can still be removed after the
   * target's fields are cleared.
   */
  private View tvEmptyBtnView;

  private View imgBackView;

  public SGChooseSubjectActivity_ViewBinding(SGChooseSubjectActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public SGChooseSubjectActivity_ViewBinding(final SGChooseSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Looked up as a plain View with no cast, so any widget type under this id is accepted.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    // Both listeners forward to one onClick on the activity, which has to branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SGChooseSubjectActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mRecyclerView = null;
    target.mRlEmpty = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Detaching the listeners releases the activity they capture.
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
