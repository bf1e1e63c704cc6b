/*
 * Shows three tabs of open-course student statistics, built at once in onCreate with no server
 * request, each using the same fragment class.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.os.Bundle;

import com.zaldatra.wskj.cloud_course.fragment.CCOpenCourseStudentInfoFragment;

import java.util.ArrayList;

/**
 * Describe:公开课学生信息
 */
public class CCOpenCourseStudentInfoActivity extends CCTabLayoutActivity {

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("---");
        setTitleLineVisible(0);
        initViewpageData();
    }

    /**
     * Left empty because the tabs are built from fixed titles and types.
     */
    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("学习时长");
        mTitleList.add("练习情况");
        mTitleList.add("考试情况");
        // The type passed to each fragment matches its title position: 0 for study time, 1 for
        // practice, 2 for exams.
        mFragmentList.add(new CCOpenCourseStudentInfoFragment().setType(0));
        mFragmentList.add(new CCOpenCourseStudentInfoFragment().setType(1));
        mFragmentList.add(new CCOpenCourseStudentInfoFragment().setType(2));
        initViewpage();

    }
}
