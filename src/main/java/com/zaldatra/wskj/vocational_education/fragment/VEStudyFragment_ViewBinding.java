/*
 * Connects a VEStudyFragment to the views of its inflated layout. The constructor looks up each
 * view by id and stores it in the fragment's fields, then routes the clicks of ten views to the
 * fragment's single onClick method. unbind reverses this: it clears the fragment's fields and
 * detaches every listener, and it may run only once after the constructor. Views that only take
 * clicks and have no fragment field are still kept here, so unbind can reach them.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;

public class VEStudyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private VEStudyFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind can remove its listener. Most of them have
   * no matching field on the fragment, so this is the only reference to them.
   */
  private View rlTypeView;
  private View rlYearView;
  private View tvSubjectView;
  private View tvDownloadView;
  private View tvMyAskView;
  private View tvErrorCollectView;
  private View tvAssistantView;
  private View tvEmptyBtnView;
  private View tvDailTaskView;
  private View tvMyDataView;

  public VEStudyFragment_ViewBinding(final VEStudyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string only names
    // the binding in that error message. castView then type-checks the same view before it becomes
    // a TextView field.
    view = Utils.findRequiredView(source, R.id.tvSubject, "field 'mTvSubject' and method 'onClick'");
    target.mTvSubject = Utils.castView(view, R.id.tvSubject, "field 'mTvSubject'", TextView.class);
    tvSubjectView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onClick once. All ten handlers pass on the clicked view, and the
    // fragment tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups find and cast in one step, so a view of the wrong class in the layout
    // fails here rather than at first use.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlTypeSelect = Utils.findRequiredViewAsType(source, R.id.llTypeSelect, "field 'mLlTypeSelect'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'mTvYear'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // These two are stored as plain View, so any view class is accepted.
    target.mViewState = Utils.findRequiredView(source, R.id.viewState, "field 'mViewState'");
    target.mViewTopState = Utils.findRequiredView(source, R.id.viewTopState, "field 'mViewTopState'");
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'mClContent'", CoordinatorLayout.class);
    // rlType is bound for its click only; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.rlType, "method 'onClick'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYear, "method 'onClick'");
    rlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownload, "method 'onClick'");
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyAsk, "method 'onClick'");
    tvMyAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvErrorCollect, "method 'onClick'");
    tvErrorCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAssistant, "method 'onClick'");
    tvAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDailTask, "method 'onClick'");
    tvDailTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyData, "method 'onClick'");
    tvMyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VEStudyFragment target = this.target;
    // Throws on a second call, so a repeated teardown is reported instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view tree be collected while the fragment
    // object lives on.
    target.mTvSubject = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLlTypeSelect = null;
    target.mTvType = null;
    target.mTvYear = null;
    target.mAppBarLayout = null;
    target.mViewState = null;
    target.mViewTopState = null;
    target.mRlEmpty = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mClContent = null;

    // Each anonymous listener captured the fragment, so detaching it breaks the link from view to
    // fragment. The stored views are all non-null here, because the constructor either sets each
    // one or throws.
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvMyAskView.setOnClickListener(null);
    tvMyAskView = null;
    tvErrorCollectView.setOnClickListener(null);
    tvErrorCollectView = null;
    tvAssistantView.setOnClickListener(null);
    tvAssistantView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    tvDailTaskView.setOnClickListener(null);
    tvDailTaskView = null;
    tvMyDataView.setOnClickListener(null);
    tvMyDataView = null;
  }
}
