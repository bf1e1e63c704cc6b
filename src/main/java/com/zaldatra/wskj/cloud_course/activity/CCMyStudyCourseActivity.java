/*
 * Hosts one lesson's study screen as swipeable tabs built from the categories the server returns,
 * with the video tab driving fullscreen changes and downloads. onCreate reads course, chapter and
 * subchapter ids and titles from the intent; in offline mode it parses saved JSON instead of
 * calling getData. Both paths reach fillData, which either builds the tabs through
 * initViewpageData or shows the empty state. Lifecycle, key, focus and configuration events go to
 * the video fragment only while its tab is the current page. Download events from the base class
 * are forwarded to every video fragment.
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
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCCourseDiscussFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCCourseNotesFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCCourseWorkFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCStudyCourseFragment;
import com.zaldatra.wskj.cloud_course.request.CCCourseStudyRequest;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.fragment.VEMyDataFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的云课程学习
 */
public class CCMyStudyCourseActivity extends CCTabLayoutActivity implements CCStudyCourseFragment.ScreenChangeListener , BaseAliyunFragmentActivity.VideoDownloadListener {

    /**
     * 课程id
     */
    private String mMCid;
    private String mChapterId;
    private String mChaptersubId;
    private CCCourseStudyTotalBean mBean;
    /**
     * 云课程视频页面
     */
    private CCStudyCourseFragment mCCStudyCourseFragment;
    private String mCode;
    /**
     * Index of the video category in mBean.cats, or -1 while none has been built; it is compared
     * with mPos to decide whether video-only events are delivered.
     */
    private int mVideoPos;
    /**
     * Current ViewPager page; reset to 0 whenever the tabs are rebuilt and updated on each page
     * selection.
     */
    private int mPos;
    /**
     * Holds only the video fragments, kept apart from mFragmentList so download events reach them
     * without type checks.
     */
    private List<CCStudyCourseFragment> mCourseFragmentList;
    private String mChapterSubTitle;
    private String mMCTitle;
    private String mChapterTitle;
    /**
     * Read with a default of 0 and passed straight through to the video fragment.
     */
    private int mPlayMCId;
    private boolean mIsFromSchool;
    /**
     * Local mode from the intent; the no-network value makes onCreate use saved data instead of a
     * request.
     */
    private int mLocalType;
    @BindView(R.id.llTitle)
    LinearLayout mLLTitle;

    @Override
    public boolean setVideoDownload() {
        return true;
    }

    @Override
    protected float getTabCount() {
        return 5.0f;
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isStrangePhone()) StatusBarUtil.setStatusBarLightMode(this);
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

        setTitleLineVisible(View.VISIBLE);

