/*
 * Lists course chapters as collapsible rows, each holding a nested list built by
 * StudyConditionVideoDirVideoAdapter. At most one chapter is expanded at a time, tracked by
 * mExpandPos. Every bind creates a fresh nested adapter from the shared state: directory mode,
 * currently playing chapter and video ids, group id, download list and listener. It stores that
 * adapter in mVideoAdapterMap by chapter position. Progress and download updates use this map to
 * refresh single video rows with a payload instead of rebuilding whole chapters. Changes to the
 * playing video or expand state go through notify calls that rebind rows with the new fields.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.bean.CourseVideoIndexBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseVideoDirEnum;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionVideoDirAdapter extends SuperAdapter<CourseVideoIndexBean.CourseChapter> {

    /**
     * Selects the layout variant: the videodir mode widens the mark margin and shows the
     * per-chapter progress text.
     */
    private CourseVideoDirEnum mCourseVideoDirEnum;
    private String mCurrentChapterId;
    private String mCurrentAvid;
    private String mGroupId;
    private OnVideoDirListener mOnVideoDirListener;

    /**
     * Holds the layout position of the expanded chapter, or -1 when every chapter is collapsed.
     */
    private int mExpandPos = -1;
    /**
     * Keys are chapter layout positions. Each bind overwrites the entry for its position, so the
     * map holds the nested adapter most recently bound there.
     */
    private Map<Integer, StudyConditionVideoDirVideoAdapter> mVideoAdapterMap;
    /**
     * The same list reference is handed to every nested adapter on bind and replaced through
     * setDownloadList.
     */
    private List<AliyunDownloadMediaInfo> mDownloadInfoList;

    public StudyConditionVideoDirAdapter(Context context, List<CourseVideoIndexBean.CourseChapter> items,
                                         CourseVideoDirEnum courseVideoDirEnum, String chapterId, String avid,
                                         String groupId, int expandPos, List<AliyunDownloadMediaInfo> downloadInfoList, OnVideoDirListener onVideoDirListener) {
        super(context, items, R.layout.item_school_merger_study_condition_video_dir);
        this.mCourseVideoDirEnum = courseVideoDirEnum;
        this.mCurrentChapterId = chapterId;
        this.mCurrentAvid = avid;
        this.mGroupId = groupId;
        this.mExpandPos = expandPos;
        this.mDownloadInfoList = downloadInfoList;
        this.mOnVideoDirListener = onVideoDirListener;
        this.mVideoAdapterMap = new HashMap<>();
    }


    /**
     * The expand position is set before replaceAll so the rebind it triggers already sees the new
     * value.
     */
    public void replaceAll(List<CourseVideoIndexBean.CourseChapter> items, int expandPos) {
        this.mExpandPos = expandPos;
        replaceAll(items);
    }

    public int getExpandPos() {
        return mExpandPos;
    }

    /**
     * With mExpandPos 2, expandItem(5, x) expands 5 and refreshes both rows 5 and 2. Calling
     * expandItem(5, true) again collapses it to -1. Calling expandItem(5, false) when 5 is already
     * open changes nothing.
     */
    public void expandItem(int pos, boolean reset) {
        int oldExpandPos = mExpandPos;

        if (mExpandPos != pos) {
            mExpandPos = pos;
            notifyItemChanged(pos);

            // The previous position is range-checked because the list may have shrunk since it was
            // expanded.
            if (oldExpandPos >= 0 && oldExpandPos < getItemCount()) {
                notifyItemChanged(oldExpandPos);
            }
        } else {
            if (reset) {
                mExpandPos = -1;
                notifyItemChanged(oldExpandPos);
            }
        }

    }

    public void currentVideoPlayChange(String chapterId, String avid) {
        mCurrentChapterId = chapterId;
        mCurrentAvid = avid;
        // A full refresh is used because nested adapters receive the playing chapter and video ids
        // only when they are recreated during bind.
        notifyDataSetChanged();
    }

    public void updateVideoProgress(int pos, int position, String vid, long progress) {
        // pos indexes the chapter and position indexes the video inside it. If either index is out
        // of range, the lookups fail.
        CourseVideoIndexBean.CourseVideoBean videoBean = getItem(pos).video_all.get(position);
        // The update is dropped when the video at that index is no longer the one reporting
        // progress.
        if (!vid.equals(videoBean.avid)) {
            return;
        }

        // Progress arrives in milliseconds and is stored in whole seconds. For example, 125000
        // becomes "125", and getHMSTime(125) supplies the formatted time.
        progress = progress / 1000;
        videoBean.studytime = String.valueOf(progress);
        videoBean.studytime_date = DataUtils.getHMSTime((int) progress);

        if (mVideoAdapterMap.containsKey(pos)) {
            StudyConditionVideoDirVideoAdapter adapter = mVideoAdapterMap.get(pos);
            if (adapter != null) {
                if (adapter.getItemCount() >= position) {
                    // The payload lets the nested adapter redraw only the progress part of that
                    // video row.
                    adapter.notifyItemChanged(position, StudyConditionVideoDirVideoAdapter.OBJECT_PAYLOAD_PLAY_PROGRESS);
                }
            }
        }
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseVideoIndexBean.CourseChapter item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvState = holder.findViewById(R.id.tvState);
        TextView tvMarkNum = holder.findViewById(R.id.tvMarkNum);

        //视频目录时标记数右边距22dp，其他为12dp
        int markRight = (mCourseVideoDirEnum == CourseVideoDirEnum.videodir ?
                DensityUtil.dp2px(mContext, 22) :
                DensityUtil.dp2px(mContext, 12));
        RelativeLayout.LayoutParams markParams = (RelativeLayout.LayoutParams) tvMarkNum.getLayoutParams();
        markParams.setMargins(0, DensityUtil.dp2px(mContext, 2), markRight, 0);

        LinearLayout llGroup = holder.findViewById(R.id.llGroup);
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        tvName.setText(item.getShowChapter());

        if (item.sign_video_counts > 0) {
            tvMarkNum.setText(String.valueOf(item.sign_video_counts));
            tvMarkNum.setVisibility(View.VISIBLE);
        } else {
            tvMarkNum.setVisibility(View.INVISIBLE);
        }


        // The progress text appears only in videodir mode and only for chapters that contain
        // videos; "100%" is shown as the completion label instead of the number.
        if (mCourseVideoDirEnum == CourseVideoDirEnum.videodir && item.video_all != null && item.video_all.size() > 0) {
            if ("100%".equals(item.schedule)) {
                tvState.setText("完成");
            } else {
                tvState.setText(item.schedule);
            }
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
        }

        // A chapter without videos cannot expand, so the method returns before creating a nested
        // adapter or click handler. Any map entry previously stored for this position is left
        // unchanged.
        if (item.video_all == null || item.video_all.size() < 1) {
            imgArrow.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        imgArrow.setVisibility(View.VISIBLE);
        showExanpandState(recyclerView, imgArrow, layoutPosition);

        // A new nested adapter is built on every bind, so it always reflects the current playing
        // ids and download list.
        final StudyConditionVideoDirVideoAdapter adapter = new StudyConditionVideoDirVideoAdapter(mContext, item.video_all, mCourseVideoDirEnum, mCurrentChapterId, mCurrentAvid, layoutPosition, mGroupId, mDownloadInfoList, mOnVideoDirListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Nested scrolling is off so the inner list scrolls together with the outer list rather
        // than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        mVideoAdapterMap.put(layoutPosition, adapter);

        llGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing reset true lets a second tap on an open chapter collapse it.
                expandItem(layoutPosition, true);
            }
        });

    }

    /**
     * The expanded chapter gets a down arrow and a visible video list; every other chapter gets a
     * right arrow and a hidden list.
     */
    private void showExanpandState(RecyclerView recyclerView, ImageView imgArrow, int layoutPosition) {
        int imgRes = R.mipmap.icon_arrow_right;
        if (mExpandPos == layoutPosition) {
            imgRes = R.mipmap.icon_arrow_down;
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        imgArrow.setImageResource(imgRes);
    }


    /**
     * The new list is pushed to every nested adapter. When refreshBean is null, each nested
     * adapter is fully refreshed.
     */
    public void setDownloadList(List<AliyunDownloadMediaInfo> downloadInfoList, AliyunDownloadMediaInfo refreshBean, boolean needRefresh) {
        this.mDownloadInfoList = downloadInfoList;

        for (StudyConditionVideoDirVideoAdapter adapter : mVideoAdapterMap.values()) {
            adapter.setDownloadInfoList(downloadInfoList);
            if (refreshBean == null) {
                adapter.notifyDataSetChanged();
            }
        }

        // With no refreshBean, or one without a vid, nothing more is done after the pass above.
        if (refreshBean == null || TextUtils.isEmpty(refreshBean.getVid())) {
            return;
        }

        // The search stops at the first video whose avid matches the vid. Only that row is
        // refreshed with the payload, and only if its chapter has a stored nested adapter.
        for (int pos = 0; pos < getItemCount(); pos++) {
            CourseVideoIndexBean.CourseChapter chapter = getItem(pos);
            if (chapter.video_all == null) {
                continue;
            }

            for (int position = 0; position < chapter.video_all.size(); position++) {
                CourseVideoIndexBean.CourseVideoBean courseVideoBean = chapter.video_all.get(position);

                if (refreshBean.getVid().equals(courseVideoBean.avid)) {
                    if (mVideoAdapterMap.containsKey(pos)) {
                        StudyConditionVideoDirVideoAdapter adapter = mVideoAdapterMap.get(pos);
                        if (adapter != null) {
                            adapter.notifyItemChanged(position, StudyConditionVideoDirVideoAdapter.OBJECT_PAYLOAD_PLAY_PROGRESS);
                        }
                    }
                    return;
                }

            }
        }


    }

    /**
     * The listener is passed unchanged to each nested video adapter; the chapter and video
     * positions identify the row acted on.
     */
    public interface OnVideoDirListener {
        void playVideo(int chapterPosition, int videoPosition, CourseVideoIndexBean.CourseVideoBean videoBean, StudyConditionVideoDirVideoAdapter.OnVideoProgressListener onVideoProgressListener);

        void downloadVideo(int chapterPosition, int videoPosition, CourseVideoIndexBean.CourseVideoBean videoBean);

        void markVideo(int chapterPosition, int videoPosition, CourseVideoIndexBean.CourseVideoBean videoBean, int isSign);
    }
}
