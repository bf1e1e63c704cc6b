/*
 * Binds BQCourseGoodsDetailActivity's view fields and click handlers to the views of its layout,
 * and releases them again. The constructor looks up each view by id and stores it in the
 * activity's field. For interactive views it also installs a listener that forwards to the
 * activity's onClick or onRvTouch, and keeps those views in private fields of this binder. unbind
 * reverses this in two passes, first nulling the activity's fields and then detaching each stored
 * listener, and it can run only once.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class BQCourseGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the guard for unbind: a non-null value means the bindings are live.
   */
  private BQCourseGoodsDetailActivity target;

  /**
   * Each View field below holds a listener-bearing view only so unbind can remove its listener;
   * several of them, such as the imgBack view, have no matching field on the activity.
   */
  private View imgRightView;

  private View imgRightThreeView;

  private View llServiceView;

  private View recyclerViewServiceView;

  private View llSubjectView;

  private View llYearView;

  private View tvEmptyBtnView;

  private View imgBackView;

  private View tvConsultView;

  private View tvShareView;

  private View tvAddCartView;

  private View tvBuyView;

  public BQCourseGoodsDetailActivity_ViewBinding(BQCourseGoodsDetailActivity target) {
    // Binding an activity uses its window's decor view as the root, so each id is searched for
    // across the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public BQCourseGoodsDetailActivity_ViewBinding(final BQCourseGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type. A layout change that drops or retypes one of these views therefore fails at
    // bind time rather than as a null later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // A view that carries both a field and a click handler is looked up once and then cast, and
    // that same instance gets the listener; the description string names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the
    // current one, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRightNum = Utils.findRequiredViewAsType(source, R.id.tvRightNum, "field 'mTvRightNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRightThree, "field 'mImgShare' and method 'onClick'");
    target.mImgShare = Utils.castView(view, R.id.imgRightThree, "field 'mImgShare'", ImageView.class);
    imgRightThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'mImgPic'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvPrimePrice = Utils.findRequiredViewAsType(source, R.id.tvPrimePrice, "field 'mTvPrimePrice'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'mTvBuyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llService, "field 'mLlService' and method 'onClick'");
    target.mLlService = Utils.castView(view, R.id.llService, "field 'mLlService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a touch listener, not a click listener; onRvTouch's return value is passed
    // back, so returning true consumes the event before the list itself handles it.
    view = Utils.findRequiredView(source, R.id.recyclerViewService, "field 'mRecyclerViewService' and method 'onRvTouch'");
    target.mRecyclerViewService = Utils.castView(view, R.id.recyclerViewService, "field 'mRecyclerViewService'", RecyclerView.class);
    recyclerViewServiceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRvTouch(p0, p1);
      }
    });
    // Plain View lookups have no type check; they fail only on a missing id.
    target.mViewServiceLine = Utils.findRequiredView(source, R.id.viewServiceLine, "field 'mViewServiceLine'");
    view = Utils.findRequiredView(source, R.id.llSubject, "field 'mLlSubject' and method 'onClick'");
    target.mLlSubject = Utils.castView(view, R.id.llSubject, "field 'mLlSubject'", LinearLayout.class);
    llSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSelectSubject = Utils.findRequiredViewAsType(source, R.id.tvSelectSubject, "field 'mTvSelectSubject'", TextView.class);
    target.mViewSubjectLine = Utils.findRequiredView(source, R.id.viewSubjectLine, "field 'mViewSubjectLine'");
    view = Utils.findRequiredView(source, R.id.llYear, "field 'mLlYear' and method 'onClick'");
    target.mLlYear = Utils.castView(view, R.id.llYear, "field 'mLlYear'", LinearLayout.class);
    llYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSelectYear = Utils.findRequiredViewAsType(source, R.id.tvSelectYear, "field 'mTvSelectYear'", TextView.class);
    // The field name and the id differ here: mViewTeacherM is bound to R.id.viewLine10.
    target.mViewTeacherM = Utils.findRequiredView(source, R.id.viewLine10, "field 'mViewTeacherM'");
    target.mTvTeacherLabel = Utils.findRequiredViewAsType(source, R.id.tvTeacherLabel, "field 'mTvTeacherLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'mClContent'", CoordinatorLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvUnder = Utils.findRequiredViewAsType(source, R.id.tvUnder, "field 'mTvUnder'", TextView.class);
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
    // From here on the views are bound only for their click handler and are not stored on the
    // activity, so the activity cannot reach them through fields.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConsult, "method 'onClick'");
    tvConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddCart, "method 'onClick'");
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onClick'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second unbind throw
    // IllegalStateException instead of running again.
    BQCourseGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views; these are exactly the
    // fields assigned in the constructor.
    target.mTvTitle = null;
    target.mImgRight = null;
    target.mTvRightNum = null;
    target.mImgShare = null;
    target.mImgPic = null;
    target.mTvPrice = null;
    target.mTvPrimePrice = null;
    target.mTvBuyNum = null;
    target.mLlService = null;
    target.mRecyclerViewService = null;
    target.mViewServiceLine = null;
    target.mLlSubject = null;
    target.mTvSelectSubject = null;
    target.mViewSubjectLine = null;
    target.mLlYear = null;
    target.mTvSelectYear = null;
    target.mViewTeacherM = null;
    target.mTvTeacherLabel = null;
    target.mRecyclerView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mClContent = null;
    target.mLlBottom = null;
    target.mRlBottom = null;
    target.mTvUnder = null;
    target.mLLEmpty = null;
    target.mImgEmpty = null;
    target.mTvEmpty = null;
    target.mTvEmptyBtn = null;

    // Each listener is removed with its matching setter, the touch setter for
    // recyclerViewServiceView and the click setter for the rest, so the views no longer hold the
    // anonymous listeners that reference the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgRightThreeView.setOnClickListener(null);
    imgRightThreeView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    recyclerViewServiceView.setOnTouchListener(null);
    recyclerViewServiceView = null;
    llSubjectView.setOnClickListener(null);
    llSubjectView = null;
    llYearView.setOnClickListener(null);
    llYearView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    // Each stored view is nulled after its listener is cleared, so the binder ends up holding no
    // views.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
