/*
 * Looks up the views MainActivity needs inside a given root view, stores them in the activity's
 * fields, and routes clicks on four containers to the activity's single onClick method; unbind
 * reverses all of it. The constructor must run after the activity's layout is in place, because
 * every lookup is required and fails when an id is absent. The four containers are kept in fields
 * only so unbind can detach their listeners. The target field doubles as the bound flag: it is
 * non-null from construction until the first unbind.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views; null once unbind has run.
   */
  private MainActivity target;

  /**
   * These four fields each hold one clicked container: view7f090652 is rlHomepage, view7f0906aa is
   * rlStudy, view7f090668 is rlMain and view7f0906a1 is rlShopping.
   */
  private View view7f090652;

  private View view7f0906aa;

  private View view7f090668;

  private View view7f0906a1;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.mTvHomepage = Utils.findRequiredViewAsType(source, R.id.tvHomepage, "field 'mTvHomepage'", TextView.class);
    target.mImgUnHomepage = Utils.findRequiredViewAsType(source, R.id.imgUnHomepage, "field 'mImgUnHomepage'", ImageView.class);
    target.mImgHomepage = Utils.findRequiredViewAsType(source, R.id.imgHomepage, "field 'mImgHomepage'", ImageView.class);
    target.mTvStudy = Utils.findRequiredViewAsType(source, R.id.tvStudy, "field 'mTvStudy'", TextView.class);
    target.mImgStudy = Utils.findRequiredViewAsType(source, R.id.imgStudy, "field 'mImgStudy'", ImageView.class);
    target.mImgUnStudy = Utils.findRequiredViewAsType(source, R.id.imgUnStudy, "field 'mImgUnStudy'", ImageView.class);
    target.mTvShopping = Utils.findRequiredViewAsType(source, R.id.tvShopping, "field 'mTvShopping'", TextView.class);
    target.mImgShopping = Utils.findRequiredViewAsType(source, R.id.imgShopping, "field 'mImgShopping'", ImageView.class);
    target.mImgUnShopping = Utils.findRequiredViewAsType(source, R.id.imgUnShopping, "field 'mImgUnShopping'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'mTvMine'", TextView.class);
    target.mImgUnMine = Utils.findRequiredViewAsType(source, R.id.imgUnMine, "field 'mImgUnMine'", ImageView.class);
    target.mImgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'mImgMine'", ImageView.class);
    target.mTvMineRed = Utils.findRequiredViewAsType(source, R.id.tvMineRed, "field 'mTvMineRed'", TextView.class);
    // All four containers call the same target.onClick, so the activity must tell them apart by
    // the clicked view's id; the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.rlHomepage, "method 'onClick'");
    view7f090652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStudy, "method 'onClick'");
    view7f0906aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShopping, "method 'onClick'");
    view7f0906a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMain, "method 'onClick'");
    view7f090668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind throw instead of touching the
    // views again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity with no references to these views after unbind.
    target.mTvHomepage = null;
    target.mImgUnHomepage = null;
    target.mImgHomepage = null;
    target.mTvStudy = null;
    target.mImgStudy = null;
    target.mImgUnStudy = null;
    target.mTvShopping = null;
    target.mImgShopping = null;
    target.mImgUnShopping = null;
    target.mTvMine = null;
    target.mImgUnMine = null;
    target.mImgMine = null;
    target.mTvMineRed = null;

    // Listeners are removed before the fields are nulled, because these fields are the only handle
    // on the four containers.
    view7f090652.setOnClickListener(null);
    view7f090652 = null;
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f0906a1.setOnClickListener(null);
    view7f0906a1 = null;
    view7f090668.setOnClickListener(null);
    view7f090668 = null;
  }
}
