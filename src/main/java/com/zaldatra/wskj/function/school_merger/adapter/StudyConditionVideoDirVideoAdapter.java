/*
 * Renders one row per video in a course directory, in one of two modes chosen by the
 * CourseVideoDirEnum passed in. In the video-list mode a row shows the study state and a mark
 * button; in the other mode it shows a download button and progress, and highlights the video that
 * is currently playing. The download state is not held on the item: each bind looks the item up in
 * the shared list of AliyunDownloadMediaInfo. That list can be swapped with setDownloadInfoList
 * and then refreshed with a partial rebind. Clicks on play, download and mark are forwarded to the
 * parent's OnVideoDirListener together with the group and row positions.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.CourseVideoIndexBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseVideoDirEnum;
import com.zaldatra.wskj.function.school_merger.fragment.SchoolCourseVideoDirFragment;
import com.zaldatra.wskj.function.school_merger.request.CourseRequest;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionVideoDirVideoAdapter extends SuperAdapter<CourseVideoIndexBean.CourseVideoBean> {

    /**
     * Payload markers for partial rebinds; onBindViewHolder compares them by reference, so callers
     * must pass these exact constants, not equal strings.
     */
    public static final Object OBJECT_PAYLOAD_DOWNLOAD_PROGRESS = "OBJECT_PAYLOAD_DOWNLOAD_PROGRESS";
    public static final Object OBJECT_PAYLOAD_PLAY_PROGRESS = "OBJECT_PAYLOAD_PLAY_PROGRESS";

    /**
     * Callback type handed to playVideo; the row passes an instance with an empty body.
     */
    public interface OnVideoProgressListener {
        public void onVideoProgress(long progress);
    }

    private CourseVideoDirEnum mCourseVideoDirEnum;
    private String mCurrentChapterId;
    private String mCurrentAvid;
    /**
     * Position of the enclosing group in the parent directory list, passed back with every
     * listener call so the parent can find the row.
     */
    private int mGroupPosition;
    private StudyConditionVideoDirAdapter.OnVideoDirListener mOnVideoDirListener;

    /**
     * When empty, group matching is skipped in getDownloadProgress and a download entry is matched
     * by vid and lesson id only.
     */
    private String mGroupId;
    private List<AliyunDownloadMediaInfo> mDownloadInfoList;

    public StudyConditionVideoDirVideoAdapter(Context context, List<CourseVideoIndexBean.CourseVideoBean> items,
                                              CourseVideoDirEnum mCourseVideoDirEnum, String currentChapterId, String currentAvid, int groupPosition,
                                              String groupId, List<AliyunDownloadMediaInfo> downloadInfoList,
                                              StudyConditionVideoDirAdapter.OnVideoDirListener listener) {
        super(context, items, R.layout.item_school_merger_study_condition_video_dir_video);
        this.mCourseVideoDirEnum = mCourseVideoDirEnum;
        mCurrentChapterId = currentChapterId;
        mCurrentAvid = currentAvid;
        mGroupPosition = groupPosition;
        mGroupId = groupId;
        mDownloadInfoList = downloadInfoList;
        mOnVideoDirListener = listener;
    }

    /**
     * Only replaces the reference; rows show the new list after the next bind or a notify with
     * OBJECT_PAYLOAD_DOWNLOAD_PROGRESS.
     */
    public void setDownloadInfoList(List<AliyunDownloadMediaInfo> downloadInfoList) {
        mDownloadInfoList = downloadInfoList;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position, List<Object> payloads) {
        // The super call handles full binds; the loop below only refreshes the download or
        // play-progress views, so a progress tick does not rebind the whole row.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads != null && payloads.size() > 0) {
            for (Object object : payloads) {
                if (object == OBJECT_PAYLOAD_DOWNLOAD_PROGRESS) {
                    fillVideoDownload(holder, getItem(position));

                } else if (object == OBJECT_PAYLOAD_PLAY_PROGRESS) {
                    setPlayVideoProgress(holder, getItem(position));
                }
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseVideoIndexBean.CourseVideoBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);

        TextView tvDownload = holder.findViewById(R.id.tvDownload);
        TextView tvStudyState = holder.findViewById(R.id.tvStudyState);
        ProgressBar pb = holder.findViewById(R.id.progressBar);

        TextView tvMark = holder.findViewById(R.id.tvMark);
        TextView tvDirMark = holder.findViewById(R.id.tvDirMark);
        ImageView imgMark = holder.findViewById(R.id.imgMark);

        /*左右边距*/
        int nameColor = R.color.title_one;
        int rightMargin = 0;
        // Video-list mode: downloads are hidden and the study state is shown instead, with an
        // orange badge only when the schedule text is exactly "完成".
        if (mCourseVideoDirEnum == CourseVideoDirEnum.videodir) {//视频列表
            tvDownload.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);

            tvStudyState.setVisibility(View.VISIBLE);
            tvStudyState.setText(item.schedule);
            tvStudyState.setBackgroundResource("完成".equals(item.schedule) ? R.drawable.shape_orange_corner_4 : R.drawable.shape_gray_corner_4);

            tvMark.setVisibility(View.GONE);
            tvDirMark.setVisibility(View.VISIBLE);

            // The wider right margin of 32dp leaves room for the mark text at the row's end; the
            // other mode uses 12dp. The left margin is 32dp in both modes.
            rightMargin = DensityUtil.dp2px(mContext, 32f);

        } else {//日历视频列表
            tvStudyState.setVisibility(View.GONE);
            tvDownload.setVisibility(View.VISIBLE);

            fillVideoDownload(holder, item);

            // The title is tinted with the theme color only when both the chapter id and avid
            // equal the current ones; an empty current id never matches.
            if (!TextUtils.isEmpty(mCurrentChapterId) && mCurrentChapterId.equals(item.chapter_id)
                    && !TextUtils.isEmpty(mCurrentAvid) && mCurrentAvid.equals(item.avid)) {
                nameColor = R.color.color_app_theme;
            }

            tvMark.setVisibility(View.VISIBLE);
            tvDirMark.setVisibility(View.GONE);

            rightMargin = DensityUtil.dp2px(mContext, 12f);
        }

        ((RelativeLayout.LayoutParams) tvName.getLayoutParams()).setMargins(DensityUtil.dp2px(mContext, 32f), 0, rightMargin, 0);
        tvName.setTextColor(mContext.getResources().getColor(nameColor));

        /*视频进度*/
        setPlayVideoProgress(holder, item);

        /*分割线*/
        View viewLine = holder.findViewById(R.id.viewLine);
        // The last row hides its divider with INVISIBLE rather than GONE, so the row keeps the
        // same height as the others.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        /*点击*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are throttled through a static timestamp shared with
                // SchoolCourseVideoDirFragment, so the limit holds across every row and adapter
                // using it. Example: last click at 4500 ms and a new one at 5000 ms gives 500 <
                // 1000, so the tap is ignored and the timestamp is not updated.
                long current = System.currentTimeMillis();
                if (current - SchoolCourseVideoDirFragment.mLastClickTime < 1000) {
                    return;
                } else {
                    SchoolCourseVideoDirFragment.mLastClickTime = current;
                }
                // Rows with no avid and the video already playing do nothing, so replaying the
                // current video cannot be triggered from here.
                if (null != mOnVideoDirListener && !TextUtils.isEmpty(item.avid) &&
                        !item.avid.equals(mCurrentAvid)) {//正在播放的不能点击
                    // The click is reported to the server before the listener starts playback.
                    CourseRequest.courseVideoClick(item.course_id, item.avid);
                    mOnVideoDirListener.playVideo(mGroupPosition, layoutPosition, item, new OnVideoProgressListener() {
                        @Override
                        public void onVideoProgress(long progress) {
                        }
                    });
                }
            }
        });

        /*下载*/
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A paused download is shown as waiting at once, before the listener acts, so the
                // label responds without waiting for the next progress refresh.
                if ("已暂停".equals(tvDownload.getText().toString())) {
                    tvDownload.setText("等待");
                }
                // The button is disabled for 500 ms to absorb repeated taps that would send
                // several download calls for the same row.
                tvDownload.setEnabled(false);
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        tvDownload.setEnabled(true);
                    }
                }, 500);
                if (null != mOnVideoDirListener) {
                    mOnVideoDirListener.downloadVideo(mGroupPosition, layoutPosition, item);
                }
            }
        });

        //标记
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();

                // One listener serves both mark views, since only one of them is visible in each
                // mode.
                if ((viewId == R.id.tvDirMark || viewId == R.id.tvMark) && mOnVideoDirListener != null) {
                    //0：取消标记 1：标记
                    int signType = 1;
                    // The request toggles the current state: a marked item (is_sign == 1) sends 0
                    // to unmark, and any other value sends 1 to mark.
                    if (item.is_sign == 1) {
                        signType = 0;
                    }
                    mOnVideoDirListener.markVideo(mGroupPosition, layoutPosition, item, signType);
                }
            }
        };

        String markStr;
        // Both mark texts and the mark icon are derived from is_sign on every bind, so a recycled
        // view never keeps the previous item's state.
        if (item.is_sign == 1) {
            imgMark.setVisibility(View.VISIBLE);
            markStr = "取消标记";
        } else {
            imgMark.setVisibility(View.INVISIBLE);
            markStr = "标记";
        }
        tvDirMark.setText(markStr);
        tvDirMark.setOnClickListener(onClickListener);
        tvMark.setText(markStr);
        tvMark.setOnClickListener(onClickListener);
    }

    private void setPlayVideoProgress(SuperViewHolder holder, CourseVideoIndexBean.CourseVideoBean item) {
        TextView tvProgress = holder.findViewById(R.id.tvProgress);
        // The watched time is followed by the total length in a lighter font color, using HTML
        // that Html.fromHtml turns into styled text.
        String playProgress = "已看 " + item.getStudytimeDate() + "<font color='#C9C9C9'>/" + item.lengths_date + "</font>";
        tvProgress.setText(Html.fromHtml(playProgress));
    }

    /*视频下载*/
    public void fillVideoDownload(SuperViewHolder holder, CourseVideoIndexBean.CourseVideoBean item) {
        // Reads the status and progress pair from getDownloadProgress and maps the status code to
        // a label. -4 is error, -3 not downloaded, -2 waiting, -1 paused, 100 local, and any other
        // code counts as downloading.
        TextView tvDownload = holder.findViewById(R.id.tvDownload);
        ProgressBar pb = holder.findViewById(R.id.progressBar);

        List<Integer> dataList = getDownloadProgress(item);
        pb.setProgress(dataList.get(1));
        pb.setMax(100);

        String status = "";
        switch (dataList.get(0)) {
            case -4:
                status = "下载错误";
                break;
            case -3:
                status = "下载";
                break;
            case -2:
                status = "等待";
                break;
            case -1:
                status = "已暂停";
                break;
            case 100:
                status = "本地";
                break;
            default:
                status = "下载中";
                break;
        }
        tvDownload.setText(status);
        // The progress bar is hidden when nothing is downloaded (-3) or the file is complete
        // (100), and shown for every in-between state.
        if (dataList.get(0).intValue() == -3
                || dataList.get(0).intValue() == 100) {
            pb.setVisibility(View.GONE);
        } else {
            pb.setVisibility(View.VISIBLE);
        }
    }

    //0:状态，1:进度
    private List<Integer> getDownloadProgress(CourseVideoIndexBean.CourseVideoBean item) {
        // Returns a list whose index 0 holds the status code and index 1 holds the percent. With
        // no download list, or no matching entry, the result is [-3, 0].
        List<Integer> progressList = new ArrayList<>();
        if (mDownloadInfoList == null || mDownloadInfoList.size() < 1) {
            progressList.add(-3);
            progressList.add(0);
            return progressList;
        }
        String schoolId = SchoolMergerConfig.getSchoolId();
        for (AliyunDownloadMediaInfo aliyunDownloadMediaInfo : mDownloadInfoList) {
            // An entry matches on vid equal to the item's avid, plus the group id and lesson id
            // checks. Each check is skipped when the adapter's group id or the item's id is empty.
            // Example: item.id "12" matches getLessonId() 12 through the string concatenation.
            if (aliyunDownloadMediaInfo != null && !TextUtils.isEmpty(aliyunDownloadMediaInfo.getVid())
                    && aliyunDownloadMediaInfo.getVid().equals(item.avid)
                    && (TextUtils.isEmpty(mGroupId) || mGroupId.equals(aliyunDownloadMediaInfo.getGroupIdCom(schoolId)))
                    && (TextUtils.isEmpty(item.id) || item.id.equals("" + aliyunDownloadMediaInfo.getLessonId()))) {
                //下载数
                int progress = aliyunDownloadMediaInfo.getProgress();

                // Progress 100 wins over any reported status. Otherwise Wait, Prepare and Idle
                // count as waiting (-2), Stop as paused (-1), Error as -4, and anything else as
                // downloading (0).
                int status = 0;
                if (progress == 100) {
                    status = 100;
                } else {
                    AliyunDownloadMediaInfo.Status mediaStatus = aliyunDownloadMediaInfo.getStatus();
                    if (mediaStatus == AliyunDownloadMediaInfo.Status.Wait || mediaStatus == AliyunDownloadMediaInfo.Status.Prepare
                            || mediaStatus == AliyunDownloadMediaInfo.Status.Idle) {
                        status = -2;
                    } else if (mediaStatus == AliyunDownloadMediaInfo.Status.Stop) {
                        status = -1;
                    } else if (mediaStatus == AliyunDownloadMediaInfo.Status.Error) {
                        status = -4;
                    } else {
                        status = 0;
                    }
                }
                // Each matching entry appends one more pair, but fillVideoDownload reads only
                // indices 0 and 1, so the first match in list order decides the row.
                progressList.add(status);
                progressList.add(progress);
            }
        }
        if (progressList.size() == 0) {
            progressList.add(-3);
            progressList.add(0);
        }
        return progressList;
    }
}
