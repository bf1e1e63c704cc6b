/*
 * Shows a study hub: a banner carousel above a tab strip whose tabs are built from a server-sent
 * list of study modules. getData resets the banner height and requests the banner. Each banner
 * callback (success, error or no network) then requests the module list, and a non-empty list
 * drives initViewpageData. That method rebuilds the title and fragment lists, reusing child
 * fragments the child fragment manager already holds, and records the indices of the course,
 * question-bank and exercise tabs, which tab reselect, page selection, badge and image updates all
 * share. An app bar offset listener switches the current list's refresh and load-more by how far
 * the banner has collapsed, while uploadStatis and updateStatis hand statistics from the tab being
 * left to the tab being entered.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCTabLayoutFragment;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.operation.bean.BannerBean;
import com.zaldatra.wskj.function.operation.request.BannerRequest;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.bean.StudyModelBean;
import com.zaldatra.wskj.platform.imp.OnStudyHomeUpdateListener;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.textual.activity.MyNotesActivity;
import com.zaldatra.wskj.textual.activity.MyQuestionActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心
 */
public class StudyHomeFragment extends CCTabLayoutFragment implements
        ViewPager.OnPageChangeListener, OnStudyHomeUpdateListener, BQSkipUtils.BQSkipSelectListener {
    /**
     * Request codes that tell onActivityResult which floating button started subject selection, so
     * it can continue to the notes screen or the question screen.
     */
    private static final int REQUEST_CODE_NOTE_CHOOSE_SUBJECT = 101;
    private static final int REQUEST_CODE_ASK_CHOOSE_SUBJECT = 102;

    //Banner
    private UltraViewPager mUltraViewPager;
    private UIndicator mIndicator;
    private ConstraintLayout mCLBanner;

    /**
     * Measured height in pixels of the banner container; reset to 0 by getData and set again after
     * layout. While it is 0 the offset listener enables both refresh and load-more, and it is also
     * handed to the course and question-bank tabs.
     */
    private int mBannerHeihgt;

    /**
     * Last non-empty module list from the server; initViewpageData reads study_models from it, so
     * it must be set before that call.
     */
    private StudyModelBean mStudyModelBean;

    private AppBarLayout mAppBarLayout;
    //做题的tab Pos
    private int mBookWorkPos = -1;
    /**
     * Indices of the course and question-bank tabs, -1 when the module is absent; reset at the
     * start of each rebuild and checked before any cast of the fragment at that index.
     */
    private int mTabCoursePos = -1;
    private int mTabExamPos = -1;
    /**
     * Index of the selected tab; kept across rebuilds, so the same position is shown again unless
     * a preselected type id matches a module.
     */
    private int mCurrentPos;
    /**
     * Last unfinished count shown on the exercise tab badge; -1 makes the next
     * setBookWorkNoDoneNum call apply whatever count it gets.
     */
    private int mBookWorkNoDownNum = -1;

    /**
     * Login state captured in onPause; onResume reloads only when the user is logged in now but
     * was not at that pause. It starts false, so the first resume while logged in also loads.
     */
    private boolean mIsLogin;

    private VideoDialogUtil mVideoDialogUtil;

    private DragView mDragAsk;
    private DragView mDragNote;

    /**
     * Module type id to preselect; read from the "id" argument or set through setChooseTypeId,
     * used by the next rebuild and then cleared to -1.
     */
    private int mChooseTypeId;

    /**
     * Page id of the tab last left, passed as the previous page to the statistics of the next
     * school or exercise tab.
     */
    private PageIdEnum mTabLastPageIdEnum;

    /**
     * All tab titles joined together; setBookWorkNoDoneNum measures this text to work out the tab
     * padding.
     */
    private String mTabString;

    @Override
    public void onResume() {
        super.onResume();
        // The video dialog is only forwarded the lifecycle event while it is on screen.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        // Logged out: hide the floating buttons and show the -2 empty state. Logged in: reload
        // only if the user logged in since the last pause.
        if (!HomeLoginUtils.isLoginNoSkip()) {
            setDragVisible(View.GONE);
            setEmptyDefault(-2);
        } else {
            if (!mIsLogin) {
                updateData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recorded before the statistics upload so the next onResume can tell whether the login
        // state changed.
        mIsLogin = HomeLoginUtils.isLoginNoSkip();
        uploadStatis();
    }

    @Override
    public boolean isLeaveStatisticsView() {
        return true;
    }

    @Override
    public void updateData() {
        // Any open filter panels in the course and question-bank tabs are closed before the reload
        // rebuilds the tabs.
        if (!HomeLoginUtils.isLoginNoSkip()) {
            setEmptyDefault(-2);
        } else {
            closeTabChoose();
            getData();
        }
    }

    public void setChooseTypeId(int typeId) {
        // Takes effect only on the next initViewpageData, which consumes it and resets it to -1.
        mChooseTypeId = typeId;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // Initial preselection comes from the fragment argument "id".
        mChooseTypeId = FragmentUtil.getInt(this, "id");
        setViewTopStatue();
        setTitleContentVisible(view, View.GONE);
        setTitleLineVisible(View.GONE);
        setTabImage(R.mipmap.icon_tab_indicator);
        mCLBanner = view.findViewById(R.id.clBanner);
        mCLBanner.setBackgroundColor(Color.WHITE);
        // 12dp padding on all four sides of the banner container, converted to pixels for this
        // screen.
        int padding = DensityUtil.dp2px(mContext, 12);
        mCLBanner.setPadding(padding, padding, padding, padding);
        //初始化Banner
        mUltraViewPager = view.findViewById(R.id.ultraViewPager);
        mIndicator = view.findViewById(R.id.indicator);
        // The adapter starts with no data; the banner pages are filled later by StudyBannerUtils
        // when the banner request succeeds.
        UltraViewPagerAdapter ultraViewPagerAdapter = new UltraViewPagerAdapter(mContext, null,
                4);
        mUltraViewPager.setAdapter(ultraViewPagerAdapter);

        mAppBarLayout = view.findViewById(R.id.appBarLayout);
        // On every app bar move, each list tab first receives the offset, then only the current
        // tab's refresh and load-more switches are adjusted.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mFragmentList != null) {
                    for (Fragment fragment : mFragmentList) {
                        if (fragment != null && fragment instanceof CCRecyclerViewFragment) {
                            ((CCRecyclerViewFragment) fragment).setDragHeight(verticalOffset);
                        }
                    }
                }
                //根据偏移量的标识上拉或者下拉刷新模式
                if (mFragmentList != null && mFragmentList.size() > mCurrentPos && mCurrentPos >= 0) {
                    // The tools tab is left as it is; every other tab at the current index is cast
                    // to CCRecyclerViewFragment.
                    if (mFragmentList.get(mCurrentPos) instanceof StudyAuxiliaryToolsFragment) {
                        return;
                    }
                    CCRecyclerViewFragment ccRecyclerViewFragment = (CCRecyclerViewFragment) mFragmentList.get(mCurrentPos);
                    if (ccRecyclerViewFragment.mRefreshLayout == null) {
                        return;
                    }
                    // With no measured banner height both gestures stay on, whatever the offset.
                    if (mBannerHeihgt == 0) {
                        ccRecyclerViewFragment.mRefreshLayout.setEnableRefresh(true);
                        ccRecyclerViewFragment.mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        // Example with a 300px banner: offset 0 (banner fully shown) allows
                        // refresh only, -300 (fully collapsed) allows load-more only, and -150
                        // allows neither.
                        if (verticalOffset == 0) {
                            ccRecyclerViewFragment.mRefreshLayout.setEnableRefresh(true);
                            ccRecyclerViewFragment.mRefreshLayout.setEnableLoadMore(false);
                        } else if (verticalOffset == -mBannerHeihgt) {
                            ccRecyclerViewFragment.mRefreshLayout.setEnableRefresh(false);
                            ccRecyclerViewFragment.mRefreshLayout.setEnableLoadMore(true);
                        } else {
                            ccRecyclerViewFragment.mRefreshLayout.setEnableRefresh(false);
                            ccRecyclerViewFragment.mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
            }
        });

        DragView.OnClickCallback onClickCallback = new DragView.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // Both floating buttons share this callback and are told apart by view id. When no
                // course id is stored, the user first picks a subject, and onActivityResult then
                // opens the screen for that request code.
                switch (view.getId()) {
                    case R.id.dragAsk:
                        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
                            ChooseSubjectActivity.skipToCurrent(StudyHomeFragment.this, BaseExamTabActivity.FROM.study, REQUEST_CODE_ASK_CHOOSE_SUBJECT);
                        } else {
                            // getDrogPos passes 1 when the question-bank tab is current, otherwise
                            // 0.
                            MyQuestionActivity.skipToCurrent(mContext, "我的问答", getDrogPos());
                        }
                        break;
                    case R.id.dragNote:
                        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
                            ChooseSubjectActivity.skipToCurrent(StudyHomeFragment.this, BaseExamTabActivity.FROM.study, REQUEST_CODE_NOTE_CHOOSE_SUBJECT);
                        } else {
                            MyNotesActivity.skipToCurrent(mContext, "我的笔记", getDrogPos(), BaseExamTabActivity.FROM.study);
                        }
                        break;
                }
            }
        };
        mDragAsk = view.findViewById(R.id.dragAsk);
        mDragAsk.setOnClickCallback(onClickCallback);
        mDragNote = view.findViewById(R.id.dragNote);
        mDragNote.setOnClickCallback(onClickCallback);

        // Page id and view URL used by the inherited statistics of this screen.
        mPageIdEnum = PageIdEnum.study_home;
        mViewUrl = "https://app.example/api/v1/learning";

        // Selection work is done in onPageSelected. Reselecting the course or question-bank tab
        // toggles that tab's filter panel, relying on the recorded index matching the position in
        // mFragmentList.
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                if (position == mTabCoursePos) {
                    StudyCloudCourseFragment studyCloudCourseFragment = (StudyCloudCourseFragment) mFragmentList.get(position);
                    studyCloudCourseFragment.setChooseViewShowTaggle();
                }
                if (position == mTabExamPos) {
                    StudyQuestionBankFragment studyQuestionBankFragment = (StudyQuestionBankFragment) mFragmentList.get(position);
                    studyQuestionBankFragment.setChooseViewShowTaggle();
                }
            }
        });
    }


    private void setDragVisible(int visible) {
        mDragNote.setVisibility(View.GONE);
        mDragAsk.setVisibility(View.GONE);
    }

    @Override
    public void getData() {
        setDragVisible(View.GONE);
        mBannerHeihgt = 0;
        getBanner();
    }

    private void getTabData() {
        // Null or empty module list gives empty state 1, a server error state 3, no network state
        // 2; success sets state 0, stores the list and rebuilds the tabs.
        StudyRequest.getStudyMode(new OnHttpServiceListener<StudyModelBean>() {
            @Override
            public void result(StudyModelBean bean) {
                if (bean == null || bean.study_models == null || bean.study_models.size() < 1) {
                    dismissLoading(null);
                    setEmptyDefault(1);
                    return;
                } else {
                    setEmptyDefault(0);
                    mStudyModelBean = bean;
                    initViewpageData();
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String str) {
                dismissLoading(str);
                setEmptyDefault(2);
            }
        });

    }

    @Override
    public void setEmptyDefault(int state) {
        super.setEmptyDefault(state);
        if (state == -2) {
            setDragVisible(View.GONE);
        }
    }

    private void getBanner() {
        // With no adverts both the pager and its container are hidden; otherwise StudyBannerUtils
        // fills the pager and indicator and both are shown.
        BannerRequest.getBanner(BannerRequest.PageIdEnum.studyPage, new OnHttpServiceListener<BannerBean>() {
            @Override
            public void result(BannerBean bean) {
                if (bean == null || bean.advs == null || bean.advs.size() <= 0) {
                    mUltraViewPager.setVisibility(View.GONE);
                    mCLBanner.setVisibility(View.GONE);
                } else {
                    StudyBannerUtils.setStudyBanner(mContext, mUltraViewPager, mIndicator, bean, StudyHomeFragment.this);
                    mUltraViewPager.setVisibility(View.VISIBLE);
                    mCLBanner.setVisibility(View.VISIBLE);
                }
                // The height is read in a posted runnable, so it is taken after the visibility
                // change has gone through layout rather than from the old layout.
                mCLBanner.post(new Runnable() {
                    @Override
                    public void run() {
                        mBannerHeihgt = mCLBanner.getHeight();
                    }
                });
                // Tab data is requested from every banner callback, so tab setup always follows
                // the banner's visibility change.
                getTabData();
            }

            @Override
            public void error(String str) {
                // On failure the banner is hidden and the tab list is still requested, so the tabs
                // load without a banner.
                dismissLoading(null);
                mCLBanner.setVisibility(View.GONE);
                getTabData();
            }

            @Override
            public void notNet(String str) {
                dismissLoading(null);
                mCLBanner.setVisibility(View.GONE);
                getTabData();
            }
        });

    }

    @Override
    public void initViewpageData() {
        mBookWorkPos = -1;
        mBookWorkNoDownNum = -1;
        mTabCoursePos = -1;
        mTabExamPos = -1;
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        StringBuilder tabString = new StringBuilder();
        // Child fragments that already exist are reused so their state survives a rebuild; for
        // each type the first matching instance found is taken.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        int choosePos = -1;
        // Module types other than 1 to 5 add no tab; mStudyModelBean must be non-null here.
        for (StudyModelBean.ModelBean modelBean : mStudyModelBean.study_models) {
            if (modelBean.type_id == 1) {
                //学习工具
                mTitleList.add(modelBean.type_name);
                boolean isContain = false;
                if (fragmentList != null) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof StudyAuxiliaryToolsFragment) {
                            mFragmentList.add(fragment);
                            isContain = true;
                            break;
                        }
                    }
                }
                if (!isContain) {
                    mFragmentList.add(new StudyAuxiliaryToolsFragment());
                }
                tabString.append(modelBean.type_name);
            } else if (modelBean.type_id == 2) {
                //课程
                StudyCloudCourseFragment studyCloudCourseFragment = null;
                // Read before the title is added, so it equals the position this tab gets.
                mTabCoursePos = mTitleList.size();
                mTitleList.add(modelBean.type_name);
                if (fragmentList != null) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof StudyCloudCourseFragment) {
                            studyCloudCourseFragment = (StudyCloudCourseFragment) fragment;
                            break;
                        }
                    }
                }
                // A reused course fragment is reset with setDragLeftTop; a new one gets this
                // fragment as its listeners.
                if (studyCloudCourseFragment != null) {
                    studyCloudCourseFragment.setDragLeftTop();
                } else {
                    studyCloudCourseFragment = new StudyCloudCourseFragment().setListener(this, this);
                }
                studyCloudCourseFragment.setBannerHeight(mBannerHeihgt);
                mFragmentList.add(studyCloudCourseFragment);
                tabString.append(modelBean.type_name);
            } else if (modelBean.type_id == 3) {
                //商学院
                mTitleList.add(modelBean.type_name);
                boolean isContain = false;
                if (fragmentList != null) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof StudySchoolFragment) {
                            mFragmentList.add(fragment);
                            ((StudySchoolFragment) fragment).updateDataAll();
                            isContain = true;
                            break;
                        }
                    }
                }
                if (!isContain) {
                    mFragmentList.add(new StudySchoolFragment().setListener(this, this));
                }
                tabString.append(modelBean.type_name);
            } else if (modelBean.type_id == 4) {
                //题库
                StudyQuestionBankFragment studyQuestionBankFragment = null;
                mTabExamPos = mTitleList.size();
                mTitleList.add(modelBean.type_name);
                if (fragmentList != null) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof StudyQuestionBankFragment) {
                            studyQuestionBankFragment = (StudyQuestionBankFragment) fragment;
                            break;
                        }
                    }
                }
                if (studyQuestionBankFragment != null) {
                    studyQuestionBankFragment.setDragLeftTop();
                } else {
                    studyQuestionBankFragment = new StudyQuestionBankFragment();
                }
                // The listener is set on reused and new question-bank fragments alike.
                studyQuestionBankFragment.setListener(this);
                studyQuestionBankFragment.setBannerHeight(mBannerHeihgt);
                mFragmentList.add(studyQuestionBankFragment);
                tabString.append(modelBean.type_name);
            } else if (modelBean.type_id == 5) {
                //做题
                mTitleList.add(modelBean.type_name);
                boolean isContain = false;
                if (fragmentList != null) {
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof TextBookStudyFragment) {
                            mFragmentList.add(fragment);
                            TextBookStudyFragment textBookStudyFragment = (TextBookStudyFragment) fragment;
                            // A reused exercise fragment is put back in work mode and reloaded.
                            textBookStudyFragment.setTextBookEnum(TextBookStudyFragment.TextBookEnum.work);
                            textBookStudyFragment.updateDataAll();
                            isContain = true;
                            break;
                        }
                    }
                }
                if (!isContain) {
                    mFragmentList.add(new TextBookStudyFragment());
                }
                tabString.append(modelBean.type_name);
                // The exercise tab is the last one added at this point, so its index is size minus
                // one.
                mBookWorkPos = mTitleList.size() - 1;
            }
            if (mChooseTypeId == modelBean.type_id) {
                // If several modules share the preselected type id, the last of them wins.
                choosePos = mFragmentList.size() - 1;
            }
        }
        //根据上级传递选中模块
        if (choosePos >= 0 && choosePos < mFragmentList.size()) {
            mCurrentPos = choosePos;
        }
        // Cleared so later rebuilds keep the current tab instead of jumping back to the
        // preselected module.
        mChooseTypeId = -1;
        initViewpage();
        setViewpagerOnPageChangeListener(this);
        mTabString = tabString.toString();
        setCurrentTab(mCurrentPos);
        // Called directly so statistics, filter panels and the floating buttons are updated for
        // the initial tab.
        onPageSelected(mCurrentPos);
        if (mCurrentPos == 0) {
            updateStatis(0);
            showDragView(0);
        }
        // A limit equal to the tab count keeps every tab fragment alive while the user switches
        // tabs.
        setOffscreenPageLimit(mFragmentList.size());
    }

    @Override
    public void setBookWorkNoDoneNum(int noDoneNum) {
        // An unchanged count returns early, which also skips the padding work below.
        if (mBookWorkNoDownNum == noDoneNum) {
            return;
        }
        mBookWorkNoDownNum = noDoneNum;
        // The badge is set only when an exercise tab exists.
        if (mBookWorkPos >= 0) {
            setTabLayoutRedNum(mBookWorkPos, noDoneNum);
        }

        // Padding is the screen width minus the width of all titles at 14sp; for example a 1080px
        // screen with 600px of text passes 480 to setTabPaddingEpual.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(mContext, 14f));
        float textWidth = paint.measureText(mTabString);
        float viewWidth = ScreenUtils.getWidth(mContext);
        float padding = viewWidth - textWidth;
        setTabPaddingEpual(padding); //设置tab填充
    }

    @Override
    public void updateTabCourseImage(int image) {
        // The image is only changed when the course tab exists; the question-bank method below
        // follows the same rule.
        if (mTabCoursePos >= 0) {
            setTabImage(mTabCoursePos, image);
        }
    }

    @Override
    public void updateTabExamImage(int image) {
        if (mTabExamPos >= 0) {
            setTabImage(mTabExamPos, image);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // uploadStatis runs before mCurrentPos changes, so it closes the statistics of the tab
        // being left.
        uploadStatis();
        mCurrentPos = position;
        updateStatis(position);
        // The selected course or question-bank tab is told it is current; when another tab is
        // selected, their filter panels are closed.
        if (position == mTabCoursePos) {
            StudyCloudCourseFragment studyCloudCourseFragment = (StudyCloudCourseFragment) mFragmentList.get(mTabCoursePos);
            studyCloudCourseFragment.selectCurrentTab();
        } else {
            if (mTabCoursePos >= 0 && mTabCoursePos < mFragmentList.size()) {
                StudyCloudCourseFragment studyCloudCourseFragment = (StudyCloudCourseFragment) mFragmentList.get(mTabCoursePos);
                studyCloudCourseFragment.setChooseViewShow(false, false);
            }
        }
        if (position == mTabExamPos) {
            StudyQuestionBankFragment studyQuestionBankFragment = (StudyQuestionBankFragment) mFragmentList.get(mTabExamPos);
            studyQuestionBankFragment.selectCurrentTab();
        } else {
            if (mTabExamPos >= 0 && mTabExamPos < mFragmentList.size()) {
                StudyQuestionBankFragment studyQuestionBankFragment = (StudyQuestionBankFragment) mFragmentList.get(mTabExamPos);
                studyQuestionBankFragment.setChooseViewShow(false, false, true);
            }
        }
        showDragView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateStatis(int position) {
        // The first call seeds the previous page with this screen's own page id.
        if (mTabLastPageIdEnum == null) {
            mTabLastPageIdEnum = mPageIdEnum;
        }
        if (position < mFragmentList.size()) {
            Fragment fragment = mFragmentList.get(position);
            // Only school and exercise tabs that are list fragments get their timer started and
            // the previous page id.
            if (fragment instanceof StudySchoolFragment || fragment instanceof TextBookStudyFragment) {
                if (fragment instanceof CCRecyclerViewFragment) {
                    CCRecyclerViewFragment ccRecyclerViewFragment = (CCRecyclerViewFragment) fragment;
                    ccRecyclerViewFragment.setInitTime();
                    ccRecyclerViewFragment.mPrePageIdEnum = mTabLastPageIdEnum;
                }
            }
        }
    }

    private void uploadStatis() {
        // If the current tab is a school or exercise list, its statistics view is ended and its
        // page id becomes the previous page for the next tab; otherwise this screen's page id is
        // used.
        boolean isUpdate = false;
        if (mFragmentList != null && mCurrentPos < mFragmentList.size()) {
            Fragment fragment = mFragmentList.get(mCurrentPos);
            if (fragment instanceof StudySchoolFragment || fragment instanceof TextBookStudyFragment) {
                if (fragment instanceof CCRecyclerViewFragment) {
                    CCRecyclerViewFragment ccRecyclerViewFragment = (CCRecyclerViewFragment) fragment;
                    ccRecyclerViewFragment.leaveStatisticsView();
                    mTabLastPageIdEnum = ccRecyclerViewFragment.mPageIdEnum;
                    isUpdate = true;
                }
            }
        }
        if (!isUpdate) {
            mTabLastPageIdEnum = mPageIdEnum;
        }
    }

    private void closeTabChoose() {
        // Bounds checks skip tabs that were not built, including before the first load, when both
        // indices are -1.
        if (mTabCoursePos >= 0 && mTabCoursePos < mFragmentList.size()) {
            StudyCloudCourseFragment studyCloudCourseFragment = (StudyCloudCourseFragment) mFragmentList.get(mTabCoursePos);
            studyCloudCourseFragment.setChooseViewShow(false, false);
        }
        if (mTabExamPos >= 0 && mTabExamPos < mFragmentList.size()) {
            StudyQuestionBankFragment studyQuestionBankFragment = (StudyQuestionBankFragment) mFragmentList.get(mTabExamPos);
            studyQuestionBankFragment.setChooseViewShow(false, false, true);
        }
    }

    @Override
    public void playVideo(String avid, String videoTitle) {
        // Without a network only a toast is shown; each call otherwise creates and shows a new
        // dialog, replacing the reference to the previous one.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, avid, null, videoTitle);
        mVideoDialogUtil.show();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_study;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: the screen opens only if a course id is set after the subject
        // picker returns, and the request code picks notes or questions.
        super.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(TextualConfig.getCourseId())) {
            if (requestCode == REQUEST_CODE_NOTE_CHOOSE_SUBJECT) {
                MyNotesActivity.skipToCurrent(mContext, "我的笔记", getDrogPos(), BaseExamTabActivity.FROM.study);
            } else if (requestCode == REQUEST_CODE_ASK_CHOOSE_SUBJECT) {
                MyQuestionActivity.skipToCurrent(mContext, "我的问答", getDrogPos());
            }
        }
    }

    private int getDrogPos() {
        // Returns 1 when the current tab is the question-bank tab, and 0 for any other tab or when
        // the tabs are not built.
        if (mFragmentList != null && mCurrentPos < mFragmentList.size() && mFragmentList.get(mCurrentPos) instanceof StudyQuestionBankFragment) {
            return 1;
        } else {
            return 0;
        }
    }

    private void showDragView(int position) {
    }

}
