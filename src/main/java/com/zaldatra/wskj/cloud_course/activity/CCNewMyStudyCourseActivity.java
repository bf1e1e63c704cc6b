/*
 * Shows one course chapter as a row of tabs and passes video and download events to the tab that
 * plays video. onCreate reads course and chapter ids from the launching intent. It then either
 * requests the tab categories from the server or, for offline downloads, parses them from a JSON
 * extra, and both paths end in fillData. initViewpageData turns each category into a discussion,
 * notes or study-course fragment, and only study-course fragments get this activity as their
 * screen-change and download listener. mPos, the selected tab, is shared by the page listener and
 * hasVideoFragment, which every lifecycle, key and configuration hand-off uses to find the current
 * video tab.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseAliyunFragmentActivity;
import com.zaldatra.wskj.cloud_course.CloudCourseConfig;
import com.zaldatra.wskj.cloud_course.bean.CCCNewourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCCourseDiscussFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCCourseNotesFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCNewMyStudyCourseFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCStudyCourseFragment;
import com.zaldatra.wskj.cloud_course.request.CCCourseStudyRequest;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

public class CCNewMyStudyCourseActivity extends CCTabLayoutActivity implements CCStudyCourseFragment.ScreenChangeListener, BaseAliyunFragmentActivity.VideoDownloadListener {
    @BindView(R.id.llTitle)
    LinearLayout mLLTitle;
    private String mCode;
    private String mMCTitle;
    private String mMCid, mChapterId, mChaptersubId, mChapterTitle, mChapterSubTitle;
    /**
     * Holds only the study-course fragments, a subset of mFragmentList. It stays null until
     * initViewpageData runs, so download callbacks that arrive earlier reach no fragment.
     */
    private List<CCNewMyStudyCourseFragment> mCourseFragmentList;
    /**
     * Set by the server result or by the offline JSON parse. initViewpageData reads its cats list,
     * so it must be non-null with categories before that call.
     */
    private CCCNewourseStudyTotalBean mBean;
    private int mPos; //当前显示tab
    private boolean mIsFromSchool; // 是否来自学校
    /**
     * Only backLast reads this: the value 1 makes the activity hand it back to the caller as the
     * "is_study" extra.
     */
    public int mIsStudy = 0;
    private int mLocalType; //本地视频类型，2 为离线下载
    private int mPlayMCId; //正在学习的课程

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected float getTabCount() {
        return 5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isStrangePhone())
            StatusBarUtil.setStatusBarLightMode(this);
        Intent intent = getIntent();
        mChapterSubTitle = intent.getStringExtra("CC_TITLE");
        setTitle(mChapterSubTitle);
        mMCid = intent.getStringExtra("KEY_MC_ID");
        mCode = intent.getStringExtra("CC_CODE");
        mMCTitle = intent.getStringExtra("CC_MC_TITLE");
        mChapterId = intent.getStringExtra("CC_CHAPTER_ID");
        mChapterTitle = intent.getStringExtra("CC_CHAPTER_TITLE");
        mChaptersubId = intent.getStringExtra("CC_CHAPTER_SUB_ID");
        mPlayMCId = intent.getIntExtra("CC_COURSE_PLAYING_MC_ID", 0);
        mIsFromSchool = intent.getBooleanExtra("IS_FROM_SCHOOL", false);
        mLocalType = getIntent().getIntExtra("CC_COURSE_LOCAL", 0);
        setTitleLineVisible(0);
        setViewVerticalState(true);
        // When the local type equals the offline constant, no request is made and the category
        // data comes from the intent instead.
        if (mLocalType != CloudCourseConfig.CC_COURSE_LOCAL_LOCAL_NO_NET) {
            getData();
        } else {//显示离线下载视频
            String data = intent.getStringExtra("CC_COURSE_DOWNLOAD_DATA");
            try {
                // If parsing throws, the exception is dropped and mBean stays null, so fillData
                // shows empty state 1.
                mBean = JSONObject.parseObject(data, CCCNewourseStudyTotalBean.class);
            } catch (Exception e) {
            }
            fillData(mBean);
        }
    }

    @Override
    public boolean setBackLast() {
        return true;
    }

    @Override
    public boolean setVideoDownload() {
        return true;//开启离线下载
    }

    @Override
    public void getDownLoadInfoList() {
        super.getDownLoadInfoList();
        Log.e("-----------", "-------刷新数据-----");
        // Runs after the base class reloads its download list: every study-course fragment
        // refreshes all its items. Nothing happens before the tabs exist.
        if (mCourseFragmentList!=null){
            for (CCNewMyStudyCourseFragment f: mCourseFragmentList) {
                f.updateInfoAll();
            }
        }
    }

    @Override
    public void updateInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        super.updateInfo(aliyunDownloadMediaInfo);
        Log.e("----------", "-------刷新下载----"+aliyunDownloadMediaInfo.getLessonName()+"----"+aliyunDownloadMediaInfo.getProgress());
        if (mCourseFragmentList!=null&&aliyunDownloadMediaInfo!=null){
            for (CCNewMyStudyCourseFragment f: mCourseFragmentList) {
                f.updateInfo(aliyunDownloadMediaInfo);
            }
        }
    }

    @Override
    public void addInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        super.addInfo(aliyunDownloadMediaInfo);
        Log.e("----------", "-------添加下载----"+aliyunDownloadMediaInfo.getLessonName());
        if (mCourseFragmentList!=null&&aliyunDownloadMediaInfo!=null){
            for (CCNewMyStudyCourseFragment f: mCourseFragmentList) {
                f.addInfo(aliyunDownloadMediaInfo);
            }
        }
    }

    @Override
    public void getData() {
        showLoading();
        // The school flag and the course, chapter and sub-chapter ids from the intent go into the
        // request. A successful result is stored in mBean before fillData because initViewpageData
        // reads mBean, not its argument.
        CCCourseStudyRequest.getNewUserStudyIndex(mIsFromSchool, 1, mMCid, mChapterId, mChaptersubId, null, new OnHttpServiceListener<CCCNewourseStudyTotalBean>() {
            @Override
            public void result(CCCNewourseStudyTotalBean bean) {
                dismissLoading(null);
                mBean = bean;
                fillData(bean);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Empty-state codes used in this class: 3 for a failed request, 2 for no network,
                // 1 for no categories and 0 for content.
                setEmptyDefault(3);
                // Restores the title and tab bar even on failure, so the screen does not stay in
                // the full-screen layout.
                screenChange(true);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
                screenChange(true);
            }
        });
    }

    private void fillData(CCCNewourseStudyTotalBean bean) {
        // Example: a bean whose cats list is empty gives setEmptyDefault(1) and builds no tabs. A
        // list of three categories shows content and builds three tabs.
        if (bean == null || bean.cats == null || bean.cats.size() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
            initViewpageData();
        }
        screenChange(true);
    }

    @Override
    public void initViewpageData() {
        mPos = 0;
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mCourseFragmentList = new ArrayList<>();
        for (int i = 0; i < mBean.cats.size(); i++) {
            CCCourseStudyTotalBean.CatBean bean = mBean.cats.get(i);
            mTitleList.add(bean.cat_name);
            // Category ids pick the fragment: "-2" gives discussion, "-1" gives notes, and
            // anything else gives a study-course fragment. For ids "-2", "-1", "7" the pager gets
            // three tabs, but mCourseFragmentList gets only one.
            if ("-2".equals(bean.cat_id)) {//讨论
                mFragmentList.add(new CCCourseDiscussFragment().setData(mIsFromSchool, mMCid, mCode, mMCTitle, mChapterId, mChapterTitle, mChaptersubId, mChapterSubTitle));
            } else if ("-1".equals(bean.cat_id)) {//笔记
                mFragmentList.add(new CCCourseNotesFragment().setData(mIsFromSchool, mMCid, mCode, mMCTitle, mChapterId, mChapterTitle, mChaptersubId, mChapterSubTitle));
            } else {//课程
                CCNewMyStudyCourseFragment f = new CCNewMyStudyCourseFragment().setData(mIsFromSchool, mMCid, mCode, mMCTitle, mChapterId, mChapterTitle, mChaptersubId, mChapterSubTitle, bean.cat_id, bean.cat_name, mLocalType, mPlayMCId ,null);
                f.setScreenChangeListener(this);
	            f.setDownloadListener(this);
                mFragmentList.add(f);
                mCourseFragmentList.add(f);
            }

        }
        initViewpage();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // leftPage is read before mPos changes and shownPage after. Swapping these lines
                // would stop and resume the same fragment.
                CCNewMyStudyCourseFragment leftPage = hasVideoFragment();
                mPos = position;
                CCNewMyStudyCourseFragment shownPage = hasVideoFragment();
                // Only study-course fragments that report mHasVideo are stopped or resumed. Moving
                // from a video tab to the notes tab stops the video and resumes nothing, because
                // hasVideoFragment returns null for notes.
                if (leftPage != null && leftPage.mHasVideo) {
                    leftPage.onStop();
                }
                if (shownPage != null && shownPage.mHasVideo) {
                    shownPage.onVideoResume();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The off-screen limit equals the tab count, so the pager keeps every tab alive instead of
        // recreating pages when the user switches.
        mViewPager.setOffscreenPageLimit(mFragmentList != null ? mFragmentList.size() : 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go first to the current video tab. Other tabs, or a tab without video, get
        // the normal activity handling.
        CCNewMyStudyCourseFragment f = hasVideoFragment();
        if (f == null || !f.mHasVideo) {
            return super.onKeyDown(keyCode, event);
        }
        // A false answer from the fragment is returned at once, which skips the activity's own key
        // handling for that event.
        if (!f.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CCNewMyStudyCourseFragment f = hasVideoFragment();
        if (f == null || !f.mHasVideo) {
            return;
        }
        f.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CCNewMyStudyCourseFragment f = hasVideoFragment();
        if (f == null || !f.mHasVideo) {
            return;
        }
        f.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CCNewMyStudyCourseFragment f = hasVideoFragment();
        if (f == null || !f.mHasVideo) {
            return;
        }
        f.onVideoResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CCNewMyStudyCourseFragment f = hasVideoFragment();
        if (f == null || !f.mHasVideo) {
            return;
        }
        // Only the visible video tab is stopped here. Other study tabs were already stopped when
        // the user left them in onPageSelected.
        f.onStop();
    }

    /**
     * Returns the current tab's fragment when it is a study-course fragment, else null. It does
     * not check mHasVideo, so callers test that. Example: with three tabs and mPos 3, the size
     * check returns null.
     */
    private CCNewMyStudyCourseFragment hasVideoFragment() {
        if (mFragmentList == null || mPos < 0) {
            return null;
        }
        if (mFragmentList.size() <= mPos) {
            return null;
        }
        if (!(mFragmentList.get(mPos) instanceof CCNewMyStudyCourseFragment)) {
            return null;
        }
        return (CCNewMyStudyCourseFragment) mFragmentList.get(mPos);
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    public void screenChange(boolean isExit) {
        // Leaving full screen (isExit true) clears the full-screen window flag, restores the light
        // status bar and shows the title, tabs and divider. Entering full screen only hides those
        // three views. The vertical state follows isExit.
        boolean state = false;
        if (isExit) {
            state = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            StatusBarUtil.setStatusBarLightMode(this);
        }
        int visable = isExit ? View.VISIBLE : View.GONE;
        mLLTitle.setVisibility(visable);
        mRlTab.setVisibility(visable);
        mViewLine.setVisibility(visable);
        setViewVerticalState(state);
    }

    @Override
    public void downloadNoDifinition(String infMcId, String infoMCTitle, int infoMCType, String infoChapterId, String infozhangjie, int infocatType, String infoCatId, String infojiedao, String vid
            , String videoname, CCCourseSaveBean bean) {
        Log.e("------------", "------下载视频222-------");
        downloadVideo( infMcId,  infoMCTitle,  infoMCType,  infoChapterId,  infozhangjie,  infocatType,  infoCatId,  infojiedao,  vid
                ,  videoname, bean);
    }

    @Override
    public void stopDownloadingVideo(AliyunDownloadMediaInfo mediaInfo) {
		stopVideoDownload(mediaInfo);
    }

    @Override
    public void startDownloadingVideo(AliyunDownloadMediaInfo mediaInfo) {
        startVideoDownload(mediaInfo);
    }

    @Override
    public void backLast() {
        // When mIsStudy is not 1, no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (mIsStudy == 1){
            Intent intent = new Intent();
            intent.putExtra("is_study", mIsStudy);
            setResult(RESULT_OK,intent);
        }
        finish();
    }
}
