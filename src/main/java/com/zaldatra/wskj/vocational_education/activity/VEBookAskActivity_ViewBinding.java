/*
 * Binds VEBookAskActivity's question-entry screen to its fields: three edit fields, a counter
 * text, an image area, a list, and chapter and point labels. The back image, the submit text, and
 * the chapter and point rows get click listeners that all call the activity's single onClick.
 * Those four clickable views are kept in this object only so unbind can detach their listeners.
 * unbind nulls the activity's fields and throws if it is run twice.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class VEBookAskActivity_ViewBinding implements Unbinder {
  private VEBookAskActivity target;

  /**
   * These clickable views have no field on the activity, so these references are the only way
   * unbind can remove their listeners.
   */
  private View imgBackView;
  private View tvSubmitView;
  private View llChapterView;
  private View llPointView;

  public VEBookAskActivity_ViewBinding(VEBookAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VEBookAskActivity_ViewBinding(final VEBookAskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the layout or the view has another type. A layout change therefore fails at
    // bind time rather than later.
    target.mEtPage = Utils.findRequiredViewAsType(source, R.id.etPage, "field 'mEtPage'", EditText.class);
    target.mEtIndex = Utils.findRequiredViewAsType(source, R.id.etIndex, "field 'mEtIndex'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mRlEditImage = Utils.findRequiredViewAsType(source, R.id.rlEditImage, "field 'mRlEditImage'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvChapter = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'mTvChapter'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'mTvPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    // All four listeners call the same onClick, so the activity must tell the sources apart by
    // view id. The debouncing base drops a second tap that arrives before its re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChapter, "method 'onClick'");
    llChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPoint, "method 'onClick'");
    llPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEBookAskActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPage = null;
    target.mEtIndex = null;
    target.mEtContent = null;
    target.mTvNum = null;
    target.mTvTitle = null;
    target.mRlEditImage = null;
    target.mRecyclerView = null;
    target.mTvChapter = null;
    target.mTvPoint = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llChapterView.setOnClickListener(null);
    llChapterView = null;
    llPointView.setOnClickListener(null);
    llPointView = null;
  }
}
