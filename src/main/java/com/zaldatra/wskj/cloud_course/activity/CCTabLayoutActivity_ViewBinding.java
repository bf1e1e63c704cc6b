/*
 * Binds each annotated view field of CCTabLayoutActivity to the view with the matching id under a
 * root view, casting it to the field's declared type. Nine clickable views get a debouncing click
 * listener that forwards to target.onClick, and each is kept in a field of this binder. unbind
 * uses those fields to detach the listeners after clearing every view field on the activity. A
 * binder can be unbound once; a second call throws.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;

public class CCTabLayoutActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which also marks the binder as
     * already cleared.
     */
    private CCTabLayoutActivity target;

    /**
     * Clicked views kept only so that unbind can remove their listeners; the back, service and
     * phone views are kept here even though the activity has no field for them.
     */
    private View mImgLeftView;
    private View mTvRightView;
    private View mImgRightView;
    private View mTvRightSubjectView;
    private View mTvTypeView;
    private View mTvEmptyBtnView;
    private View mImgBackView;
    private View mTvNewServiceView;
    private View mTvNewPhoneView;

    public CCTabLayoutActivity_ViewBinding(CCTabLayoutActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CCTabLayoutActivity_ViewBinding(final CCTabLayoutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing from the
        // layout or the view has a different type.
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'mRlBg'", RelativeLayout.class);
        target.mViewVerticalState = Utils.findRequiredView(source, R.id.viewVerticalState, "field 'mViewVerticalState'");
        // Shared temporary variable: each clickable view is looked up once, then cast for the
        // field, stored for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.imgLeft, "field 'mImgLeft' and method 'onClick'");
        target.mImgLeft = Utils.castView(view, R.id.imgLeft, "field 'mImgLeft'", ImageView.class);
        mImgLeftView = view;
        // The debouncing listener ignores rapid repeat clicks and passes the clicked view to
        // onClick, which uses the view's id to tell the views apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", TextView.class);
        mTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
        target.mImgRight = Utils.castView(view, R.id.imgRight, "field 'mImgRight'", ImageView.class);
        mImgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewTitleLine = Utils.findRequiredView(source, R.id.viewTitleLine, "field 'mViewTitleLine'");
        view = Utils.findRequiredView(source, R.id.tvRightSubject, "field 'mTvRightSubject' and method 'onClick'");
        target.mTvRightSubject = Utils.castView(view, R.id.tvRightSubject, "field 'mTvRightSubject'", TextView.class);
        mTvRightSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tab strip and pager are bound before initDataAndView runs, which lets initViewpage
        // use them.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
        view = Utils.findRequiredView(source, R.id.tvType, "field 'mTvType' and method 'onClick'");
        target.mTvType = Utils.castView(view, R.id.tvType, "field 'mTvType'", TextView.class);
        mTvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        mTvEmptyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mRLTitleContactRight = Utils.findRequiredViewAsType(source, R.id.rlTitleContactRight, "field 'mRLTitleContactRight'", RelativeLayout.class);
        // These three views have no field on the activity: they are looked up only to receive
        // click listeners.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        mImgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNewService, "method 'onClick'");
        mTvNewServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNewPhone, "method 'onClick'");
        mTvNewPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CCTabLayoutActivity target = this.target;
        // The null target doubles as the "already unbound" flag, so a second call throws instead
        // of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a failure partway through still leaves the
        // binder marked as unbound.
        this.target = null;

        // After this block every bound field on the activity is null; any activity code that runs
        // later and touches these views would get a NullPointerException.
        target.mRlBg = null;
        target.mViewVerticalState = null;
        target.mImgLeft = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mImgRight = null;
        target.mViewTitleLine = null;
        target.mTvRightSubject = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRlTab = null;
        target.mViewLine = null;
        target.mTvType = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;
        target.mRlBottom = null;
        target.mRLTitleContactRight = null;

        // Listeners are removed because they hold the activity as target; clearing them and the
        // stored views drops these references.
        mImgLeftView.setOnClickListener(null);
        mImgLeftView = null;
        mTvRightView.setOnClickListener(null);
        mTvRightView = null;
        mImgRightView.setOnClickListener(null);
        mImgRightView = null;
        mTvRightSubjectView.setOnClickListener(null);
        mTvRightSubjectView = null;
        mTvTypeView.setOnClickListener(null);
        mTvTypeView = null;
        mTvEmptyBtnView.setOnClickListener(null);
        mTvEmptyBtnView = null;
        mImgBackView.setOnClickListener(null);
        mImgBackView = null;
        mTvNewServiceView.setOnClickListener(null);
        mTvNewServiceView = null;
        mTvNewPhoneView.setOnClickListener(null);
        mTvNewPhoneView = null;
    }
}
