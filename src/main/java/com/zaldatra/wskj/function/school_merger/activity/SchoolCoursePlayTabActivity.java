/*
 * Plays one school course's videos on a tabbed screen with a directory tab and a notes tab, and
 * manages their downloads. onCreate reads the course and starting-video ids from the intent,
 * registers this activity for progress and download callbacks, and requests the course index.
 * fillData picks the starting video and plays it, and only then builds the tabs, which take the
 * current video as arguments. Playback ticks arrive in playProgress, which holds back skipping on
 * a first viewing and refreshes the directory. setVideoRecord sends the position to the server
 * when the video changes or ends. Download callbacks keep mAliyunDownloadMediaInfo in step and
 * push it to the directory fragment.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.vodplayerview.global.Global;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.BaseAliyunPlayActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.cloud_course.bean.CCCourseSaveBean;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionVideoDirVideoAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseVideoIndexBean;
import com.zaldatra.wskj.function.school_merger.fragment.CourseDiscussListFragment;
import com.zaldatra.wskj.function.school_merger.fragment.CourseNoteListFragment;
import com.zaldatra.wskj.function.school_merger.fragment.SchoolCourseVideoDirFragment;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolCoursePlayTabActivity extends BaseCoursePlayTabActivity implements AliyunVodPlayerView.OnVideoPlayProgressListener, BaseAliyunPlayActivity.VideoDownloadListener {
    /**
     * Index last given to fillData; it is serialized to JSON for the directory fragment.
     */
    private CourseVideoIndexBean mIndexBean;
    /**
     * Read from the intent extras written by skipToCurrent; the chapter id and avid select the
     * starting video, and mCode goes into the saved download record.
     */
    private String mCourseId, mCourseName, mLastChapterId, mLastVideoAvid, mCode;
    /**
     * Video now playing, or the first one tried; null until the first clickPlayVideo, and several
     * methods return early while it is null.
     */
    private CourseVideoIndexBean.CourseVideoBean mCurrentVideoBean;

    /**
     * Known downloads; null until getDownloadList or addDownload runs. It may arrive before the
     * directory fragment exists, which is why initViewpageData hands it over afterwards.
     */
    private List<AliyunDownloadMediaInfo> mAliyunDownloadMediaInfo;
    private SchoolCourseVideoDirFragment mVideoDirFragment;

    /**
     * Progress callback supplied by the directory item that started playback; it is null for the
     * first automatic play.
     */
    private StudyConditionVideoDirVideoAdapter.OnVideoProgressListener mOnVideoProgressListener;
    /**
     * Chapter index and index within that chapter's video_all of the starting video, passed to the
     * directory fragment.
     */
    private int mVideoGroupPos, mVideoPos;
    /**
     * Empty-state text; getData resets it and the server's study_tips may replace it.
     */
    private String mDefeutEmptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("course_id");
        mCourseName = intent.getStringExtra("course_name");
        mCode = intent.getStringExtra("code");
        mLastChapterId = intent.getStringExtra("chapter_id");
        mLastVideoAvid = intent.getStringExtra("video_avid");
        // These calls need mCourseId to be read first, because the download path comes from
        // getVideoGroupId.
        setVideoDownloadListener(this);
        setOnVideoPlayProgressListener(this);
        setVideoDownloadPath(getVideoGroupId());
        getData();
    }

    @Override
    public boolean isFromVideoGruop(AliyunDownloadMediaInfo mediaInfo) {
        // True when either group id is empty, so media without group information counts as part of
        // this course; otherwise the stored group id, combined with the school id, must equal this
        // course's group id.
        return TextUtils.isEmpty(getVideoGroupId())
                || TextUtils.isEmpty(mediaInfo.getGroupId())
                || getVideoGroupId().equals(mediaInfo.getGroupIdCom(SchoolMergerConfig.getSchoolId()));
    }


    @Override
    public String getSchoolId() {
        return SchoolMergerConfig.getSchoolId();
    }

    @Override
    public String getVideoGroupId() {
        // Configured prefix + school id + "_" + course id; for course "12" the key ends in "_12".
        // A null course id is joined in as the text "null".
        return SchoolMergerConfig.getDwonloadCourseGroupStart() + SchoolMergerConfig.getSchoolId() + "_" + mCourseId;
    }

    @Override
    public void getData() {
        // Reset on every load so a tip from an earlier response does not stay.
        mDefeutEmptyText = "暂无内容";
        showLoading();
        CourseRequest.getCourseVideoIndex(mCourseId, new OnHttpServiceListener<CourseVideoIndexBean>() {
            @Override
            public void result(CourseVideoIndexBean value) {
                dismissLoading(null);
                // The server tip is used only when study is not allowed and the tip is not empty.
                if (value != null && !value.can_study && !TextUtils.isEmpty(value.study_tips)) {
                    mDefeutEmptyText = value.study_tips;
                }
                // Content is shown only when study is allowed and at least one video exists; else
                // state 1 (no content). Errors use state 3 and a missing network uses state 2.
                if (value != null && value.can_study && value.video_num > 0) {
                    setEmptyDefault(0);
                    fillData(value);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public String getEmptyText() {
        return mDefeutEmptyText;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void clickStartPlay() {

    }

    private void fillData(CourseVideoIndexBean value) {
        CourseVideoIndexBean.CourseVideoBean firstVideo = null, lastVideo = null;
        //是否刚开某个课程视频进来
        boolean isHasLastVideo = !TextUtils.isEmpty(mLastChapterId) && !TextUtils.isEmpty(mLastVideoAvid);
        // Reset so a reload does not keep indices from the previous index.
        mVideoGroupPos = 0;
        mVideoPos = 0;
        if (value.list != null) {
            for (int groupPos = 0; groupPos < value.list.size(); groupPos++) {
                CourseVideoIndexBean.CourseChapter courseChapter = value.list.get(groupPos);
                if (courseChapter.video_all != null) {
                    for (int pos = 0; pos < courseChapter.video_all.size(); pos++) {
                        CourseVideoIndexBean.CourseVideoBean videoBean = courseChapter.video_all.get(pos);
                        //第一个视频
                        if (firstVideo == null) {
                            mVideoGroupPos = groupPos;
                            mVideoPos = pos;
                            firstVideo = videoBean;
                        }
                        //正在观看的视频
                        if (isHasLastVideo && mLastChapterId.equals(videoBean.chapter_id) && mLastVideoAvid.equals(videoBean.avid)) {
                            mVideoGroupPos = groupPos;
                            mVideoPos = pos;
                            lastVideo = videoBean;
                            break;
                        }
                    }
                }
            }
        }
        // Stored before the tabs are built, since the directory fragment serializes it.
        mIndexBean = value;
        lastVideo = lastVideo != null ? lastVideo : firstVideo;
        setVideoCover(false, null);
        // isFirst is true so no note or discussion fragment is notified; they do not exist yet.
        // This call must come before initViewpageData because that method reads mCurrentVideoBean.
        clickPlayVideo(true, lastVideo, null);
        initViewpageData();
    }

    @Override
    public void initViewpageData() {
        // Rebuilds both lists; the two tabs added here always make the size 2, so the tab bar is
        // shown.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("目录");
        mVideoDirFragment = getSchoolCourseVideoDirFragment();
        mFragmentList.add(mVideoDirFragment);
        mTitleList.add("笔记");
        mFragmentList.add(getNoteFragment());
        if (mTitleList.size() <= 0) {
            setEmptyDefault(1);
        } else {
            initViewpage();
            setEmptyDefault(0);
            if (mTitleList.size() > 1) {
                setTabVisible(View.VISIBLE);
                // Joins the tab titles and measures them at 14sp; the rest of the screen width
                // becomes the tab padding, with 8dp as the floor. For example, a 1080px screen and
                // 84px of text give 996.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mTitleList.size(); i++) {
                    stringBuilder.append(mTitleList.get(i));
                }
                Paint paint = new Paint();
                paint.setTextSize(DensityUtil.sp2px(this, 14));
                float usetext = paint.measureText(stringBuilder.toString());
                float textWidth = ScreenUtils.getWidth(this) - usetext;
                if (textWidth < DensityUtil.dp2px(this, 8) * 1.0d) {
                    textWidth = DensityUtil.dp2px(this, 8);
                }
                setTabPaddingEpual(textWidth);
            } else {
                setTabVisible(View.GONE);
            }
        }
        initViewpage();
        // Hands over a download list that arrived before this fragment existed, with refresh off.
        if (mAliyunDownloadMediaInfo != null) {
            mVideoDirFragment.setDownloadList(mAliyunDownloadMediaInfo, null, false);
        }
    }

    /**
     * Saves progress for the previous video before switching. The stored study time is in seconds
     * and becomes a start offset in milliseconds: 30 of 600 gives 30000, while 600 of 600 restarts
     * at 0.
     */
    public void clickPlayVideo(boolean isFirst, CourseVideoIndexBean.CourseVideoBean video, StudyConditionVideoDirVideoAdapter.OnVideoProgressListener onVideoProgressListener) {
        if (mCurrentVideoBean != null) {
            setVideoRecord(false);
        }
        long studyTime = video.getStudyTime();
        studyTime = studyTime < video.getVideoLength() ? studyTime * 1000L : 0;
        // If playVideo refuses, only the very first call still records the video, so the tabs can
        // be built from it; the listener and play limits stay unchanged.
        if (!playVideo(video.avid, DataConversionUtil.parseInteger(video.id), getVideoGroupId(), video.title, studyTime)) {
            if (mCurrentVideoBean == null) {
                mCurrentVideoBean = video;
            }
            return;
        }
        getAliyunVodPlayerView().setAvid(video.avid);
        mCurrentVideoBean = video;
        mOnVideoProgressListener = onVideoProgressListener;
        changeVideoPlayLimit(video);
        // Later switches tell the note fragment at index 1, and a discussion fragment at index 2
        // if one is present, which chapter is now current.
        if (!isFirst) {
            ((CourseNoteListFragment) mFragmentList.get(1)).changeVideo(mCurrentVideoBean.chapter_id, mCurrentVideoBean.chaptersub_id);
            if (mFragmentList.size() > 2) {
                ((CourseDiscussListFragment) mFragmentList.get(2)).changeVideo(mCurrentVideoBean.chapter_id, mCurrentVideoBean.chaptersub_id);
            }
        }
    }

    /**
     * A first-time play blocks dragging and faster speeds. Otherwise the schedule is set to the
     * completion text and both are allowed again.
     */
    private void changeVideoPlayLimit(CourseVideoIndexBean.CourseVideoBean video) {
        boolean isFirstPlayForbidProgressDrag = video.isFirstTimePlayVideo();
        if (!isFirstPlayForbidProgressDrag) {
            video.schedule = "完成";
        }
        forbidProgressBar(isFirstPlayForbidProgressDrag);
        forbidSpeedPlay(isFirstPlayForbidProgressDrag);
    }

    private SchoolCourseVideoDirFragment getSchoolCourseVideoDirFragment() {
        SchoolCourseVideoDirFragment schoolCourseVideoDirFragment = new SchoolCourseVideoDirFragment();
        // Keys and values pair up by position, and the chapter and avid come from
        // mCurrentVideoBean, so it must be set before this runs.
        FragmentUtil.putSerializable(schoolCourseVideoDirFragment,
                new String[]{"course_id", "chapter_id", "video_avid", "course_index_json", "video_group_pos", "video_pos", "video_group_id"},
                new Serializable[]{mCourseId, mCurrentVideoBean.chapter_id, mCurrentVideoBean.avid, new Gson().toJson(mIndexBean), mVideoGroupPos, mVideoPos, getVideoGroupId()});
        return schoolCourseVideoDirFragment;
    }


    private Fragment getNoteFragment() {
        CourseNoteListFragment courseNoteListFragment = new CourseNoteListFragment();
        // Passes the course, chapter and sub-chapter of the current video, so mCurrentVideoBean
        // must not be null here.
        FragmentUtil.putSerializable(courseNoteListFragment,
                new String[]{"course_id", "chapter_id", "chaptersub_id"},
                new Serializable[]{mCourseId, mCurrentVideoBean.chapter_id, mCurrentVideoBean.chaptersub_id});
        return courseNoteListFragment;
    }

    private Fragment getDiscussListFragment() {
        CourseDiscussListFragment courseDiscussListFragment = new CourseDiscussListFragment();
        // Takes the same arguments as the note fragment.
        FragmentUtil.putSerializable(courseDiscussListFragment,
                new String[]{"course_id", "chapter_id", "chaptersub_id"},
                new Serializable[]{mCourseId, mCurrentVideoBean.chapter_id, mCurrentVideoBean.chaptersub_id});
        return courseDiscussListFragment;
    }

    @Override
    public void setVideoRecord(boolean isOnCompletionRecord) {
        if (mCurrentVideoBean == null) {
            return;
        }
        AliyunVodPlayerView aliyunVodPlayerView = getAliyunVodPlayerView();
        if (aliyunVodPlayerView != null) {
            long duration = aliyunVodPlayerView.getDuration();
            long currentPositon;
            if (isOnCompletionRecord) {
                currentPositon = duration / 1000;
            } else {
                currentPositon = aliyunVodPlayerView.getCurrentPosition() / 1000;
            }
            // Nothing is sent for less than one second of duration or position.
            if (duration >= 1 && currentPositon >= 1) {
                // On a first viewing the saved position is never moved back behind the stored
                // study time unless that time is within 2s of the end. For example, stored 120,
                // current 50, duration 600000ms: 120 < 598, so 120 is sent.
                if (mCurrentVideoBean.isFirstTimePlayVideo() && currentPositon < mCurrentVideoBean.getStudyTime() && mCurrentVideoBean.getStudyTime() < duration / 1000 - 2) {
                    currentPositon = mCurrentVideoBean.getStudyTime();
                }
                mCurrentVideoBean.studytime = String.valueOf(currentPositon);
                CourseRequest.courseVideoRecord(mCourseId, mCurrentVideoBean.avid, currentPositon);
                // With studytime now set to the full length, the play limits are worked out again.
                if (isOnCompletionRecord) {
                    changeVideoPlayLimit(mCurrentVideoBean);
                }
            }
        }
    }

    @Override
    public void onCompletion() {
        // The base handling runs first, then the full duration is recorded.
        super.onCompletion();
        setVideoRecord(true);
    }

    public static void skipToCurrent(BaseActivity baseActivity, String courseId, String courseName, String code, String chapterId, String videoAvid, int requestCode) {
        // The extra keys must match those read in onCreate.
        baseActivity.skipForResult(new String[]{"course_id", "course_name", "code", "chapter_id", "video_avid"},
                new Serializable[]{courseId, courseName, code, chapterId, videoAvid}, SchoolCoursePlayTabActivity.class, requestCode);
    }

    @Override
    public void playProgress(String avid, long duration, long position) {
        if (mCurrentVideoBean == null) {
            return;
        }
        if (!mCurrentVideoBean.avid.equals(avid)) {
            return;
        }
        long studyTimeLong = position / 1000;
        if (studyTimeLong <= 0) {
            return;
        }
        String studyTimeStr = String.valueOf(studyTimeLong);
        //不允许拖动的课程
        if (mCurrentVideoBean.isFirstTimePlayVideo() && studyTimeLong < mCurrentVideoBean.getStudyTime() - 2 && mCurrentVideoBean.getStudyTime() < duration / 1000 - 2) {
            seekToPositionPlay((int) mCurrentVideoBean.getStudyTime() * 1000);
            return;
        }
        // Updates only when the whole-second value changes, so the directory row refreshes at most
        // once per second.
        if (!studyTimeStr.equals(mCurrentVideoBean.studytime)) {
            mCurrentVideoBean.studytime = studyTimeStr;
            mCurrentVideoBean.studytime_date = DataUtils.getHMSTime((int) (studyTimeLong));
            ((SchoolCourseVideoDirFragment) mFragmentList.get(0)).updateItemStudyTime(mCurrentVideoBean.avid, position);
        }
        if (mOnVideoProgressListener != null) {
            mOnVideoProgressListener.onVideoProgress(position);
        }
    }


    @Override
    public void getDownloadList(List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfo) {
        mAliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
        if (mVideoDirFragment != null) {
            mVideoDirFragment.setDownloadList(aliyunDownloadMediaInfo, null, true);
        }
    }

    @Override
    public void deleteDownload(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        if (aliyunDownloadMediaInfo != null
                && !TextUtils.isEmpty(aliyunDownloadMediaInfo.getVid())
                && mAliyunDownloadMediaInfo != null) {
            List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos = new ArrayList<>();
            for (int i = 0; i < mAliyunDownloadMediaInfo.size(); i++) {
                if (!judgeEquals(aliyunDownloadMediaInfo, mAliyunDownloadMediaInfo.get(i))) {
                    aliyunDownloadMediaInfos.add(mAliyunDownloadMediaInfo.get(i));
                }
            }
            mAliyunDownloadMediaInfo.clear();
            mAliyunDownloadMediaInfo.addAll(aliyunDownloadMediaInfos);
        }
        if (mVideoDirFragment != null) {
            mVideoDirFragment.setDownloadList(mAliyunDownloadMediaInfo, aliyunDownloadMediaInfo, true);
        }
    }

    @Override
    public void addDownload(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        if (mAliyunDownloadMediaInfo == null) {
            mAliyunDownloadMediaInfo = new ArrayList<>();
        }
        mAliyunDownloadMediaInfo.add(aliyunDownloadMediaInfo);
        if (mVideoDirFragment != null) {
            mVideoDirFragment.setDownloadList(mAliyunDownloadMediaInfo, aliyunDownloadMediaInfo, true);
        }
    }

    @Override
    public void downloadProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, boolean isRefresh) {
        if (aliyunDownloadMediaInfo != null
                && !TextUtils.isEmpty(aliyunDownloadMediaInfo.getVid())
                && mAliyunDownloadMediaInfo != null) {
            List<AliyunDownloadMediaInfo> aliyunDownloadMediaInfos = new ArrayList<>();
            for (int i = 0; i < mAliyunDownloadMediaInfo.size(); i++) {
                if (judgeEquals(aliyunDownloadMediaInfo, mAliyunDownloadMediaInfo.get(i))) {
                    aliyunDownloadMediaInfos.add(aliyunDownloadMediaInfo);
                } else {
                    aliyunDownloadMediaInfos.add(mAliyunDownloadMediaInfo.get(i));
                }
            }
            mAliyunDownloadMediaInfo.clear();
            mAliyunDownloadMediaInfo.addAll(aliyunDownloadMediaInfos);
        }
        if (mVideoDirFragment != null) {
            mVideoDirFragment.setDownloadList(mAliyunDownloadMediaInfo, aliyunDownloadMediaInfo, isRefresh);
        }
    }

    /**
     * Entries match on vid, quality, format, lesson id and group id. An empty vid, quality or
     * format on the first entry never matches, and group ids match when both are empty or when
     * they are equal.
     */
    private boolean judgeEquals(AliyunDownloadMediaInfo aliyunDownloadMediaInfo1, AliyunDownloadMediaInfo aliyunDownloadMediaInfo2) {
        return aliyunDownloadMediaInfo1 != null && aliyunDownloadMediaInfo2 != null
                && !TextUtils.isEmpty(aliyunDownloadMediaInfo1.getVid())
                && aliyunDownloadMediaInfo1.getVid().equals(aliyunDownloadMediaInfo2.getVid())
                && !TextUtils.isEmpty(aliyunDownloadMediaInfo1.getQuality())
                && aliyunDownloadMediaInfo1.getQuality().equals(aliyunDownloadMediaInfo2.getQuality())
                && !TextUtils.isEmpty(aliyunDownloadMediaInfo1.getFormat())
                && aliyunDownloadMediaInfo1.getFormat().equals(aliyunDownloadMediaInfo2.getFormat())
                && aliyunDownloadMediaInfo1.getLessonId() == aliyunDownloadMediaInfo2.getLessonId()
                && ((TextUtils.isEmpty(aliyunDownloadMediaInfo1.getGroupId()) && TextUtils.isEmpty(aliyunDownloadMediaInfo2.getGroupId()))
                || (!TextUtils.isEmpty(aliyunDownloadMediaInfo1.getGroupId()) && aliyunDownloadMediaInfo1.getGroupId().equals(aliyunDownloadMediaInfo2.getGroupId())))
                ;
    }

    /**
     * Finished downloads (progress 100) are left alone. Stop, Error and Idle resume after a
     * network check, and any other status stops the download. A video with no record is started
     * new.
     */
    public void downloadVideo(int groupPos, int videoPos, CourseVideoIndexBean.CourseVideoBean courseChapterBean) {
        AliyunDownloadMediaInfo aliyunDownloadMediaInfo = Global.getAliyunDownloadMediaInfo(getVideoGroupId(),
                DataConversionUtil.parseInteger(courseChapterBean.id), courseChapterBean.avid, SchoolMergerConfig.getSchoolId());
        if (aliyunDownloadMediaInfo != null) {
            if (aliyunDownloadMediaInfo.getProgress() == 100) {
                return;
            }
            if (aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Stop
                    || aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Error
                    || aliyunDownloadMediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Idle) {
                // Resuming first needs a network. On mobile data it waits for the user to confirm
                // in a dialog.
                if (!NetWorkStatusUtil.isNetworkAvailable(this)) {
                    toast("网络连接失败，请检查网络");
                    return;
                } else if (NetWorkStatusUtil.isMobile(this)) {
                    BasePosNavDialog basePosNavDialog = new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, 80);
                    basePosNavDialog.setContent("当前为移动网络，是否继续下载")
                            .setPositive("是", new BasePosNavDialog.PositiveListener() {
                                @Override
                                public void positiveClick() {
                                    startDownloadingVideo(aliyunDownloadMediaInfo);
                                }
                            })
                            .setNegative("否", null).show(true);
                } else {
                    startDownloadingVideo(aliyunDownloadMediaInfo);
                }
            } else {
                stopDownloadingVideo(aliyunDownloadMediaInfo);
            }
        } else {
            // A new download checks only for mobile data before it starts.
            if (NetWorkStatusUtil.isMobile(this)) {
                BasePosNavDialog basePosNavDialog = new BasePosNavDialog(this, R.layout.layout_shopping_delete_dialog, 80);
                basePosNavDialog.setContent("当前为移动网络，是否继续下载")
                        .setPositive("是", new BasePosNavDialog.PositiveListener() {
                            @Override
                            public void positiveClick() {
                                startDwonloadVideo(courseChapterBean);
                            }
                        })
                        .setNegative("否", null).show(true);
            } else {
                startDwonloadVideo(courseChapterBean);
            }
        }
    }

    /**
     * Builds the saved record from the course, chapter, school and user, then starts a download
     * with the title as the description and no cover.
     */
    private void startDwonloadVideo(CourseVideoIndexBean.CourseVideoBean courseChapterBean) {
        CCCourseSaveBean ccCourseSaveBean = new CCCourseSaveBean();
        ccCourseSaveBean.mc_id = mCourseId;
        ccCourseSaveBean.code = mCode;
        ccCourseSaveBean.title = courseChapterBean.title;
        ccCourseSaveBean.video_mc_id = courseChapterBean.id;
        ccCourseSaveBean.chapter_id = courseChapterBean.chapter_id;
        ccCourseSaveBean.chapter_name = courseChapterBean.getShowChapter();
        ccCourseSaveBean.chaptersub_id = courseChapterBean.chaptersub_id;
        ccCourseSaveBean.chaptersub_name = courseChapterBean.getShowChaptersub();
        ccCourseSaveBean.sortid = courseChapterBean.sortid;
        ccCourseSaveBean.partner_id = SchoolMergerConfig.getSchoolId();
        ccCourseSaveBean.partner_name = SchoolMergerConfig.getSchoolName();
        ccCourseSaveBean.user_id = UserBean.getInstance().user_id;
        downloadNoDifinition(courseChapterBean.avid, courseChapterBean.title,
                DataConversionUtil.parseInteger(courseChapterBean.id), courseChapterBean.title,
                null, DataConversionUtil.parseInteger(courseChapterBean.chapter_id), courseChapterBean.chapter,
                getVideoGroupId(), mCourseName, courseChapterBean.sortid, ccCourseSaveBean);
    }

    /**
     * Forwards every argument unchanged to the base download method.
     */
    private void downloadNoDifinition(String videoId, String title,
                                      int lessonId, String description, String cover,
                                      int categoryId, String category, String groupId,
                                      String groupName, String groupSortId, CCCourseSaveBean ccCourseSaveBean) {
        downloadSingleVideo(videoId, title, lessonId, description,
                cover, categoryId, category, groupId, groupName, groupSortId, ccCourseSaveBean);
    }

    /**
     * Thin wrapper over the base stop call.
     */
    private void stopDownloadingVideo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        stopVideoDownload(aliyunDownloadMediaInfo);
    }

    /**
     * Thin wrapper over the base start call.
     */
    private void startDownloadingVideo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        startVideoDownload(aliyunDownloadMediaInfo);
    }
}
