/*
 * Binds the tab activity's back arrow. The constructor looks up imgTabBack under the given root,
 * or under the window's decor view when no root is given. unbind clears the field and throws if it
 * is called twice.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity_ViewBinding;

public class BookWorkTabActivity_ViewBinding extends CCTabLayoutActivity_ViewBinding {
  private BookWorkTabActivity target;

  public BookWorkTabActivity_ViewBinding(BookWorkTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookWorkTabActivity_ViewBinding(BookWorkTabActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no imgTabBack view of type ImageView.
    target.mImgTabBack = Utils.findRequiredViewAsType(source, R.id.imgTabBack, "field 'mImgTabBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookWorkTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTabBack = null;

    super.unbind();
  }
}
