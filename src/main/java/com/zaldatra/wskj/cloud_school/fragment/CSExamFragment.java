/*
 * Builds a two-tab page on top of CCTabLayoutFragment. The first tab is the exam list and the
 * second is score lookup. It passes itself to the list fragment as its CSExamListener. When a tab
 * is selected, that page is refreshed only if it already holds items. The screen title is reset to
 * the school name on each resume.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.cloud_course.fragment.CCTabLayoutFragment;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.imp.CSExamListener;
import com.zaldatra.wskj.vocational_education.fragment.VEMyDataFragment;

import java.util.ArrayList;

public class CSExamFragment extends CCTabLayoutFragment implements CSExamListener {


    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setTitleLineVisible(View.VISIBLE);
        initViewpageData();
    }

    /**
     * 跳转页面
     */
    public void scrollToPosition(int index) {
        // The index follows the order of mFragmentList, so 0 is the exam list and 1 is score
        // lookup.
        scrollViewpager(index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is read again on each resume, so a changed school name shows when the user
        // returns to this screen.
        setTitle(CloudSchoolConfig.getSchoolName());
    }


    @Override
    public void getData() {

    }

    @Override
    public float setTabCount() {
        return 2.5f;
    }

    @Override
    public void initViewpageData() {
        // Titles and fragments pair by index, and both lists must be filled before initViewpage
        // runs.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("在线考试");
        mTitleList.add("成绩查询");

        mFragmentList.add(new CSExamListFragment().setCSExamListener(this));
        mFragmentList.add(new VEMyDataFragment().setData(111));

        initViewpage();

        // The listener is attached after initViewpage, once the pager has been built from the two
        // lists.
        setViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = mFragmentList.get(position);
                if (fragment != null && fragment instanceof VEMyDataFragment) {
                    VEMyDataFragment fragment1 = (VEMyDataFragment) fragment;
                    // Pages with zero adapter items are skipped, so only a page that already has
                    // data gets refreshed when it is selected.
                    if (fragment1.getAdapterItemCount() > 0) {
                        fragment1.upadateInfo();
                    }
                } else if (fragment != null && fragment instanceof CSExamListFragment) {
                    CSExamListFragment fragment1 = (CSExamListFragment) fragment;
                    if (fragment1.getAdapterItemCount() > 0) {
                        fragment1.updateInfo();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void updateExamResultInfo() {

    }
}
