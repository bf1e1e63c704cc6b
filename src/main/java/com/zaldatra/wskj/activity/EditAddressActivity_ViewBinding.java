/*
 * Fills EditAddressActivity's title, name, phone, address, detail and default-switch fields from a
 * root view. It sends clicks on four views to the activity's onClick through debouncing listeners.
 * Only the address text also fills an activity field. The back, save and address-image views are
 * held only in this class. unbind clears the fields, detaches the listeners and may run once.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * Binds EditAddressActivity's views by id. Clicks on tvAddress, imgBack, tvSave, imgAddress go to
 * target.onClick.
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Kept so unbind can detach the listener; the activity's mTvAddress points to the same view but
   * is nulled first.
   */
  private View viewTvAddress;

  private View viewImgBack;

  private View viewTvSave;

  private View viewImgAddress;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    // The address text is both displayed and clickable: castView checks it is a TextView, and the
    // same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAddDetail = Utils.findRequiredViewAsType(source, R.id.etAddDetail, "field 'mEtAddDetail'", EditText.class);
    // Cast to android.widget.Switch; a view of any other class under this id throws
    // IllegalStateException naming mSwDefault.
    target.mSwDefault = Utils.findRequiredViewAsType(source, R.id.swDefault, "field 'mSwDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAddress, "method 'onClick'");
    viewImgAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // Clearing target first makes a second unbind throw before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvAddress = null;
    target.mEtAddDetail = null;
    target.mSwDefault = null;

    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewImgAddress.setOnClickListener(null);
    viewImgAddress = null;
  }
}
