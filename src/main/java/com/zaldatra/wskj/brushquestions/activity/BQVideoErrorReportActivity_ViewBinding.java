/*
 * Binds BQVideoErrorReportActivity: five views under the root are stored in the activity's fields.
 * The back image, which has no field, gets a debounced listener that calls the activity's
 * onClick(View). unbind() reverses this once, clearing the fields and that one listener.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQVideoErrorReportActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQVideoErrorReportActivity_ViewBinding implements Unbinder {
  private BQVideoErrorReportActivity target;

  private View imgBackView;

  public BQVideoErrorReportActivity_ViewBinding(BQVideoErrorReportActivity target) {
    // Uses the decor view as root, so this constructor only works after the activity's content
    // view is in place; any missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  public BQVideoErrorReportActivity_ViewBinding(final BQVideoErrorReportActivity target, View source) {
    this.target = target;

    View view;
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'mRlImage'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.etQuestion, "field 'mEtQuestion'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
    // Click-only binding: imgBackView is the sole reference, needed later to detach the listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    // The debounced listener forwards the clicked view, so onClick(View) can tell which view
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQVideoErrorReportActivity target = this.target;
    // A second unbind() fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlImage = null;
    target.mTvTitle = null;
    target.mEtQuestion = null;
    target.mRecyclerView = null;
    target.mTvSubmit = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
