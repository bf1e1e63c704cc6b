package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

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
        // Both lists are rebuilt before initViewpage, and titles and fragments must be added in
        // pairs so that index i matches in both. The three tabs are identical
        // ProbationListFragment instances with no arguments.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("类型一");
        Fragment fragment1 = new ProbationListFragment();
        mFragmentList.add(fragment1);

        mTitleList.add("类型二");
        Fragment fragment2 = new ProbationListFragment();
        mFragmentList.add(fragment2);

        mTitleList.add("类型三");
        Fragment fragment3 = new ProbationListFragment();
        mFragmentList.add(fragment3);

        initViewpage();
    }
}
