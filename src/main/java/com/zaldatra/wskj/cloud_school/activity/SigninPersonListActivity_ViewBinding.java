/*
 * Connects the activity's annotated fields and click handler to views in its layout through
 * ButterKnife. The constructor looks up each required view by id and stores it in the activity. It
 * also attaches debouncing click listeners to four views, and all of them forward to the
 * activity's onClick. unbind reverses this once, clearing the fields and listeners; a second call
 * throws.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class SigninPersonListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private SigninPersonListActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners; the two counter views have
   * no activity field, so these are their only references.
   */
  private View imgBackView;
  private View tvExportView;
  private View tvSignedNumView;
  private View tvNoSignNumView;

  public SigninPersonListActivity_ViewBinding(SigninPersonListActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SigninPersonListActivity_ViewBinding(final SigninPersonListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type,
    // so layout mismatches show up at bind time.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mViewStatue = Utils.findRequiredView(source, R.id.viewStatue, "field 'mViewStatue'");
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.imgBack, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops taps that follow in quick succession, so a double tap does
    // not, for example, run finish or the export request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlSearchBg = Utils.findRequiredViewAsType(source, R.id.llSearchBg, "field 'mLlSearchBg'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvExport, "field 'mTvExport' and method 'onClick'");
    target.mTvExport = Utils.castView(view, R.id.tvExport, "field 'mTvExport'", TextView.class);
    tvExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignedNum, "method 'onClick'");
    tvSignedNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoSignNum, "method 'onClick'");
    tvNoSignNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SigninPersonListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above makes any later unbind fail.
    this.target = null;

    target.mLlTop = null;
    target.mViewStatue = null;
    target.mImgBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLlSearchBg = null;
    target.mEtSearch = null;
    target.mTvExport = null;

    // Removing the listeners stops clicks from reaching an activity whose views have been
    // released.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvExportView.setOnClickListener(null);
    tvExportView = null;
    tvSignedNumView.setOnClickListener(null);
    tvSignedNumView = null;
    tvNoSignNumView.setOnClickListener(null);
    tvNoSignNumView = null;
  }
}
