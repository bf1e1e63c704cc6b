/*
 * Connects RewardDetailsActivity's view fields to views in a layout tree and routes clicks on four
 * views to the activity's onClick. The constructor looks up each view by id in the source view and
 * assigns it to the activity. It also keeps the clickable views in fields of its own. unbind
 * reverses this by nulling the activity's fields and detaching the listeners, and it may run once:
 * a second call throws.
 */
package com.zaldatra.wskj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class RewardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private RewardDetailsActivity target;

  /**
   * Views that carry click listeners, held here so unbind can remove the listeners after the
   * activity's fields have been cleared.
   */
  private View tvEmptyBtnView;
  private View imgBackView;
  private View tvBalanceView;
  private View imgQuestionMarkView;

  @UiThread
  public RewardDetailsActivity_ViewBinding(RewardDetailsActivity target) {
    // Binds against the window's decor view, so an id anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDetailsActivity_ViewBinding(final RewardDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // another type, so the layout must contain every id used here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLLContent'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    target.mTvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tvTodayMoney, "field 'mTvTodayMoney'", TextView.class);
    target.mTvToBeMoney =  Utils.findRequiredViewAsType(source, R.id.tvToBeMoney, "field 'mTvToBeMoney'", TextView.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'mTvAllMoney'", TextView.class);
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    View view;
    // tvEmptyBtn is both stored on the activity and made clickable, so it is looked up once and
    // then cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks before passing the view to the
    // shared onClick, which must tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout=Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager=Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // imgBack, tvBalance and imgQuestionMark are wired only for clicks and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBalance, "method 'onClick'");
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQuestionMark, "method 'onClick'");
    imgQuestionMarkView = view;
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
    RewardDetailsActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching an
    // activity whose bindings are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLLContent = null;
    target.mTvMoney = null;
    target.mTvTodayMoney = null;
    target.mTvToBeMoney = null;
    target.mTvAllMoney = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous listeners, each of which references the activity,
    // from the views.
    this.tvEmptyBtnView.setOnClickListener(null);
    this.tvEmptyBtnView = null;
    this.imgBackView.setOnClickListener(null);
    this.imgBackView = null;
    this.tvBalanceView.setOnClickListener(null);
    this.tvBalanceView = null;
    this.imgQuestionMarkView.setOnClickListener(null);
    this.imgQuestionMarkView=null;


  }
}
