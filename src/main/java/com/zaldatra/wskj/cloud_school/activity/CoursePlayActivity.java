/*
 * Hosts one course's player page. Course detail comes either from a JSON "data" extra or from
 * CourseRequest.getCourseInfo, and fillData then picks the starting file. That choice goes, in
 * order, to an explicit file id, then a chapter/subchapter pair, then the user's last studied
 * file. playVideo drives the Aliyun player and rebuilds the tab pages from the server's labels and
 * the file now playing. Playback callbacks report study time, check-in points and interactions,
 * and the download callbacks keep one shared offline list in step with the chapter list fragment.
 * mDefaultBean holds the file waiting to start and is cleared once playback begins; mCurrentBean
 * holds the file actually selected, and most tab and recording logic reads it.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.bean.DotBean;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.svideo.common.utils.FileUtils;
import com.aliyun.vodplayerview.global.Global;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.BaseAliyunPlayActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.cloud_course.request.CCCourseStudyRequest;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.bean.CourseDetailTotalBean;
import com.zaldatra.wskj.cloud_school.fragment.CourseDataFragment;
import com.zaldatra.wskj.cloud_school.fragment.CourseDiscussFragment;
import com.zaldatra.wskj.cloud_school.fragment.CourseHomeworkFragment;
import com.zaldatra.wskj.cloud_school.fragment.CourseNoteFragment;
import com.zaldatra.wskj.cloud_school.request.CourseRequest;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.fragment.ProbationListFragment;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.fragment.PDFDisplayFragment;
import com.zaldatra.wskj.function.course_interact.CourseInteractRequest;
import com.zaldatra.wskj.function.course_interact.CourseVideoInteractBean;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FileUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.updateapp.BaseRequest;
import com.zaldatra.wskj.util.updateapp.FileRequest;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.wx.common.function.decompression.OnDecompressionListener;
import com.wx.common.function.decompression.ZipUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 **/

