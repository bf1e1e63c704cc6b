/*
 * Hosts the my-courses tabs for learned and collected courses, building them only while a user is
 * logged in and re-checking the login state on every resume.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.view.View;

import com.zaldatra.wskj.util.ConfigUtil;

import java.util.ArrayList;

public class CCMyCourseFragment extends CCTabLayoutFragment {

    private boolean mIsLogin;

    protected void initViewsAndEvents(View mView) {
        super.initViewsAndEvents(mView);
        setTitle("我的课程");
        setTitleLineVisible(View.VISIBLE);
        mIsLogin = ConfigUtil.getLoginState();
        if (mIsLogin) {
            initViewpageData();
        }
    }

    public void onResume() {
        super.onResume();
        boolean isLoginNow = ConfigUtil.getLoginState();
        // Tabs are built on a change from logged out to logged in, and a logged-out state shows
        // the -2 placeholder. Updating mIsLogin afterwards means the build happens once per login.
        if (!mIsLogin && isLoginNow) {
            setEmptyDefault(0);
            initViewpageData();
        } else if (!isLoginNow) {
            setEmptyDefault(-2);
        }
        mIsLogin = isLoginNow;
    }

    @Override
    public float setTabCount() {
        return 3.0f;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<String>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("我学的课");
        mTitleList.add("收藏的课");
        mFragmentList.add(new CCMyCourseChildFrgament());
        mFragmentList.add(new CCFineCourseFragment().setData(null, 2));
        initViewpage();
    }

    public void updateData() {
        // Refreshes both tabs only after initViewpageData has filled the list with its two
        // fragments, in the order the casts expect.
        if (mFragmentList != null && mFragmentList.size() == 2) {
            ((CCMyCourseChildFrgament) mFragmentList.get(0)).outerRefresh();
            ((CCFineCourseFragment) mFragmentList.get(1)).outerRefresh();
        }
    }
}
