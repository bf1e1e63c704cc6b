/*
 * Binds the commodity detail layout's views into fields of a BaseCommodityDetailActivity, and
 * routes taps on 22 of them to the activity's single onClick method. The constructor finds each
 * view by id under a source view, casts it to the field's declared type and stores it on the
 * activity. Views that take taps also get a debouncing listener and are kept in this object's own
 * fields. unbind() reverses all of this: it nulls the activity's fields, detaches every listener
 * and drops the kept views, and it may succeed only once per instance. The one-argument
 * constructor searches the window's decor view, so it has to run after the activity's content view
 * is in place, or the lookups will not find the ids.
 */
package com.zaldatra.wskj.commodity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zaldatra.wskj.R;

/**
 * Implements Unbinder, so the owner releases every binding and listener made here with one
 * unbind() call instead of clearing each view itself.
 */
public class BaseCommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as the sign that the
   * bindings are already cleared and refuses a second run.
   */
  private BaseCommodityDetailActivity target;

  /**
   * Each of these 22 fields holds a view that got a click listener, so unbind() can detach it
   * later. For imgBack, imgSelectClose and llChooseInfo no activity field is set, so these fields
   * are the only references to those views.
   */
  private View imgTopBackView;
  private View imgTopCartView;
  private View tvTopCartNumView;
  private View imgShareView;
  private View imgPicView;
  private View tvApplyBookView;
  private View tvFeedbackView;
  private View tvCollectView;
  private View tvEmptyBtnView;
  private View tvShoppingView;
  private View tvBuyView;
  private View tvSchoolEnterView;
  private View tvSelectView;
  private View tvBCustomerView;
  private View tvBCollectView;
  private View tvResourceExChangeView;
  private View tvCodeExChangeView;
  private View tvEbookOnlineReadView;
  private View llStartPlayView;
  private View imgBackView;
  private View imgSelectCloseView;
  private View llChooseInfoView;

  /**
   * Uses the decor view as the search root because it contains the whole window, including
   * whatever setContentView installed. If no content has been set yet, the first required lookup
   * throws.
   */
  public BaseCommodityDetailActivity_ViewBinding(BaseCommodityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs top to bottom and stops at the first failure. Utils.findRequiredView throws
   * IllegalStateException when an id is missing, and Utils.castView throws it when the view's
   * class does not match. Fields set and listeners attached before the failure stay in place, and
   * no binding object reaches the caller to unbind them.
   */
  public BaseCommodityDetailActivity_ViewBinding(final BaseCommodityDetailActivity target,
      View source) {
    // Stored before any lookup, so unbind() can reach the activity through this.target rather than
    // through the listeners' captured copy.
    this.target = target;

    // Bound as a plain View, so no type check is made and any view class under this id is
    // accepted.
    target.mViewStatue = Utils.findRequiredView(source, R.id.viewStatue, "field 'mViewStatue'");
    // One local is reused for every clickable lookup. It is first stored uncast in a listener
    // field here, and the cast copy goes to the activity.
    View view;
    // The description names both the field and the method, so a "not found" error shows both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.imgTopBack, "field 'mImgTopBack' and method 'onClick'");
    // Cast separately after the lookup, so the same View object can also be kept in imgTopBackView
    // for unbind(). The description passed here appears only in a cast-failure message.
    target.mImgTopBack = Utils.castView(view, R.id.imgTopBack, "field 'mImgTopBack'", ImageView.class);
    imgTopBackView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A click turns
    // the flag off, and a runnable posted to the main thread turns it back on. So two taps within
    // the same main-loop pass, on this view or on any other debounced one, invoke doClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous class captures the constructor's final target parameter, not this.target.
        // Clearing this.target in unbind() therefore does not cut this reference; only removing
        // the listener does.
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need a field and no click handling.
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'mTvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgTopCart, "field 'mImgTopCart' and method 'onClick'");
    target.mImgTopCart = Utils.castView(view, R.id.imgTopCart, "field 'mImgTopCart'", ImageView.class);
    imgTopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A second tappable view in the top bar, next to the cart icon. Its taps reach the same
    // onClick as the icon's, and only the view passed in tells the two apart.
    view = Utils.findRequiredView(source, R.id.tvTopCartNum, "field 'mTvTopCartNum' and method 'onClick'");
    target.mTvTopCartNum = Utils.castView(view, R.id.tvTopCartNum, "field 'mTvTopCartNum'", TextView.class);
    tvTopCartNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'mImgShare' and method 'onClick'");
    target.mImgShare = Utils.castView(view, R.id.imgShare, "field 'mImgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The declared class is checked now, at bind time. If the layout swaps this view for a
    // different container class, binding fails here rather than later when the activity uses the
    // field.
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'mClContent'", CoordinatorLayout.class);
    target.mAbLayout = Utils.findRequiredViewAsType(source, R.id.abLayout, "field 'mAbLayout'", AppBarLayout.class);
    target.mRlVideoPic = Utils.findRequiredViewAsType(source, R.id.rlVideoPic, "field 'mRlVideoPic'", RelativeLayout.class);
    // Found with findRequiredView and then cast, the same pattern used for every view that is both
    // a field and a click source.
    view = Utils.findRequiredView(source, R.id.imgPic, "field 'mImgPic' and method 'onClick'");
    target.mImgPic = Utils.castView(view, R.id.imgPic, "field 'mImgPic'", ImageView.class);
    imgPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
    target.mRlTop2 = Utils.findRequiredViewAsType(source, R.id.rlTop2, "field 'mRlTop2'", RelativeLayout.class);
    target.mViewTopBg = Utils.findRequiredView(source, R.id.viewTopBg, "field 'mViewTopBg'");
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'mRlLayout'", RelativeLayout.class);
    // The tab strip and the pager are bound as separate fields. Anything that links them happens
    // outside this class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRlActivity = Utils.findRequiredViewAsType(source, R.id.rlActivity, "field 'mRlActivity'", RelativeLayout.class);
    target.mTvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'mTvGoodsTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mViewNoticeLine = Utils.findRequiredView(source, R.id.viewNoticeLine, "field 'mViewNoticeLine'");
    target.mTvNoticeLabel = Utils.findRequiredViewAsType(source, R.id.tvNoticeLabel, "field 'mTvNoticeLabel'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'mTvNotice'", TextView.class);
    // Each of the following tappable text views follows the same three steps: find and cast into
    // the activity, keep the view for unbind(), then attach a listener that forwards the tap.
    view = Utils.findRequiredView(source, R.id.tvApplyBook, "field 'mTvApplyBook' and method 'onClick'");
    target.mTvApplyBook = Utils.castView(view, R.id.tvApplyBook, "field 'mTvApplyBook'", TextView.class);
    tvApplyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'mTvFeedback' and method 'onClick'");
    target.mTvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'mTvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tvCollect, "field 'mTvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvGOInfo = Utils.findRequiredViewAsType(source, R.id.tvGOInfo, "field 'mTvGOInfo'", TextView.class);
    // Bound from id llEmptyContent and cast to LinearLayout, whatever the field's prefix suggests.
    // The cast class here has to stay in step with the layout.
    target.mRlEmptyContent = Utils.findRequiredViewAsType(source, R.id.llEmptyContent, "field 'mRlEmptyContent'", LinearLayout.class);
    target.mLLTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'mLLTitle'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
    target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
    target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
    target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on, the plain fields are only looked up and cast; none of them gets a listener, so
    // unbind() only nulls them.
    target.mRlButtom = Utils.findRequiredViewAsType(source, R.id.rlButtom, "field 'mRlButtom'", RelativeLayout.class);
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLLBottom'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvOPrice = Utils.findRequiredViewAsType(source, R.id.tvOPrice, "field 'mTvOPrice'", TextView.class);
    target.mTvNotBuy = Utils.findRequiredViewAsType(source, R.id.tvNotBuy, "field 'mTvNotBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvShopping, "field 'mTvShopping' and method 'onClick'");
    target.mTvShopping = Utils.castView(view, R.id.tvShopping, "field 'mTvShopping'", TextView.class);
    tvShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'mTvBuy' and method 'onClick'");
    target.mTvBuy = Utils.castView(view, R.id.tvBuy, "field 'mTvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolEnter, "field 'mTvSchoolEnter' and method 'onClick'");
    target.mTvSchoolEnter = Utils.castView(view, R.id.tvSchoolEnter, "field 'mTvSchoolEnter'", TextView.class);
    tvSchoolEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewNumLine = Utils.findRequiredView(source, R.id.viewNumLine, "field 'mViewNumLine'");
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'mTvNum'", TextView.class);
    target.mRlSelect = Utils.findRequiredViewAsType(source, R.id.rlSelect, "field 'mRlSelect'", RelativeLayout.class);
    // The field name and the id differ in spelling. The id imgSelectIcon is what must exist in the
    // layout.
    target.mImgSlelectIcon = Utils.findRequiredViewAsType(source, R.id.imgSelectIcon, "field 'mImgSlelectIcon'", ImageView.class);
    target.mTvSelectPrice = Utils.findRequiredViewAsType(source, R.id.tvSelectPrice, "field 'mTvSelectPrice'", TextView.class);
    target.mViewSelectLine = Utils.findRequiredView(source, R.id.viewSelectLine, "field 'mViewSelectLine'");
    target.mTvSelectYear = Utils.findRequiredViewAsType(source, R.id.tvSelectYear, "field 'mTvSelectYear'", TextView.class);
    target.mRlSelectYear = Utils.findRequiredViewAsType(source, R.id.rlSelectYear, "field 'mRlSelectYear'", RelativeLayout.class);
    target.mViewSelectSLine = Utils.findRequiredView(source, R.id.viewSelectSLine, "field 'mViewSelectSLine'");
    target.mTvSelectSubject = Utils.findRequiredViewAsType(source, R.id.tvSelectSubject, "field 'mTvSelectSubject'", TextView.class);
    target.mRlSelectSubject = Utils.findRequiredViewAsType(source, R.id.rlSelectSubject, "field 'mRlSelectSubject'", RelativeLayout.class);
    // This field has no m prefix, unlike the others. The description strings and the unbind() line
    // use the same name tvSelect.
    view = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlPrice = Utils.findRequiredViewAsType(source, R.id.rlPrice, "field 'mRlPrice'", RelativeLayout.class);
    // ConstraintLayout comes from the androidx constraintlayout library, so a layout using a
    // different ConstraintLayout class would fail this cast.
    target.mClCustomerCollect = Utils.findRequiredViewAsType(source, R.id.clCustomerCollect, "field 'mClCustomerCollect'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBCustomer, "field 'mTvBCustomer' and method 'onClick'");
    target.mTvBCustomer = Utils.castView(view, R.id.tvBCustomer, "field 'mTvBCustomer'", TextView.class);
    tvBCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBCollect, "field 'mTvBCollect' and method 'onClick'");
    target.mTvBCollect = Utils.castView(view, R.id.tvBCollect, "field 'mTvBCollect'", TextView.class);
    tvBCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlChooseGoods = Utils.findRequiredViewAsType(source, R.id.rlChooseGoods, "field 'mRlChooseGoods'", RelativeLayout.class);
    target.mTvChooseGoods = Utils.findRequiredViewAsType(source, R.id.tvChooseGoods, "field 'mTvChooseGoods'", TextView.class);
    target.mRlRevisionTwoPrice = Utils.findRequiredViewAsType(source, R.id.rlRevisionTwoPrice, "field 'mRlRevisionTwoPrice'", RelativeLayout.class);
    target.mTvRTwoPriceLabel = Utils.findRequiredViewAsType(source, R.id.tvRTwoPriceLabel, "field 'mTvRTwoPriceLabel'", TextView.class);
    target.mTvRTwoPrice = Utils.findRequiredViewAsType(source, R.id.tvRTwoPrice, "field 'mTvRTwoPrice'", TextView.class);
    target.mTvRTwoOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvRTwoOriginalPrice, "field 'mTvRTwoOriginalPrice'", TextView.class);
    target.mTvRTwoBuyNum = Utils.findRequiredViewAsType(source, R.id.tvRTwoBuyNum, "field 'mTvRTwoBuyNum'", TextView.class);
    target.mLlRTwoDes = Utils.findRequiredViewAsType(source, R.id.llRTwoDes, "field 'mLlRTwoDes'", LinearLayout.class);
    // Another tappable view placed between plain bindings. Listing order does not matter, because
    // each lookup is independent of the ones before it.
    view = Utils.findRequiredView(source, R.id.tvResourceExChange, "field 'mTvResourceExChange' and method 'onClick'");
    target.mTvResourceExChange = Utils.castView(view, R.id.tvResourceExChange, "field 'mTvResourceExChange'", TextView.class);
    tvResourceExChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvRTwoDes = Utils.findRequiredViewAsType(source, R.id.tvRTwoDes, "field 'mTvRTwoDes'", TextView.class);
    target.mLlEbookBtn = Utils.findRequiredViewAsType(source, R.id.llEbookBtn, "field 'mLlEbookBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCodeExChange, "field 'mTvCodeExChange' and method 'onClick'");
    target.mTvCodeExChange = Utils.castView(view, R.id.tvCodeExChange, "field 'mTvCodeExChange'", TextView.class);
    tvCodeExChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEbookOnlineRead, "field 'mTvEbookOnlineRead' and method 'onClick'");
    target.mTvEbookOnlineRead = Utils.castView(view, R.id.tvEbookOnlineRead, "field 'mTvEbookOnlineRead'", TextView.class);
    tvEbookOnlineReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlFullVideo = Utils.findRequiredViewAsType(source, R.id.rlFullVideo, "field 'mRlFullVideo'", RelativeLayout.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'mRlVideo'", RelativeLayout.class);
    // The id llStart and the field mLlStartPlay differ in name. The description strings use the
    // field name, and the lookup uses the id.
    view = Utils.findRequiredView(source, R.id.llStart, "field 'mLlStartPlay' and method 'onClick'");
    target.mLlStartPlay = Utils.castView(view, R.id.llStart, "field 'mLlStartPlay'", LinearLayout.class);
    llStartPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Click-only binding. The description mentions just the method, and the view is never written
    // to the activity, so a missing id yields an error that names only onClick.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same click-only pattern: the listener is the only thing bound, and imgSelectCloseView is the
    // only place the view is kept.
    view = Utils.findRequiredView(source, R.id.imgSelectClose, "method 'onClick'");
    imgSelectCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last click-only binding. After this the constructor has attached 22 listeners, all
    // forwarding to target.onClick.
    view = Utils.findRequiredView(source, R.id.llChooseInfo, "method 'onClick'");
    llChooseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared at once, while the rest of the method still
    // reaches the activity.
    BaseCommodityDetailActivity target = this.target;
    // A second unbind() call on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so if a later step throws, the binding already counts as
    // cleared and cannot be unbound again.
    this.target = null;

    // After these assignments, any later read of these fields in the activity gets null, so code
    // that runs after unbind() must not touch them.
    target.mViewStatue = null;
    target.mImgTopBack = null;
    target.mTvTopTitle = null;
    target.mImgTopCart = null;
    target.mTvTopCartNum = null;
    target.mImgShare = null;
    target.mClContent = null;
    target.mAbLayout = null;
    target.mRlVideoPic = null;
    target.mImgPic = null;
    target.mRlTop = null;
    target.mRlTop2 = null;
    target.mViewTopBg = null;
    target.mRlLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRlActivity = null;
    target.mTvGoodsTitle = null;
    target.mTvTime = null;
    target.mViewNoticeLine = null;
    target.mTvNoticeLabel = null;
    target.mTvNotice = null;
    target.mTvApplyBook = null;
    target.mTvFeedback = null;
    target.mTvCollect = null;
    target.mTvGOInfo = null;
    target.mRlEmptyContent = null;
    target.mLLTitle = null;
    target.mTvTitle = null;
    target.mViewTitleLine = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;
    target.mRlButtom = null;
    target.mLLBottom = null;
    target.mTvPrice = null;
    target.mTvOPrice = null;
    target.mTvNotBuy = null;
    target.mTvShopping = null;
    target.mTvBuy = null;
    target.mTvSchoolEnter = null;
    target.mViewNumLine = null;
    target.mTvNum = null;
    target.mRlSelect = null;
    target.mImgSlelectIcon = null;
    target.mTvSelectPrice = null;
    target.mViewSelectLine = null;
    target.mTvSelectYear = null;
    target.mRlSelectYear = null;
    target.mViewSelectSLine = null;
    target.mTvSelectSubject = null;
    target.mRlSelectSubject = null;
    target.tvSelect = null;
    target.mRlPrice = null;
    target.mClCustomerCollect = null;
    target.mTvBCustomer = null;
    target.mTvBCollect = null;
    target.mRlChooseGoods = null;
    target.mTvChooseGoods = null;
    target.mRlRevisionTwoPrice = null;
    target.mTvRTwoPriceLabel = null;
    target.mTvRTwoPrice = null;
    target.mTvRTwoOriginalPrice = null;
    target.mTvRTwoBuyNum = null;
    target.mLlRTwoDes = null;
    target.mTvResourceExChange = null;
    target.mTvRTwoDes = null;
    target.mLlEbookBtn = null;
    target.mTvCodeExChange = null;
    target.mTvEbookOnlineRead = null;
    target.mRlFullVideo = null;
    target.mRlVideo = null;
    target.mLlStartPlay = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous class. It
    // also stops taps that arrive after unbind() from reaching onClick on an activity whose fields
    // are now null.
    imgTopBackView.setOnClickListener(null);
    // Dropping the kept view releases it from this binding object once its listener is gone.
    imgTopBackView = null;
    imgTopCartView.setOnClickListener(null);
    imgTopCartView = null;
    tvTopCartNumView.setOnClickListener(null);
    tvTopCartNumView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgPicView.setOnClickListener(null);
    imgPicView = null;
    tvApplyBookView.setOnClickListener(null);
    tvApplyBookView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    tvShoppingView.setOnClickListener(null);
    tvShoppingView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvSchoolEnterView.setOnClickListener(null);
    tvSchoolEnterView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvBCustomerView.setOnClickListener(null);
    tvBCustomerView = null;
    tvBCollectView.setOnClickListener(null);
    tvBCollectView = null;
    tvResourceExChangeView.setOnClickListener(null);
    tvResourceExChangeView = null;
    tvCodeExChangeView.setOnClickListener(null);
    tvCodeExChangeView = null;
    tvEbookOnlineReadView.setOnClickListener(null);
    tvEbookOnlineReadView = null;
    llStartPlayView.setOnClickListener(null);
    llStartPlayView = null;
    // The three click-only views are released last. Without these lines, their listeners would
    // keep the activity reachable, because no activity field ever pointed at these views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSelectCloseView.setOnClickListener(null);
    imgSelectCloseView = null;
    llChooseInfoView.setOnClickListener(null);
    llChooseInfoView = null;
  }
}
