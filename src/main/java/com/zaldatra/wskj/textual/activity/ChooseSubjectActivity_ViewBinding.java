/*
 * Binds ChooseSubjectActivity's annotated view fields and routes clicks on the empty-state button
 * and the back image to its onClick, then undoes all of that in unbind. The constructor looks up
 * each view under a root view and fails if a required id is missing. It keeps the two clickable
 * views so their listeners can be removed later. unbind clears the target's fields and listeners,
 * and it may be called only once.
 */
package com.zaldatra.wskj.textual.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.view.CategoryChooseView;

public class ChooseSubjectActivity_ViewBinding implements Unbinder {
  private ChooseSubjectActivity target;

  private View view2131298451;

  private View view2131297071;

  public ChooseSubjectActivity_ViewBinding(ChooseSubjectActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, which
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSubjectActivity_ViewBinding(final ChooseSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mChooseView = Utils.findRequiredViewAsType(source, R.id.chooseView, "field 'mChooseView'", CategoryChooseView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    // The empty-state button is looked up once and serves as both the mTvEmptyBtn field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    view2131298451 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSubjectActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mChooseView = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    view2131298451.setOnClickListener(null);
    view2131298451 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
