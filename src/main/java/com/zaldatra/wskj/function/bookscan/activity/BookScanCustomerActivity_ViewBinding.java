/*
 * Connects BookScanCustomerActivity to its layout. It finds the title, content and QR image views
 * by ID, and routes clicks on the back and WeChat buttons to the activity's onClick through
 * debouncing listeners. The two clickable views are kept so unbind can detach their listeners.
 * unbind also clears the activity's view fields and may run only once.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BookScanCustomerActivity_ViewBinding implements Unbinder {
  private BookScanCustomerActivity target;

  /**
   * Held only so unbind can remove its listener; tvWechatMiniView is held for the same reason.
   */
  private View imgBackView;

  private View tvWechatMiniView;

  public BookScanCustomerActivity_ViewBinding(BookScanCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookScanCustomerActivity_ViewBinding(final BookScanCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLLContent'", LinearLayout.class);
    target.mImgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'mImgQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWechatMini, "method 'onClick'");
    tvWechatMiniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookScanCustomerActivity target = this.target;
    // A second call throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLLContent = null;
    target.mImgQRCode = null;

    // Removing the listeners drops the views' references to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvWechatMiniView.setOnClickListener(null);
    tvWechatMiniView = null;
  }
}
