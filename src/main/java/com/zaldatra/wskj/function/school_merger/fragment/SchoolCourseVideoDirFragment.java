/*
 * Shows a course's chapter-and-video directory next to its player. The directory is built once
 * from a JSON index passed in the fragment arguments, not fetched, so refresh, load-more and
 * getData do nothing. The adapter reports plays, downloads and marks through OnVideoDirListener.
 * Play and download are handed to the host SchoolCoursePlayTabActivity, while marking calls the
 * server and then updates the chapter's count locally. The host sends back download state through
 * setDownloadList and playback progress through updateItemStudyTime, which targets the row of the
 * last video played.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.school_merger.activity.SchoolCoursePlayTabActivity;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionVideoDirAdapter;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionVideoDirVideoAdapter;
import com.zaldatra.wskj.function.school_merger.bean.CourseVideoIndexBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseVideoDirEnum;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.List;

public class SchoolCourseVideoDirFragment extends CCRecyclerViewFragment implements StudyConditionVideoDirAdapter.OnVideoDirListener {


    private StudyConditionVideoDirAdapter mAdapter;
    private String mCurrentChapterId, mCurrentAvid;
    private String mCourseId;
    private List<AliyunDownloadMediaInfo> mDownloadList;
    private String mVideoGroupId;
    /**
     * These hold the chapter index and video index of the playing video, and updateItemStudyTime
     * uses them to find its row.
     */
    private int mGroupPosition = 0, mPosition = 0;

    @Override
    protected boolean setBg() {
        return false;
    }


    @Override
    public void getData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setRefresh(false);
        setLoadMore(false);

        mCourseId = FragmentUtil.getString(this, "course_id");
        mCurrentChapterId = FragmentUtil.getString(this, "chapter_id");
        mCurrentAvid = FragmentUtil.getString(this, "video_avid");
        // This argument must hold the course index JSON, because indexBean.list is read below
        // without a null check.
        String courseIndexJson = FragmentUtil.getString(this, "course_index_json");
        mGroupPosition = FragmentUtil.getInt(this, "video_group_pos");
        mPosition = FragmentUtil.getInt(this, "video_pos");
        mVideoGroupId = FragmentUtil.getString(this, "video_group_id");

        CourseVideoIndexBean indexBean = JSONObject.parseObject(courseIndexJson, CourseVideoIndexBean.class);

        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        // mDownloadList is whatever setDownloadList stored before the view was built, or null if
        // it had not been called yet.
        mAdapter = new StudyConditionVideoDirAdapter(mContext, indexBean.list, CourseVideoDirEnum.videoplaydir,
                mCurrentChapterId, mCurrentAvid, mVideoGroupId, mGroupPosition, mDownloadList, this);
        mRecyclerView.setAdapter(mAdapter);

        // The list scrolls to the starting chapter's position taken from the arguments.
        mRecyclerView.scrollToPosition(mGroupPosition);
    }

    /**
     * Before the view exists, only the list is stored, for the adapter's constructor. With no
     * current media item, the adapter update is delayed 300 ms through WSKJApplication.postDelay;
     * with a current item, it is applied at once.
     */
    public void setDownloadList(List<AliyunDownloadMediaInfo> downloadList, AliyunDownloadMediaInfo currentMediaInfo,
                                boolean needUpdate) {
        this.mDownloadList = downloadList;
        if (mAdapter != null) {
            if (currentMediaInfo == null) {
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setDownloadList(downloadList, currentMediaInfo, needUpdate);
                    }
                }, 300);
            } else {
                mAdapter.setDownloadList(downloadList, currentMediaInfo, needUpdate);
            }
        }
    }

    @Override
    public void playVideo(int chapterPosition, int videoPosition, CourseVideoIndexBean.CourseVideoBean course, StudyConditionVideoDirVideoAdapter.OnVideoProgressListener onVideoProgressListener) {
        // The positions are stored so later progress updates reach this video's row.
        this.mGroupPosition = chapterPosition;
        this.mPosition = videoPosition;
        ((SchoolCoursePlayTabActivity) getActivity()).clickPlayVideo(false, course, onVideoProgressListener);
        mAdapter.currentVideoPlayChange(course.chapter_id, course.avid);
    }

    @Override
    public void downloadVideo(int chapterPosition, int videoPosition, CourseVideoIndexBean.CourseVideoBean course) {
        ((SchoolCoursePlayTabActivity) getActivity()).downloadVideo(chapterPosition, videoPosition, course);
    }

    @Override
    public void markVideo(int chapterPosition, int videoPosition, CourseVideoIndexBean.CourseVideoBean course, int isSign) {
        setDataType(0);
        showLoading();
        // An isSign of 1 marks the video and any other value unmarks it; this choice sets both the
        // message and the direction of the count change.
        CourseRequest.courseMarkVideo(mCourseId, course.avid, isSign, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(isSign == 1 ? "标记成功" : "取消标记成功");
                // The chapter's mark count is adjusted locally instead of refetching. Only the
                // chapter's row is redrawn.
                int signNum = mAdapter.getItem(chapterPosition).sign_video_counts;
                if (isSign == 1) {
                    ++signNum;
                } else {
                    --signNum;
                }
                // The count never drops below zero: a chapter at 0 that gets an unmark reply goes
                // to -1 and is clamped back to 0.
                signNum = signNum < 0 ? 0 : signNum;
                mAdapter.getItem(chapterPosition).sign_video_counts = signNum;
                // The tapped video's flag is updated in place, so the redrawn chapter row shows
                // the new mark.
                course.is_sign = isSign;
                mAdapter.notifyItemChanged(chapterPosition);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    //处理时间更新回调
    public void updateItemStudyTime(String avid, long time) {
        // The positions come from the last playVideo call, or from the starting arguments if
        // nothing has been played yet; avid names the video whose time changed.
        mAdapter.updateVideoProgress(mGroupPosition, mPosition, avid, time);
    }

    public static long mLastClickTime;
}
