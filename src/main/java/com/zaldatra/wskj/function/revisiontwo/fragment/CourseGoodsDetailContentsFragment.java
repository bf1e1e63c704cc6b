/*
 * Sets up a tab layout with its title hidden and three fixed tabs, each holding a new
 * ProbationListFragment. The tabs are built once from initViewsAndEvents rather than from a
 * request, and getData does nothing.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;

import com.zaldatra.wskj.cloud_course.fragment.CCTabLayoutFragment;
import com.zaldatra.wskj.commodity.fragment.ProbationListFragment;
import com.zaldatra.wskj.function.revisiontwo.utils.ViewUtils;

import java.util.ArrayList;

public class CourseGoodsDetailContentsFragment extends CCTabLayoutFragment {

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setTitleVisible(View.GONE);
        ViewUtils.getFillSlidingTabLayout(mContext, getTabLayout());
        initViewpageData();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        // Titles and fragments are paired by index, so both lists must grow together before
        // initViewpage builds the pager.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("类型一");
        mFragmentList.add(new ProbationListFragment());

        mTitleList.add("类型二");
        mFragmentList.add(new ProbationListFragment());

        mTitleList.add("类型三");
        mFragmentList.add(new ProbationListFragment());

        initViewpage();
    }
}
