/*
 * Binds BQEditAddressActivity's title bar, the name, phone and detail inputs, the address text and
 * the default switch. Four taps go to the activity's single onClick, which gets the tapped view:
 * the right text, the address text, the back icon and the address icon. Two of the four clickable
 * views have no activity field, so the binding keeps its own reference to every clickable view for
 * unbind.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

/**
 * ButterKnife binding for BQEditAddressActivity.
 * Finds the bound views under source and attaches the click handlers; unbind() drops every
 * view reference and listener it set.
 */
public class BQEditAddressActivity_ViewBinding implements Unbinder {
  private BQEditAddressActivity target;

  private View tvRightView;

  /**
   * Held so unbind can clear the address text's listener after target.mTvAddress is nulled.
   */
  private View tvAddressView;

  private View imgBackView;

  /**
   * The address icon has no activity field, so this reference is the only way unbind reaches it.
   */
  private View imgAddressView;

  /**
   * Binds against the decor view, so the content view holding all ten required ids must be set
   * first.
   */
  public BQEditAddressActivity_ViewBinding(BQEditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BQEditAddressActivity_ViewBinding(final BQEditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, with no type check.
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'mTvAddress' and method 'onClick'");
    target.mTvAddress = Utils.castView(view, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAddDetail = Utils.findRequiredViewAsType(source, R.id.etAddDetail, "field 'mEtAddDetail'", EditText.class);
    // Bound as android.widget.Switch, so another class at swDefault fails the cast with mSwDefault
    // named in the message.
    target.mSwDefault = Utils.findRequiredViewAsType(source, R.id.swDefault, "field 'mSwDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both this icon and the address text call onClick, each passing itself as the view.
    view = Utils.findRequiredView(source, R.id.imgAddress, "method 'onClick'");
    imgAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BQEditAddressActivity target = this.target;
    // A repeated unbind throws here, because the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mViewTitleLine = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvAddress = null;
    target.mEtAddDetail = null;
    target.mSwDefault = null;

    // Clears all four listeners, each of which captured target, through the binding's own
    // references.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAddressView.setOnClickListener(null);
    imgAddressView = null;
  }
}
