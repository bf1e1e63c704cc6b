/*
 * Builds a two-tab exam center with an online exam list and a results page. initViewpageData pairs
 * both titles with their fragments and registers a page listener before initViewpage. Selecting a
 * page refreshes that fragment only when its adapter already holds items.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.cloud_school.fragment.CSExamListFragment;
import com.zaldatra.wskj.vocational_education.fragment.VEMyDataFragment;

import java.util.ArrayList;

/**
 * 学校考试中心
 */
public class CSSchoolExamCenterAcativity extends CCTabLayoutActivity {
    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("考试中心");
        setTitleLineVisible(View.VISIBLE);
        // Pages are built directly here; getData does no loading of its own.
        initViewpageData();
    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // Title order must match the fragment order below, because onPageSelected indexes
        // mFragmentList by position.
        mTitleList.add("在线考试");
        mTitleList.add("成绩查询");
        mFragmentList.add(new CSExamListFragment());
        // The results page is a VEMyDataFragment set up with 111.
        mFragmentList.add(new VEMyDataFragment().setData(111));
        // The listener is added before initViewpage builds the pager.
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment f = mFragmentList.get(position);
                if (f != null && f instanceof VEMyDataFragment) {
                    VEMyDataFragment fragment = (VEMyDataFragment) f;
                    // A page with no items is not refreshed.
                    if (fragment.getAdapterItemCount() > 0) fragment.upadateInfo();
                } else if (f != null && f instanceof CSExamListFragment) {
                    CSExamListFragment fragment = (CSExamListFragment) f;
                    if (fragment.getAdapterItemCount() > 0) fragment.updateInfo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initViewpage();
    }

    @Override
    public float getTabCount() {
        return 2.5f;
    }

    /**
     * Left empty; all content comes from the two fragments set up in initViewpageData.
     */
    @Override
    public void getData() {

    }
}
