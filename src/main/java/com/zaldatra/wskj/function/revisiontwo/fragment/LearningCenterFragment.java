/*
 * Hosts the learning center as six tabs: courses, question bank, textbook exercises, homework,
 * task evaluation and digital textbooks. Each tab is a separate list fragment. The tabs are built
 * in initViewpageData, and a numeric type id selects the starting tab through getPosByTypeId.
 * onPause records whether the user was logged in. On the next onResume, if the user has since
 * logged in (or on the first resume), updateData refreshes every tab, or builds the tabs when none
 * exist yet.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zaldatra.wskj.cloud_course.fragment.CCTabLayoutFragment;
import com.zaldatra.wskj.function.ebook.fragment.LearningEbookListFragment;
import com.zaldatra.wskj.function.revisiontwo.enums.LearningBookEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 学习中心
 */
public class LearningCenterFragment extends CCTabLayoutFragment {


    /**
     * Type id read from the "id" argument, then used to pick the selected tab once the tabs exist.
     */
    private int mChooseTypeId;
    /**
     * Login state saved at the last onPause. It starts false, so the first logged-in resume always
     * loads.
     */
    private boolean mIsLogin;

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setViewTopStatue();
        setTitle("学习中心");
        setTitleLineVisible(View.VISIBLE);
        showTabMore(rootView);
        mChooseTypeId = FragmentUtil.getInt(this, "id");
    }

    public void setChooseTypeId(int mChooseTypeId) {
        this.mChooseTypeId = mChooseTypeId;
        int pos = getPosByTypeId(mChooseTypeId);
        // Unknown ids map to -1 and leave the current tab unchanged.
        if (pos >= 0) {
            setCurrentTab(pos);
        }
    }

    /**
     * 根据tabId获取tab对应位置，没有对应tab时返回-1
     */
    private int getPosByTypeId(int id) {
        // The mapping follows the tab order built in initViewpageData. For example, id 1 selects
        // index 2 ("教材习题") and id 6 selects index 5 ("数字教材"). No id maps to index 4.
        switch (id) {
            case 1:
                return 2;
            case 2:
                return 0;
            case 4:
                return 1;
            case 5:
                return 3;
            case 6:
                // 数字教材
                return 5;
        }
        return -1;
    }

    public void updateData(int id) {
        int pos = getPosByTypeId(id);
        if (mFragmentList != null && mFragmentList.size() > 0) {
            // The tab for the given id is refreshed first, then all other tabs. An id of -1 skips
            // the first step and refreshes every tab in the loop.
            if (mFragmentList.size() > pos && pos >= 0) {
                refreshData(mFragmentList.get(pos));
            }
            for (int i = 0; i < mFragmentList.size(); i++) {
                if (i != pos) {
                    refreshData(mFragmentList.get(i));
                }
            }
        } else {
            initViewpageData();
        }
    }

    private void refreshData(Fragment fragment) {
        // Nothing is refreshed for a logged-out user, so child lists never request data without a
        // login.
        if (!HomeLoginUtils.isLoginNoSkip()) return;
        if (fragment instanceof LearningCourseListFragment) {
            ((LearningCourseListFragment) fragment).refreshData();
        } else if (fragment instanceof LearningQuestionbankListFragment) {
            ((LearningQuestionbankListFragment) fragment).refreshData();
        } else if (fragment instanceof LearningBookListFragment) {
            ((LearningBookListFragment) fragment).refreshData();
        } else if (fragment instanceof LearningEbookListFragment) {
            ((LearningEbookListFragment) fragment).refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!HomeLoginUtils.isLoginNoSkip()) {
            // A logged-out user gets empty state -2. A user still logged in since the last pause
            // is not reloaded here.
            setEmptyDefault(-2);
        } else if (!mIsLogin) {
            setEmptyDefault(0);
            updateData(-1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initViewpageData() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitleList.add("课程");
        mFragmentList.add(new LearningCourseListFragment());

        mTitleList.add("题库");
        mFragmentList.add(new LearningQuestionbankListFragment());

        mTitleList.add("教材习题");
        mFragmentList.add(getLearningBookListFragmentByEnum(LearningBookEnum.exercise, "教材习题"));

        mTitleList.add("作业");
        mFragmentList.add(getLearningBookListFragmentByEnum(LearningBookEnum.work, "作业"));

        mTitleList.add("任务评价");
        mFragmentList.add(getLearningBookListFragmentByEnum(LearningBookEnum.eval, "任务评价"));

        mTitleList.add("数字教材");
        mFragmentList.add(new LearningEbookListFragment());

        initViewpage();

        Paint p = new Paint();
        p.setTextSize(DensityUtil.sp2px(mContext, 14));
        // Measures all titles joined together at 14sp and passes the screen width left over to the
        // tab padding. For example, a 1080px screen with 600px of text passes 480.
        float length = p.measureText(String.join("", mTitleList));
        setTabPaddingEpual(ScreenUtils.getWidth(mContext) - length);
        // Runs after initViewpage so that the tab for the stored type id can be selected.
        setChooseTypeId(mChooseTypeId);
    }

    private LearningBookListFragment getLearningBookListFragmentByEnum(LearningBookEnum bookEnum, String title) {
        LearningBookListFragment childFragment = new LearningBookListFragment();
        // Keys and values are paired by array position; the child reads "title" and
        // "learning_book_enum" in initViewsAndEvents.
        FragmentUtil.putSerializable(childFragment, new String[]{"title", "learning_book_enum"},
                new Serializable[]{title, bookEnum});
        return childFragment;
    }
}