public class CoursePlayActivity extends BaseCoursePlayTabActivity implements
        ProbationClickListener, AliyunVodPlayerView.VideoPlayProgressListener, BaseAliyunPlayActivity.VideoDownloadListener {

    /**
     * Course code read from the "code" extra; it is sent with every course request and handed to
     * each tab fragment.
     */
    private String mCode;
    private String mCourseId;
    /**
     * One-shot starting targets from the intent. fillData consumes them and nulls them, so a later
     * refill falls back to the user's last studied file instead of reapplying them.
     */
    private String mFileId;
    private String mChapterId;
    private String mChapterSubId;
    /**
     * Chooses the school or cloud variant. It drives the group id prefix, the study-record flag,
     * the study-condition button and the last-chapter field that fillData reads. It may be null,
     * and every check handles null as "not school_course".
     */
    private From mFrom;

    /**
     * Whole course payload. fillData replaces its list with
     * ProbationListFragment.getTotalList(list), and later lookups and fragments use that replaced
     * list.
     */
    private CourseDetailTotalBean mCourseDetailTotalBean;
    /**
     * Advert handed to the player on every playVideo call.
     */
    public BQHomeTotalBean.BQFreeChildAdvertBean mCourseAdv;

    /**
     * File waiting to be played. It is set in fillData and cleared by playVideo, so clickStartPlay
     * does something only before the first play.
     */
    private CourseChapterProbationBean.PointBean mDefaultBean;
    /**
     * File last accepted by playVideo. It is null until then, and initViewpageData falls back to
     * mDefaultBean while it is null.
     */
    private CourseChapterProbationBean.PointBean mCurrentBean;

    //当前视频播放位置
    private long mCurrentPosition = -1;

    private CourseHomeworkFragment mCourseHomeworkFragment;
    private CourseNoteFragment mCourseNoteFragment;
    private CourseDiscussFragment mCourseDiscussFragment;
    private CourseDataFragment mCourseDataFragment;
    private ProbationListFragment mProbationListFragment;
    private PDFDisplayFragment mPDFDisplayFragment;
    private FileRequest mFileRequest;
    /**
     * Only created on the network path for school courses; every use checks it for null.
     */
    private TextView mTvStudyCondition;
    /**
     * Wall-clock time of the last periodic study record. It starts at 0, so the first progress
     * callback always records.
     */
    private long mLastTime;
    //离线下载列表
    private List<AliyunDownloadMediaInfo> mAliyunDownloadMediaInfo;
    /**
     * Used both to open StudyConditionActivity and to pick its result in onActivityResult.
     */
    private final static int REQUEST_CODE_STUDY_CONDITION = 101;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Extras are read first because getVideoGroupId, used a few lines down, depends on mFrom and
     * mCourseId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCode = getIntent().getStringExtra("code");
        mCourseId = getIntent().getStringExtra("course_id");
        mFileId = getIntent().getStringExtra("file_id");
        mChapterId = getIntent().getStringExtra("chapter_id");
        mChapterSubId = getIntent().getStringExtra("chaptersub_id");
        mFrom = (From) getIntent().getSerializableExtra("from");
        // The bottom bar stays hidden until setEmptyDefault(0) reports content.
        setBottomViewVisible(View.GONE);
        setVideoDownloadListener(this);
        setImageCover(null);
        setVideoCover(true, "开始听课");
        setVideoPlayProgressListener(this);
        // Downloads are stored under the same group id used for media lookup and the list
        // fragment, so these must agree.
        setVideoDownloadPath(getVideoGroupId());
        String data = getIntent().getStringExtra("data");
        // The "data" extra is whatever skipToCurrent put under the "data" key; it is parsed as a
        // CourseDetailTotalBean.
        if (!TextUtils.isEmpty(data)) {
            mCourseDetailTotalBean = JSONObject.parseObject(data, CourseDetailTotalBean.class);
        }
        // A complete bean passed in the "data" extra skips the network request. Here list, detail
        // and non-empty labels are checked, as getData also requires non-empty labels.
        if (mCourseDetailTotalBean != null && mCourseDetailTotalBean.list != null && mCourseDetailTotalBean.detail != null
                && mCourseDetailTotalBean.labels != null && mCourseDetailTotalBean.labels.size() > 0) {
            // fillData is deferred by 500 ms here instead of running inside onCreate; on this path
            // no study-condition button is added.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    setEmptyDefault(0);
                    fillData(mCourseDetailTotalBean);
                }
            }, 500);
        } else {
            // The button is added before getData, so setEmptyDefault can show or hide it with the
            // rest of the bottom bar.
            if (mFrom != null && mFrom == From.school_course) {
                initBottomView();
            }
            getData();
        }
    }

    /**
     * Builds a full-width 46 dp bar labelled "本课学习情况" and attaches it to the base class's bottom
     * area.
     */
    private void initBottomView() {
        mTvStudyCondition = new TextView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 46));
        mTvStudyCondition.setLayoutParams(params);
        mTvStudyCondition.setBackgroundColor(getResources().getColor(R.color.school_to_sign));
        mTvStudyCondition.setText("本课学习情况");
        mTvStudyCondition.setGravity(Gravity.CENTER);
        mTvStudyCondition.setTextSize(14);
        mTvStudyCondition.setTextColor(getResources().getColor(R.color.white));
        addBottomView(mTvStudyCondition);
        mTvStudyCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a StudyConditionActivity is already running, it is refreshed and this page
                // finishes so the user lands back on it. If the collector reports one but cannot
                // return the instance, that one is finished and a fresh one is opened for a
                // result.
                if (ActivityCollector.editActivity(StudyConditionActivity.class)) {
                    StudyConditionActivity studyActivity = (StudyConditionActivity) ActivityCollector.getActivity(StudyConditionActivity.class);
                    if (studyActivity != null) {
                        studyActivity.initViewpageData();
                        finish();
                    } else {
                        ActivityCollector.finish(StudyConditionActivity.class);
                        StudyConditionActivity.skipToCurrent(CoursePlayActivity.this, null, CoursePlayActivity.this, REQUEST_CODE_STUDY_CONDITION, "学习情况", mCode, mCourseId);
                    }
                } else {
                    // No existing instance: open it for a result, and onActivityResult later plays
                    // the file it returns.
                    StudyConditionActivity.skipToCurrent(CoursePlayActivity.this, null, CoursePlayActivity.this, REQUEST_CODE_STUDY_CONDITION, "学习情况", mCode, mCourseId);
                }
            }
        });
    }

    @Override
    public void clickStartPlay() {
        // Only plays the pending file. After playVideo clears mDefaultBean, further cover taps do
        // nothing.
        if (mDefaultBean != null) {
            setVideoCover(false, null);
            playVideo(mDefaultBean);
        }
    }

    @Override
    public void setVideoRecord(boolean useTotal) {
        // Files whose id begins with "b_" are never reported. A player view is needed to read the
        // time.
        if (mCurrentBean != null && !TextUtils.isEmpty(mCurrentBean.file_id) &&
                !mCurrentBean.file_id.startsWith("b_") && mAliyunVodPlayerView != null) {
            long seconds;
            if (useTotal) {
                // Whole seconds: a 90500 ms position is recorded as 90. On completion the full
                // duration is recorded instead of the current position.
                seconds = mAliyunVodPlayerView.getDuration() / 1000;
            } else {
                seconds = mAliyunVodPlayerView.getCurrentPosition() / 1000;
            }
            // Stored on the bean as whole seconds, so replaying this file later resumes there.
            // playVideo multiplies it back to milliseconds.
            mCurrentBean.studytime = seconds + "";
            // The first argument is true only for school courses. The file id is sent as an int
            // via DataConversionUtil.parseInteger.
            CCCourseStudyRequest.recordStudyInfo(mFrom != null && mFrom == From.school_course, mCourseId, mCurrentBean.chapter_id, mCurrentBean.chaptersub_id,
                    DataConversionUtil.parseInteger(mCurrentBean.file_id), seconds);
        }
    }

    @Override
    public void getData() {
        showLoading();
        CourseRequest.getCourseInfo(mCode, mCourseId, mFrom, new OnHttpServiceListener<CourseDetailTotalBean>() {
            @Override
            public void result(CourseDetailTotalBean data) {
                dismissLoading(null);
                // A reply without labels or detail counts as empty, because initViewpageData and
                // fillData read both without null checks.
                if (data != null && data.labels != null && data.labels.size() > 0 &&
                        data.detail != null) {
                    setEmptyDefault(0);
                    fillData(data);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String message) {
                // On a server error the bottom bar is hidden and the empty view reads "课程已结束".
                dismissLoading(null);
                setBottomViewVisible(View.GONE);
                setEmptyDefault(1, "课程已结束");
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Resolves the starting file and sets both covers. It then either builds the tabs at once
     * (nothing to play) or lets playVideo build them after a 200 ms delay.
     */
    private void fillData(CourseDetailTotalBean data) {
        mCourseAdv = data.cur_adv;
        mCourseDetailTotalBean = data;
        mCourseDetailTotalBean.list = ProbationListFragment.getTotalList(data.list);
        String fileId = null;
        if (!TextUtils.isEmpty(mFileId)) {
            // An explicit file id takes priority over a chapter pair, and only one of the two is
            // used.
            mDefaultBean = ProbationListFragment.getDefaultPointBean(mCourseDetailTotalBean.list, mFileId);
            mFileId = null;
        } else if (!TextUtils.isEmpty(mChapterId)) {
            mDefaultBean = ProbationListFragment.getDefaultPointBean(mCourseDetailTotalBean.list, mChapterId, mChapterSubId);
            mChapterId = null;
            mChapterSubId = null;
        }
        // With no explicit target, or an explicit target that did not resolve, the server's
        // last-studied record is used. Cloud courses prefer its video_id and fall back to file_id.
        if (mDefaultBean == null) {
            if (mCourseDetailTotalBean.user_last_chapter != null) {
                if (mFrom == From.cloud_course) {
                    if (!TextUtils.isEmpty(mCourseDetailTotalBean.user_last_chapter.video_id)) {
                        fileId = mCourseDetailTotalBean.user_last_chapter.video_id;
                    } else {
                        fileId = mCourseDetailTotalBean.user_last_chapter.file_id;
                    }
                } else {
                    fileId = mCourseDetailTotalBean.user_last_chapter.file_id;
                }
            }
            // fileId stays null when there is no last-studied record; getDefaultPointBean then
            // gets null as the file id.
            mDefaultBean = ProbationListFragment.getDefaultPointBean(mCourseDetailTotalBean.list, fileId);
        }
        final boolean isPlay;
        if (mDefaultBean != null) {
            isPlay = true;
        } else {
            isPlay = false;
        }
        setImageCover(mCourseDetailTotalBean.detail.bigimg);
        // The cover reads "本节无视频" when the file id starts with "d_" or it has no avID, and "开始听课"
        // otherwise, including when nothing resolved.
        setVideoCover(true, mDefaultBean != null && !TextUtils.isEmpty(mDefaultBean.file_id) &&
                (mDefaultBean.file_id.startsWith("d_") || TextUtils.isEmpty(mDefaultBean.avID)) ? "本节无视频" : "开始听课");

        // With a file to play, tabs are built later inside playVideo, after mCurrentBean is set,
        // so tab rules see the real file.
        if (!isPlay) {
            initViewpageData();
        }
        // On a first fill the tab fragments do not exist yet, so selectItem and selectPlayItem
        // change nothing. They matter on a refill, when cached fragments are re-targeted before
        // playVideo.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                selectItem(mDefaultBean);
                selectPlayItem(mDefaultBean);
                if (isPlay) {
                    playVideo(mDefaultBean);
                }
            }
        }, 200);

    }

    private void calcuCurrentVideo() {
        for (int i = 0; i < mCourseDetailTotalBean.list.size(); i++) {
            CourseChapterProbationBean bean = mCourseDetailTotalBean.list.get(i);
            if (mCourseDetailTotalBean.user_last_chapter.chapter_id
                    .equals(bean.chapter_id)) {
                for (int j = 0; j < bean.chaptersubs.size(); j++) {
                    CourseChapterProbationBean.ChapterSubBean chaptersub = bean.chaptersubs.get(j);
                    if (mCourseDetailTotalBean.user_last_chapter.chaptersub_id
                            .equals(chaptersub.chaptersub_id)) {
                        for (int k = 0; k < chaptersub.files.size(); k++) {
                            CourseChapterProbationBean.PointBean pointBean = chaptersub.files.get(k);
                            if (mCourseDetailTotalBean.user_last_chapter.file_id
                                    .equals(pointBean.file_id)) {
                                mDefaultBean = pointBean;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the tab lists from the server labels in their given order. Each tab shows only if
     * the file now in focus allows it, and cached fragments are reused across rebuilds.
     */
    @Override
    public void initViewpageData() {
        // Tab ids allowed by the file: "6" when it has a PDF name, "5" when filecounts > 0, and
        // "2" when practices > 0. With no file, none are allowed.
        List<String> list = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        CourseChapterProbationBean.PointBean bean = mCurrentBean;
        if (bean == null) {
            bean = mDefaultBean;
        }
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.fnm)) {
                list.add("6");
            }
            if (bean.filecounts > 0) {
                list.add("5");
            }
            if (bean.practices > 0) {
                list.add("2");
            }
        }
        // titleLabels gathers the visible titles for width measurement. countList runs parallel to
        // mFragmentList so a page index maps back to its cat_id.
        StringBuffer titleLabels = new StringBuffer();
        List<String> countList = new ArrayList<>();
        // For example, labels 1, 2, 3, 4 with a file whose practices is 0 give the pages list,
        // note and discuss, and countList becomes ["1","3","4"].
        for (int i = 0; i < mCourseDetailTotalBean.labels.size(); i++) {
            CourseDetailTotalBean.LabelBean labelBean = mCourseDetailTotalBean.labels.get(i);
            if ("1".equals(labelBean.cat_id)) {
                mTitleList.add(labelBean.cat_name);
                // The chapter list tab is always shown. It is created once with the cached
                // download list and this activity as its click listener.
                if (mProbationListFragment == null) {
                    mProbationListFragment = new ProbationListFragment()
                            .setData(mCourseDetailTotalBean.list, getVideoGroupId(), 2, this);
                    mProbationListFragment.setDownloadList(mAliyunDownloadMediaInfo, null, true);
                }
                mFragmentList.add(mProbationListFragment);
                titleLabels.append(labelBean.cat_name);
                countList.add(labelBean.cat_id);
            } else if ("2".equals(labelBean.cat_id) && list.contains("2")) {
                if (bean != null) {
                    mTitleList.add(labelBean.cat_name);
                    // A fragment is configured only on creation. Later file changes reach it
                    // through selectItem, not through this rebuild.
                    if (mCourseHomeworkFragment == null)
                        mCourseHomeworkFragment = new CourseHomeworkFragment()
                                .setData(labelBean.cat_name, mCode, mCourseId, bean.chapter_id, bean.chaptersub_id, mFrom);
                    mFragmentList.add(mCourseHomeworkFragment);
                    titleLabels.append(labelBean.cat_name);
                    countList.add(labelBean.cat_id);
                }
            } else if ("3".equals(labelBean.cat_id)) {
                // Notes and discussion need a file for their chapter ids but no per-file flag.
                if (bean != null) {
                    mTitleList.add(labelBean.cat_name);
                    if (mCourseNoteFragment == null)
                        mCourseNoteFragment = new CourseNoteFragment()
                                .setData(mCourseId, mCode, mCourseDetailTotalBean.detail.course, bean.chapter_id, bean.chapter,
                                bean.chaptersub_id, bean.chaptersub, mFrom);
                    mFragmentList.add(mCourseNoteFragment);
                    titleLabels.append(labelBean.cat_name);
                    countList.add(labelBean.cat_id);
                }
            } else if ("4".equals(labelBean.cat_id)) {
                if (bean != null) {
                    mTitleList.add(labelBean.cat_name);
                    if (mCourseDiscussFragment == null)
                        mCourseDiscussFragment = new CourseDiscussFragment()
                                .setData(mCourseId, mCode, mCourseDetailTotalBean.detail.course, bean.chapter_id, bean.chapter,
                                bean.chaptersub_id, bean.chaptersub, mFrom);
                    mFragmentList.add(mCourseDiscussFragment);
                    titleLabels.append(labelBean.cat_name);
                    countList.add(labelBean.cat_id);
                }
            } else if ("5".equals(labelBean.cat_id) &&
                    list.contains("5")) {
                mTitleList.add(labelBean.cat_name);
                if (mCourseDataFragment == null)
                    mCourseDataFragment = new CourseDataFragment()
                            .setData(mCourseId, mCode, mCourseDetailTotalBean.detail.course, mFrom);
                mFragmentList.add(mCourseDataFragment);
                titleLabels.append(labelBean.cat_name);
                countList.add(labelBean.cat_id);
            } else if ("6".equals(labelBean.cat_id) && list.contains("6")) {
                mTitleList.add(labelBean.cat_name);
                if (mPDFDisplayFragment == null)
                    mPDFDisplayFragment = new PDFDisplayFragment();
                mFragmentList.add(mPDFDisplayFragment);
                titleLabels.append(labelBean.cat_name);
                countList.add(labelBean.cat_id);
            }

        }
        initViewpage();
        Paint paint = new Paint();
        // The combined title width at 14 sp is subtracted from the screen width, and the rest is
        // handed to the tab padding. For example, 1080 px minus 300 px of text leaves 780.
        paint.setTextSize(DensityUtil.sp2px(this, 14));

        float textWidth = paint.measureText(titleLabels.toString());
        setTabPaddingEpual(ScreenUtils.getWidth(this) - textWidth);

        //缓存窗口数量
        setOffscreenPageLimit(mFragmentList == null ? 0 : mFragmentList.size());

        // The listener captures the file at build time. Because playVideo rebuilds the tabs on
        // each play, this matches the current file.
        final CourseChapterProbationBean.PointBean finalPointBean = bean;
        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The study-condition bar is hidden on the discussion page and shown on all
                // others.
                if (mFrom != null && mFrom == From.school_course && mTvStudyCondition != null) {
                    if (mFragmentList.get(position) instanceof CourseDiscussFragment) {
                        mTvStudyCondition.setVisibility(View.GONE);
                    } else {
                        mTvStudyCondition.setVisibility(View.VISIBLE);
                    }
                }
                // Guard for a page index beyond the parallel id list.
                if (position >= countList.size()) {
                    return;
                }
                String countId = countList.get(position);
                // Selecting a page refreshes its content. The data tab first takes the captured
                // file's chapter pair, and the PDF tab loads the captured file's PDF.
                if ("2".equals(countId)) {
                    if (mCourseHomeworkFragment != null)
                        mCourseHomeworkFragment.refreshData();
                } else if ("3".equals(countId)) {
                    if (mCourseNoteFragment != null)
                        mCourseNoteFragment.refreshData();
                } else if ("4".equals(countId)) {
                    if (mCourseDiscussFragment != null)
                        mCourseDiscussFragment.refreshData();
                } else if ("5".equals(countId)) {
                    if (mCourseDataFragment != null) {
                        mCourseDataFragment.setChapter(finalPointBean.chapter_id, finalPointBean.chaptersub_id);
                        mCourseDataFragment.refreshData();
                    }
                } else if ("6".equals(countId)) {
                    if (mPDFDisplayFragment != null) {
                        mPDFDisplayFragment.setFileUrl(finalPointBean.fnm);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Every overload funnels into the last one and passes null for the values it lacks.
     */
    public static void skipToCurrent(Context context, String code, String courseId, String fileId, From from) {
        skipToCurrent(context, code, courseId, fileId, null, null, from);
    }

    public static void skipToCurrent(Context context, String code, String courseId, String fileId
            , String chapterId, String chaptersubId, From from) {
        // A request code of -2 marks a plain start with no result expected.
        skipToCurrent(context, null, null, -2, code, courseId, fileId, chapterId, chaptersubId, from);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity baseActivity, int requestCode, String code, String courseId, String fileId
            , From from) {
        skipToCurrent(context, fragment, baseActivity, requestCode, code, courseId, fileId, null, null, from);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity baseActivity, int requestCode, String code, String courseId, String fileId
            , String chapterId, String chaptersubId, From from) {
        skipToCurrent(context, fragment, baseActivity, requestCode, null, code, courseId, fileId, chapterId, chaptersubId, from);
    }

    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity baseActivity, int requestCode, String code, String courseId, String fileId
            , String chapterId, From from) {
        skipToCurrent(context, fragment, baseActivity, requestCode, code, courseId, fileId, chapterId, null, null, from);
    }

    /**
     * Keys and values are paired by index and match what onCreate reads. Codes below -1, or having
     * neither a fragment nor an activity, mean a plain start; otherwise the fragment is preferred
     * for startForResult.
     */
    public static void skipToCurrent(Context context, BaseFragment fragment, BaseActivity baseActivity, int requestCode, String data, String code, String courseId, String fileId
            , String chapterId, String chaptersubId, From from) {
        String[] keys = new String[]{"code", "course_id", "file_id", "from", "data", "chapter_id", "chaptersub_id"};
        Serializable[] contents = new Serializable[]{code, courseId, fileId, from, data, chapterId, chaptersubId};
        if (requestCode < -1 || (fragment == null && baseActivity == null)) {
            if (context != null)
                BQActivitySkipUtil.skip(context, keys, contents, CoursePlayActivity.class);
        } else {
            if (fragment != null) {
                fragment.skipForResult(keys, contents, CoursePlayActivity.class, false, requestCode);
            } else {
                baseActivity.skipForResult(keys, contents, CoursePlayActivity.class, requestCode);
            }
        }
    }

    /**
     * A tap on a file in the chapter list switches playback to it.
     */
    @Override
    public void kmClick(CourseChapterProbationBean.PointBean pointBean) {
        playVideo(pointBean);
    }
    @Override
    public void chapterClick(CourseChapterProbationBean bean) {

    }
    /**
     * Turns on check-in dots on the player's progress bar, which setSignDot fills.
     */
    @Override
    public boolean hasDotVie() {
        return true;
    }

    @Override
    public void chaptersubClick(CourseChapterProbationBean.ChapterSubBean bean) {

    }

    /**
     * Tapping download toggles a file's state. A finished file (progress 100) is left alone. A
     * stopped, failed or idle one resumes after the network checks, any other status is stopped,
     * and a file with no record starts a new download.
     */
    @Override
    public void downloadVideo(final CourseChapterProbationBean.PointBean pointBean) {
        // The lookup key is the group id, the numeric file id, the avID and the school id, so a
        // different school or course never matches.
        final AliyunDownloadMediaInfo mediaInfo = Global.getAliyunDownloadMediaInfo(getVideoGroupId(), DataConversionUtil.parseInteger(pointBean.file_id), pointBean.avID, CloudSchoolConfig.getSchoolId());
        if (mediaInfo != null) {
            if (mediaInfo.getProgress() == 100) {
                // 已下载完成
            } else {
                if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop || mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Error
                        || mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Idle) {

                    if (!NetWorkStatusUtil.isNetworkAvailable(this)) {
                        toast("网络连接失败，请检查网络");
                    } else {
                        // On mobile data the user must confirm before the download starts; on
                        // other networks it starts at once.
                        if (NetWorkStatusUtil.isMobile(this)) { // 不在wifi流量状态下进行提示
                            new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                                    .setContent("当前为移动网络，是否继续下载")
                                    .setPositive("是", new BasePosNavDialog.PositiveListener() {
                                        @Override
                                        public void positiveClick() {
                                            startDownloadingVideo(mediaInfo);
                                        }
                                    })
                                    .setNegative("否", null)
                                    .show(true);
                        } else {
                            startDownloadingVideo(mediaInfo);
                        }
                    }
                } else {
                    stopDownloadingVideo(mediaInfo);//停止下载
                }
            }
        } else {
            // For a first download this branch applies only the mobile-network prompt before
            // starting.
            Log.e("----------", "------222---开始下载----" + pointBean.title);
            if (NetWorkStatusUtil.isMobile(this)) { // 不在wifi流量状态下进行提示
                new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                        .setContent("当前为移动网络，是否继续下载")
                        .setPositive("是", new BasePosNavDialog.PositiveListener() {
                            @Override
                            public void positiveClick() {
                                startDownloadData(pointBean);
                            }
                        })
                        .setNegative("否", null)
                        .show(true);
            } else {
                startDownloadData(pointBean);
            }
        }
    }

    private void startDownloadData(final CourseChapterProbationBean.PointBean point) {
        startDwonloadVideo(point);
    }

    /**
     * Builds the local record saved with the download: course, chapter, subchapter, school, user,
     * check-in times, interactions, PDF name and zip url. It needs detail to be non-null, which
     * fillData's callers ensure.
     */
    private void startDwonloadVideo(final CourseChapterProbationBean.PointBean bean) {
        final CCCourseSaveBean saveBean = new CCCourseSaveBean();
        saveBean.mc_id = mCourseId;
        saveBean.code = mCode;
        saveBean.title = mCourseDetailTotalBean.detail.course;
        saveBean.video_mc_id = bean.file_id + "";
        saveBean.chapter_id = bean.chapter_id;
        saveBean.chapter_name = bean.chapter;
        saveBean.chaptersub_id = bean.chaptersub_id;
        saveBean.chaptersub_name = bean.chaptersub;
        saveBean.sortid = bean.sortid;
        saveBean.partner_id = CloudSchoolConfig.getSchoolId();
        saveBean.partner_name = CloudSchoolConfig.getSchoolName();
        saveBean.time_arr = bean.time_arr;
        saveBean.fnm = bean.fnm;
        saveBean.interactives = bean.interactives;
        saveBean.file_zip_url = bean.file_zip_url;
        saveBean.user_id = UserBean.getInstance().user_id;
        // The file id and subchapter id are parsed to ints before being passed on.
        downloadNoDifinition(bean.avID, bean.title, DataConversionUtil.parseInteger(bean.file_id), bean.title, bean.fnm, DataConversionUtil.parseInteger(bean.chaptersub_id),
                bean.chapter, getVideoGroupId(), mCourseDetailTotalBean.detail.course, bean.sortid, saveBean);
    }

    /**
     * 不需要清晰度的下载
     */
    private void downloadNoDifinition(String vid, String stsToken,
                                      int definition, String keyDownLoad, String coverUrl,
                                      int chapter_id, String chaptername, String courseId, String title, String sortid, CCCourseSaveBean saveBean) {
        Log.e("------------", "------下载视频222-------");
        downloadSingleVideo(vid, stsToken, definition, keyDownLoad, coverUrl, chapter_id, chaptername, courseId, title, sortid, saveBean);
    }

    private void stopDownloadingVideo(AliyunDownloadMediaInfo down) {
        stopVideoDownload(down);
    }

    private void startDownloadingVideo(AliyunDownloadMediaInfo downFirst) {
        startVideoDownload(downFirst);
    }

    /**
     * Stable key for downloads, interaction files and list grouping. For example, school 7 and
     * course 12 give "sc_7_12", and a cloud course 12 gives "mc_12".
     */
    @Override
    public String getVideoGroupId() {
        if (mFrom != null && mFrom == From.school_course) {
            return "sc_" + CloudSchoolConfig.getSchoolId() + "_" + mCourseId;
        } else {
            return "mc_" + mCourseId;
        }
    }

    /**
     * Runs on each player tick. It records study time at most once per 60 s of wall-clock time,
     * then handles check-ins and interactions once per distinct second.
     */
    @Override
    public void playProgress(long current, long total) {
        long currentLong = System.currentTimeMillis();
        if ((currentLong - mLastTime) >= 60 * 1000) {
            mLastTime = currentLong;
            setVideoRecord(false);
        }
        // The second value is taken from the second argument in whole seconds. A repeat of the
        // last handled second returns early, so each second is handled once until mCurrentPosition
        // is reset.
        long position = total / 1000;
        if (mCurrentPosition != position) {
            mCurrentPosition = position;
        } else {
            return;
        }
        if (mCurrentBean != null && mCurrentBean.time_arr != null && mCurrentBean.time_arr.size() > 0) {
            for (CourseDetailTotalBean.TimePointBean bean : mCurrentBean.time_arr) {
                // A check-in fires within one second either side of its time. For a point at 120
                // s, the seconds 119, 120 and 121 all qualify until is_points becomes 1.
                if (bean.time == position || Math.abs(bean.time - position) <= 1) {
                    if (bean.is_points != 1) {
                        recordPoint(bean);
                        setVideoRecord(false);
                    }
                }
            }
        }
        // Interactions are keyed by that second. Their files are read from the interaction dir,
        // then the group id, then the file's own folder name.
        if (mCurrentBean != null && mCurrentBean.interactives != null && mCurrentBean.interactives.containsKey(position)) {
            setCourseInteract(mCourseId, mCurrentBean.interactives.get(position),
                    FileUtils.getCourseInteractDirPath(this) + File.separator + getVideoGroupId() + File.separator + mCurrentBean.getInteractFileDirName());
        }
    }

    /**
     * Reports one check-in. Success marks it done and redraws the dots without it. Failure resets
     * the second to -1 so the next tick at the same second passes the repeat check and tries
     * again.
     */
    private void recordPoint(final CourseDetailTotalBean.TimePointBean pointBean) {
        CourseRequest.recordVideo(mCourseId, mCurrentBean.chapter_id, mCurrentBean.chaptersub_id, mCurrentBean.file_id,
                pointBean.points, mFrom, new OnHttpServiceListener() {
                    @Override
                    public void result(Object data) {
                        pointBean.is_points = 1;
                        setSignDot(mCurrentBean);
                    }

                    @Override
                    public void error(String message) {
                        mCurrentPosition = -1;
                    }

                    @Override
                    public void notNet(String message) {
                        mCurrentPosition = -1;
                    }
                });
    }

    /**
     * When the video ends, any check-in later than the final position and not yet done is
     * reported. For example, a video ending at 300 s with a point at 305 still gets that point.
     * The full duration is then recorded.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        if (mCurrentBean != null && mCurrentBean.time_arr != null && mCurrentBean.time_arr.size() > 0) {
            if (mAliyunVodPlayerView != null) {
                long position = mAliyunVodPlayerView.getCurrentPosition() / 1000;
                if (position > 0) {
                    for (CourseDetailTotalBean.TimePointBean bean : mCurrentBean.time_arr) {
                        if (bean.time > position && bean.is_points != 1) {
                            recordPoint(bean);
                        }
                    }
                }
            }
        }
        setVideoRecord(true);
    }

    /**
     * Switches to a file. The interaction overlay is cleared and the pending start is dropped. The
     * second counter resets, and the outgoing file's time is recorded while mCurrentBean still
     * points to it, so these steps must run before mCurrentBean changes.
     */
    private void playVideo(CourseChapterProbationBean.PointBean pointBean) {
        if (pointBean == null) return;
        setCourseInteract(null, null, null);
        mDefaultBean = null;
        mCurrentPosition = -1;
        setVideoRecord(false);
        setSignDot(null);
        boolean isPlay = true;
        // The file plays when it has no id, or when its id does not start with "d_" and it has an
        // avID. Its saved study time is the start offset: "90" becomes 90000 ms.
        if (TextUtils.isEmpty(pointBean.file_id) || !(pointBean.file_id.startsWith("d_") ||
                TextUtils.isEmpty(pointBean.avID))) {
            isPlay = playVideo(pointBean.avID, DataConversionUtil.parseInteger(pointBean.file_id), getVideoGroupId(),
                    pointBean.title, DataConversionUtil.parseInteger(pointBean.studytime) * 1000, mCourseAdv);
            setSignDot(pointBean);
            setVideoCover(false, null);
        } else {
            setVideoCover(true, "本节无视频");
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.pause();
            }
        }
        if (isPlay) {
            // Fragments are re-targeted only when the chapter or subchapter changes. Moving
            // between files in the same subchapter keeps their content.
            if (mCurrentBean == null || !isEqual(pointBean.chapter_id, mCurrentBean.chapter_id)
                    || !isEqual(pointBean.chaptersub_id, mCurrentBean.chaptersub_id)) {
                selectItem(pointBean);
            }
        }
        if (isPlay) {
            // Set only after the old file was recorded above. The tab rebuild that follows then
            // uses this file's flags.
            mCurrentBean = pointBean;
            initViewpageData();
            selectPlayItem(pointBean);
        }
    }

    /**
     * Marks every check-in not yet done as a dot labelled "打卡:" plus its second. A null file sends
     * an empty list, which clears the dots.
     */
    private void setSignDot(CourseChapterProbationBean.PointBean pointBean) {
        List<DotBean> dotInfos = new ArrayList<>();
        if (pointBean != null && pointBean.time_arr != null && pointBean.time_arr.size() > 0) {
            for (CourseDetailTotalBean.TimePointBean bean : pointBean.time_arr) {
                if (bean.is_points != 1) {
                    dotInfos.add(new DotBean(bean.time + "", "打卡:" + bean.time));
                }
            }
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setDotInfo(dotInfos);
        }
    }

    /**
     * Highlights the file in the chapter list and loads its PDF into the PDF tab, if those
     * fragments exist.
     */
    private void selectPlayItem(CourseChapterProbationBean.PointBean pointBean) {
        if (pointBean != null) {
            if (mProbationListFragment != null) {
                mProbationListFragment.playVideo(pointBean.chapter_id, pointBean.chaptersub_id, pointBean.file_id);
            }
            if (mPDFDisplayFragment != null) {
                mPDFDisplayFragment.setFileUrl(pointBean.fnm);
            }
        }
    }

    /**
     * Points each existing fragment at the new chapter pair and refreshes it. The data tab only
     * stores the pair and refreshes when its page is selected.
     */
    private void selectItem(CourseChapterProbationBean.PointBean pointBean) {
        if (pointBean == null) return;
        if (mCourseHomeworkFragment != null) {
            mCourseHomeworkFragment.setData(null, mCode, mCourseId, pointBean.chapter_id,
                    pointBean.chaptersub_id, mFrom);
            mCourseHomeworkFragment.refreshData();
        }
        if (mCourseNoteFragment != null) {
            mCourseNoteFragment.setData(mCourseId, mCode, mCourseDetailTotalBean.detail.course, pointBean.chapter_id,
                    pointBean.chapter, pointBean.chaptersub_id, pointBean.chaptersub, mFrom);
            mCourseNoteFragment.refreshData();
        }
        if (mCourseDiscussFragment != null) {
            mCourseDiscussFragment.setData(mCourseId, mCode, mCourseDetailTotalBean.detail.course, pointBean.chapter_id,
                    pointBean.chapter, pointBean.chaptersub_id, pointBean.chaptersub, mFrom);
            mCourseDiscussFragment.refreshData();
        }
        if (mCourseDataFragment != null) {
            mCourseDataFragment.setChapter(pointBean.chapter_id, pointBean.chaptersub_id);
        }
    }

    /**
     * Treats null and "" as the same empty value: null with "" gives true, and "" with "5" gives
     * false.
     */
    private boolean isEqual(String str1, String str2) {
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        } else if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return false;
        } else {
            if (str1.equals(str2)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Cached so a chapter list fragment created later in initViewpageData still receives it.
     */
    @Override
    public void getDownloadList(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfo) {
        mAliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
        if (mProbationListFragment != null) {
            mProbationListFragment.setDownloadList(mAliyunDownloadMediaInfo, null, true);
        }
    }

    /**
     * Removes matching entries by rebuilding the same list object in place, because the list
     * fragment holds that object.
     */
    @Override
    public void deleteDownload(AliyunDownloadMediaInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getVid()) && mAliyunDownloadMediaInfo != null) {
            List<AliyunDownloadMediaInfo> list = new ArrayList<>();
            for (int i = 0; i < mAliyunDownloadMediaInfo.size(); i++) {
                if (!judgeEquals(info, mAliyunDownloadMediaInfo.get(i))) {
                    list.add(mAliyunDownloadMediaInfo.get(i));
                }
            }
            mAliyunDownloadMediaInfo.clear();
            mAliyunDownloadMediaInfo.addAll(list);
        }
        if (mProbationListFragment != null) {
            mProbationListFragment.setDownloadList(mAliyunDownloadMediaInfo, info, true);
        }
    }

    @Override
    public void addDownload(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        if (mAliyunDownloadMediaInfo == null) {
            mAliyunDownloadMediaInfo = new ArrayList<>();
        }
        mAliyunDownloadMediaInfo.add(aliyunDownloadMediaInfo);
        if (mProbationListFragment != null) {
            mProbationListFragment.setDownloadList(mAliyunDownloadMediaInfo, aliyunDownloadMediaInfo, true);
        }
    }

    /**
     * Two items match only when info1 has a non-empty vid, quality and format, each equal to
     * info2's, and both have the same lesson id. Their group ids must also be both empty or equal.
     */
    private boolean judgeEquals(AliyunDownloadMediaInfo info1, AliyunDownloadMediaInfo info2) {
        if (info1 != null && info2 != null && !TextUtils.isEmpty(info1.getVid())) {
            if (info1.getVid().equals(info2.getVid())) {
                if (!TextUtils.isEmpty(info1.getQuality())) {
                    if (info1.getQuality().equals(info2.getQuality())) {
                        if (!TextUtils.isEmpty(info1.getFormat())) {
                            if (info1.getFormat().equals(info2.getFormat())) {
                                if (info1.getLessonId() == info2.getLessonId()) {
                                    if (TextUtils.isEmpty(info1.getGroupId()) && TextUtils.isEmpty(info2.getGroupId())) {
                                        return true;
                                    } else {
                                        if (!TextUtils.isEmpty(info1.getGroupId()) && info1.getGroupId().equals(info2.getGroupId())) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Swaps each matching entry for the incoming info object, so the list carries its latest
     * progress and status, and then tells the list fragment.
     */
    @Override
    public void downloadProgress(AliyunDownloadMediaInfo info, boolean isFinish) {
        if (info != null && !TextUtils.isEmpty(info.getVid()) && mAliyunDownloadMediaInfo != null) {
            List<AliyunDownloadMediaInfo> list = new ArrayList<>();
            for (int i = 0; i < mAliyunDownloadMediaInfo.size(); i++) {
                if (judgeEquals(info, mAliyunDownloadMediaInfo.get(i))) {
                    list.add(info);
                } else {
                    list.add(mAliyunDownloadMediaInfo.get(i));
                }
            }
            mAliyunDownloadMediaInfo.clear();
            mAliyunDownloadMediaInfo.addAll(list);
        }
        if (mProbationListFragment != null) {
            mProbationListFragment.setDownloadList(mAliyunDownloadMediaInfo, info, isFinish);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return with a target plays it after 200 ms, looked up by file id if there
        // is one and by the chapter pair otherwise. Any other return from that screen only
        // refreshes the homework tab.
        if (requestCode == REQUEST_CODE_STUDY_CONDITION && resultCode == RESULT_OK && data != null && mProbationListFragment != null) {
            final String chapterId = data.getStringExtra("chapter_id");
            final String chaptersubId = data.getStringExtra("chaptersub_id");
            final String fileId = data.getStringExtra("file_id");
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(fileId)) {
                        playVideo(mProbationListFragment.getPointBean(chapterId, chaptersubId));
                    } else {
                        playVideo(mProbationListFragment.getPointBean(fileId));
                    }
                }
            }, 200);
        } else if (requestCode == REQUEST_CODE_STUDY_CONDITION) {
            if (mCourseHomeworkFragment != null) {
                mCourseHomeworkFragment.refreshData();
            }
        }
    }

    /**
     * The bottom bar shows only for type 0 (content) and hides for every empty or error type.
     */
    @Override
    public void setEmptyDefault(int defaultType) {
        super.setEmptyDefault(defaultType);
        if (defaultType == 0) {
            setBottomViewVisible(View.VISIBLE);
        } else {
            setBottomViewVisible(View.GONE);
        }
    }

    private void downloadCourseInterctData(final CourseChapterProbationBean.PointBean studyBean) {
        showLoading("获取视频互动资料中...");
        final String filePath = FileUtils.getCourseInteractDirPath(this) + File.separator +
                getVideoGroupId();
        final String fileName = studyBean.getInteractFileName();
        mFileRequest = new FileRequest();
        mFileRequest.setRequestUrl(studyBean.file_zip_url);
        mFileRequest.setRequestType("GET");
        mFileRequest.setFile(filePath, fileName, true);
        mFileRequest.setOnProgressUpdateListener(new FileRequest.OnProgressUpdateListener() {
            @Override
            public void onProgressUpdate(int done, int total) {
            }
        });

        mFileRequest.setOnSuccessedListener(new BaseRequest.OnRequestSuccessedListener() {
            @Override
            public void onRequestSucceed(Object result) {
                ZipUtils.upZipFile(filePath + File.separator + fileName, filePath, new OnDecompressionListener() {
                    @Override
                    public void decompression() {

                    }

                    @Override
                    public void decompressionFinish(boolean isSucceed, String resultPath, String message) {
                        if (isSucceed) {
                            getVideoAllInteracts(studyBean, filePath + File.separator + studyBean.getInteractFileDirName());
                        } else {
                            dismissLoading("视频互动资料解压失败");
                            startDwonloadVideo(studyBean);
                        }
                    }
                });
            }
        });

        mFileRequest.setOnFailedListener(new BaseRequest.OnRequestFailedListener() {
            @Override
            public void onRequestFailed(Exception e) {
                dismissLoading("视频互动资料下载失败");
                startDwonloadVideo(studyBean);
            }
        });
        mFileRequest.execute();
    }

    private void getVideoAllInteracts(final CourseChapterProbationBean.PointBean studyBean, final String dirPath) {
        CourseInteractRequest.getVideoInteractives(mCourseId, studyBean.file_id, new OnHttpServiceListener<CourseVideoInteractBean>() {
            @Override
            public void result(CourseVideoInteractBean data) {
                dismissLoading(null);
                if (data != null && data.interactives != null && data.interactives.size() > 0) {
                    FileUtil.saveData(dirPath + File.separator + "video_all_interacts.json", JSON.toJSONString(data));
                }
                startDwonloadVideo(studyBean);
            }

            @Override
            public void error(String message) {
                if ("课程不存在互动信息!".equals(message)) {
                    dismissLoading(null);
                } else {
                    dismissLoading(message);
                }
                startDwonloadVideo(studyBean);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                startDwonloadVideo(studyBean);
            }
        });
    }
}
