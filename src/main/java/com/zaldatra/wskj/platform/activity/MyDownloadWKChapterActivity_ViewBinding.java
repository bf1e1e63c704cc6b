/*
 * Looks up the stop bar, its label, the bottom edit bar and the select-all label by id and assigns
 * them to MyDownloadWKChapterActivity's fields, on top of the parent class's bindings; unbind
 * clears them again.
 */
package com.zaldatra.wskj.platform.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class MyDownloadWKChapterActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private MyDownloadWKChapterActivity target;

  public MyDownloadWKChapterActivity_ViewBinding(MyDownloadWKChapterActivity target) {
    // With no root given, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MyDownloadWKChapterActivity_ViewBinding(MyDownloadWKChapterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRlStop = Utils.findRequiredViewAsType(source, R.id.rlStop, "field 'mRlStop'", RelativeLayout.class);
    target.mTvStop = Utils.findRequiredViewAsType(source, R.id.tvStop, "field 'mTvStop'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'mTvSelectAll'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDownloadWKChapterActivity target = this.target;
    // Unbinding a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlStop = null;
    target.mTvStop = null;
    target.mRlBottom = null;
    target.mTvSelectAll = null;

    // The parent's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