        // Starts in the portrait layout; screenChange later switches this together with the title
        // and tab visibility.
        setViewVerticalState(true);
        if (mLocalType == CloudCourseConfig.CC_COURSE_LOCAL_LOCAL_NO_NET) {
            // Reset so that fillData restores the normal layout if no video category is found.
            mVideoPos = -1;
            //直接使用下载时保存的数据
            String downloadData = intent.getStringExtra("CC_COURSE_DOWNLOAD_DATA");
            try {
                // If parsing fails, mBean stays null and fillData shows the empty state.
                mBean = JSONObject.parseObject(downloadData, CCCourseStudyTotalBean.class);
            } catch (Exception e) {

            }
            fillData(mBean);
            // Offline mode never reaches getData.
            return;
        }
        getData();
    }

    @Override
    public void getDownLoadInfoList() {
        super.getDownLoadInfoList();

        if (mCourseFragmentList != null) {
            for (CCStudyCourseFragment fragment : mCourseFragmentList) {
                fragment.updateInfoAll();
            }
        }
    }

    @Override
    public void updateInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        super.updateInfo(aliyunDownloadMediaInfo);
        // Only finished downloads (progress 100) are forwarded; progress updates below that stop
        // at the base class.
        if (mCourseFragmentList != null && aliyunDownloadMediaInfo != null && aliyunDownloadMediaInfo.getProgress() == 100) {
            for (CCStudyCourseFragment fragment : mCourseFragmentList) {
                fragment.updateInfo(aliyunDownloadMediaInfo);
            }
        }
    }

    @Override
    public void addInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        super.addInfo(aliyunDownloadMediaInfo);
        if (mCourseFragmentList != null && aliyunDownloadMediaInfo != null) {
            for (CCStudyCourseFragment fragment : mCourseFragmentList) {
                fragment.addInfo(aliyunDownloadMediaInfo);
            }
        }
    }

    @Override
    public void getData() {
        showLoading();
        // Cleared before each request, so an error, no network, or a result without video all
        // bring back the normal layout.
        mVideoPos = -1;
        CCCourseStudyRequest.getUserStudyIndex(1, mMCid, mChapterId, mChaptersubId, null, new OnHttpServiceListener<CCCourseStudyTotalBean>() {

            @Override
            public void result(CCCourseStudyTotalBean data) {
                dismissLoading(null);
                // Stored before fillData because initViewpageData reads mBean, not the argument.
                mBean = data;
                fillData(data);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
                if (mVideoPos < 0) {
                    //设置不是视频横屏
                    screenChange(true);
                }
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
                if (mVideoPos < 0) {
                    //设置不是视频横屏
                    screenChange(true);
                }
            }
        });
    }

    private void fillData(CCCourseStudyTotalBean data) {
        if (data == null || data.cats == null || data.cats.size() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
            initViewpageData();
        }
        // When no video tab was created, nothing else restores the normal layout, so it is done
        // here.
        if (mVideoPos < 0) {
            //设置不是视频横屏
            screenChange(true);
        }
    }

    @Override
    public void initViewpageData() {
        // Rebuilding replaces all the lists, so the page index restarts at the first tab.
        mPos = 0;
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mCourseFragmentList = new ArrayList<>();
        for (int i = 0; i < mBean.cats.size(); i++) {
            CCCourseStudyTotalBean.CatBean bean = mBean.cats.get(i);
            // Only the listed category ids produce a tab and any other id is skipped, so each
            // title added to mTitleList has a matching fragment in mFragmentList.
            if ("9".equals(bean.cat_id)) {
                //视频
                mTitleList.add(bean.cat_name);
                // If several categories are video, the last one wins and mCCStudyCourseFragment
                // points at it, while every one is still added to mCourseFragmentList.
                mVideoPos = i;
                mCCStudyCourseFragment = new CCStudyCourseFragment().setData(mIsFromSchool, mMCid, mCode, mMCTitle, mChapterId, mChapterTitle, mChaptersubId, mChapterSubTitle, bean.cat_id, mLocalType, mPlayMCId, mBean);
                mCCStudyCourseFragment.setScreenChangeListener(this);
                mCCStudyCourseFragment.setDownloadListener(this);
                mFragmentList.add(mCCStudyCourseFragment);
                mCourseFragmentList.add(mCCStudyCourseFragment);
            } else if ("12".equals(bean.cat_id)) {
                //我的数据
                mTitleList.add(bean.cat_name);
                mFragmentList.add(new VEMyDataFragment().setData(mMCid, mCode, mMCTitle, mChapterId, mChapterTitle, mChaptersubId, mChapterSubTitle, bean.cat_id, mLocalType, mBean));
            } else if ("14".equals(bean.cat_id) || "13".equals(bean.cat_id)) {
                //作业
                mTitleList.add(bean.cat_name);
                mFragmentList.add(new CCCourseWorkFragment().setData(mMCid, mChapterId, mChaptersubId, bean.cat_id, bean.cat_name));
            } else if ("-2".equals(bean.cat_id)) {
                //讨论
                mTitleList.add(bean.cat_name);
                mFragmentList.add(new CCCourseDiscussFragment().setData(mIsFromSchool, mMCid, mCode, mMCTitle, mChapterId, mChapterTitle, mChaptersubId, mChapterSubTitle));
            } else if ("-1".equals(bean.cat_id)) {
                //笔记
                mTitleList.add(bean.cat_name);
                mFragmentList.add(new CCCourseNotesFragment().setData(mIsFromSchool, mMCid, mCode, mMCTitle, mChapterId, mChapterTitle, mChaptersubId, mChapterSubTitle));
            }
        }
        initViewpage();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Leaving the video tab stops it through onStop; returning to it calls
                // onVideoResume.
                mPos = i;
                if (mCCStudyCourseFragment != null) {
                    if (mPos != mVideoPos) {
                        mCCStudyCourseFragment.onStop();
                    } else {
                        mCCStudyCourseFragment.onVideoResume();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Keeps every tab alive, so swiping back does not recreate the fragments.
        mViewPager.setOffscreenPageLimit(mFragmentList == null ? 0 : mFragmentList.size());

        // The pager starts on page 0, so playback resumes immediately only when the video category
        // is first.
        if (mVideoPos == mPos && mCCStudyCourseFragment != null) {
            mCCStudyCourseFragment.onVideoResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the video tab is showing, a false return from the fragment is passed back as-is
        // and the default handling is skipped; true hands the event on to super.
        if (mCCStudyCourseFragment != null && mPos == mVideoPos) {
            if (!mCCStudyCourseFragment.onKeyDown(keyCode, event)) {
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mCCStudyCourseFragment != null && mPos == mVideoPos) {
            mCCStudyCourseFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mCCStudyCourseFragment != null && mPos == mVideoPos) {
            mCCStudyCourseFragment.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onStop and onPageSelected, so the video resumes only when its tab is current
        // and the activity is in front.
        if (mCCStudyCourseFragment != null && mPos == mVideoPos) {
            mCCStudyCourseFragment.onVideoResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCCStudyCourseFragment != null && mPos == mVideoPos) {
            mCCStudyCourseFragment.onStop();
        }
    }

    @Override
    public void screenChange(boolean screen) {
        int visibility;
        // true restores the normal layout, showing the title, tab row and divider, leaving
        // fullscreen and setting a light status bar; false hides them for fullscreen video.
        if (screen) {
            visibility = View.VISIBLE;
            //退出全屏显示状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            StatusBarUtil.setStatusBarLightMode(CCMyStudyCourseActivity.this);

        } else {
            visibility = View.GONE;
        }
        mLLTitle.setVisibility(visibility);
        mRlTab.setVisibility(visibility);
        mViewLine.setVisibility(visibility);
        setViewVerticalState(screen);
    }


    @Override
    public void downloadNoDifinition(String courseId, String chapter_id, int itemType, String chaptersub_id, String name, int mc_id, String ccTitle, String chapterTitle, String code, String path, CCCourseSaveBean videoDownloadBean) {
        Log.e("------------", "------下载视频222-------");
        //开始下载视频
        downloadVideo(courseId, chapter_id, itemType, chaptersub_id, name, mc_id, ccTitle, chapterTitle, code, path, videoDownloadBean);
    }

    @Override
    public void stopDownloadingVideo(AliyunDownloadMediaInfo aliyunDownloadManager) {
        stopVideoDownload(aliyunDownloadManager);
    }

    @Override
    public void startDownloadingVideo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        startVideoDownload(aliyunDownloadMediaInfo);
    }
}
