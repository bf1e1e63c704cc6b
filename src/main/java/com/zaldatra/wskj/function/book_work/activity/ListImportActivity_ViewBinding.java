/*
 * Looks up the download and import text views, assigns them to the activity's fields and routes
 * clicks on both to the activity's onClick. Each view is kept so unbind can remove its listener.
 * ButterKnife's DebouncingOnClickListener drops clicks that follow another too quickly.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity_ViewBinding;

public class ListImportActivity_ViewBinding extends CCRecyclerViewActivity_ViewBinding {
  private ListImportActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners.
   */
  private View downloadClickView;
  private View importClickView;

  public ListImportActivity_ViewBinding(ListImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListImportActivity_ViewBinding(final ListImportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.tvDownload, "field 'mTvDownload' and method 'onClick'");
    target.mTvDownload = Utils.castView(view, R.id.tvDownload, "field 'mTvDownload'", TextView.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvImport, "field 'mTvImport' and method 'onClick'");
    target.mTvImport = Utils.castView(view, R.id.tvImport, "field 'mTvImport'", TextView.class);
    importClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListImportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDownload = null;
    target.mTvImport = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    importClickView.setOnClickListener(null);
    importClickView = null;

    super.unbind();
  }
}
