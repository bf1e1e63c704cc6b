/*
 * Stores EditNicenameActivity's title, divider, right-hand text, delete icon and nickname input in
 * its fields. It forwards clicks on the right-hand text and the back image to the activity's
 * onClick through debouncing listeners. Construct it after the layout is set. unbind clears the
 * fields and listeners once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds EditNicenameActivity's views by id. Clicks on tvRight, imgBack go to target.onClick.
 */
public class EditNicenameActivity_ViewBinding implements Unbinder {
  private EditNicenameActivity target;

  /**
   * Held so unbind can detach the listener; the activity's mTvRight is the same view but is nulled
   * first.
   */
  private View viewTvRight;

  private View viewImgBack;

  public EditNicenameActivity_ViewBinding(EditNicenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditNicenameActivity_ViewBinding(final EditNicenameActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete icon is bound as a field only. No listener is attached here, so its clicks do not
    // reach onClick through this class.
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
    target.mEtNicename = Utils.findRequiredViewAsType(source, R.id.etNicename, "field 'mEtNicename'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNicenameActivity target = this.target;
    // A repeated unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mTvRight = null;
    target.mImgDelete = null;
    target.mEtNicename = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
