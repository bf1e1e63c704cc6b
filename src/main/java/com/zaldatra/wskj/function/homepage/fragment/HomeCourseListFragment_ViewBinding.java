/*
 * Connects HomeCourseListFragment to its layout. The constructor looks up each annotated view in
 * the given root, casts it to the field's type and stores it on the fragment, then attaches click
 * listeners to five views that forward to the fragment's onClick. unbind reverses this by clearing
 * the fragment's view fields and removing those listeners, and it may run only once per binding.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.view.View;
import android.widget.EditText;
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
import com.zaldatra.wskj.function.homepage.view.edit_hint_layout.AutoHintLayout;

public class HomeCourseListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private HomeCourseListFragment target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * fragment's fields have been nulled.
     */
    private View view2131296916;

    private View view2131297032;
    private View view2131297099;
    private View view2131297823;
    private View view2131298451;

    /**
     * Each required lookup throws, naming the field, if its id is missing from the layout or has
     * the wrong type, so the layout must contain all fourteen views.
     */
    public HomeCourseListFragment_ViewBinding(final HomeCourseListFragment target, View source) {
        this.target = target;

        View view;
        target.mViewStatue = Utils.findRequiredView(source, R.id.viewStatue, "field 'mViewStatue'");
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mImgHasMore = Utils.findRequiredViewAsType(source, R.id.imgHasMore, "field 'mImgHasMore'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // Each clickable view is looked up once, cast into its field and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.hintLayout, "field 'mHintLayout' and method 'onClick'");
        target.mHintLayout = Utils.castView(view, R.id.hintLayout, "field 'mHintLayout'", AutoHintLayout.class);
        view2131297032 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not open the target twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'mEtSearch' and method 'onClick'");
        target.mEtSearch = Utils.castView(view, R.id.etSearch, "field 'mEtSearch'", EditText.class);
        view2131296916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDelete, "field 'mImgDelete' and method 'onClick'");
        target.mImgDelete = Utils.castView(view, R.id.imgDelete, "field 'mImgDelete'", ImageView.class);
        view2131297099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCart, "field 'mRlCart' and method 'onClick'");
        target.mRlCart = Utils.castView(view, R.id.rlCart, "field 'mRlCart'", RelativeLayout.class);
        view2131297823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener from this binding, so only their field is set.
        target.mTvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'mTvCartNum'", TextView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'mLLEmpty'", LinearLayout.class);
        target.mImgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'mImgEmpty'", ImageView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyBtn, "field 'mTvEmptyBtn' and method 'onClick'");
        target.mTvEmptyBtn = Utils.castView(view, R.id.tvEmptyBtn, "field 'mTvEmptyBtn'", TextView.class);
        view2131298451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'mRlTab'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeCourseListFragment target = this.target;
        // A second call to unbind throws instead of quietly repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets late callbacks in the fragment detect a destroyed view through
        // their null checks.
        target.mViewStatue = null;
        target.mTabLayout = null;
        target.mImgHasMore = null;
        target.mViewPager = null;
        target.mHintLayout = null;
        target.mEtSearch = null;
        target.mImgDelete = null;
        target.mRlCart = null;
        target.mTvCartNum = null;
        target.mLLEmpty = null;
        target.mImgEmpty = null;
        target.mTvEmpty = null;
        target.mTvEmptyBtn = null;
        target.mRlTab = null;

        // Removing the listeners stops clicks on a view that is still held somewhere from reaching
        // the fragment after unbind.
        view2131297032.setOnClickListener(null);
        view2131297032 = null;
        view2131296916.setOnClickListener(null);
        view2131296916 = null;
        view2131297099.setOnClickListener(null);
        view2131297099 = null;
        view2131297823.setOnClickListener(null);
        view2131297823 = null;
        view2131298451.setOnClickListener(null);
        view2131298451 = null;
    }
}
