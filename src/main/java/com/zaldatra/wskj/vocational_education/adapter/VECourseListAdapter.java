/*
 * Shows a course's chapters as rows, each holding a nested RecyclerView of sub-chapters followed
 * by lessons, built by VECourseListChildAdapter. Expansion is tracked per row position in
 * mExpandMap, toggled by row taps and seeded by updataPos. The current lesson, a position path,
 * the selection list, download records, the free flag and both listeners are handed to every child
 * adapter, so setters here refresh the whole list to rebuild the children.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;
import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.impl.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VECourseListAdapter extends SuperAdapter<ChapterBean> {
    private VECourseClickListener mVECourseClickListener;
    private boolean mIsDownload;
    private List<LessonBean> mSelectBeanList;
    private int mIsFree;
    /**
     * Position path set by updataPos; onBind uses it only when it holds exactly three entries,
     * reading the first as the row and the second as the child index.
     */
    private List<Integer> mPosList;

    private OnSelectListener mOnSelectListener;

    private LessonBean mCurrentBean;
    /**
     * Owned list that the setters refill in place; this same instance is passed to each child
     * adapter.
     */
    private ArrayList<AliyunDownloadMediaInfo> mDownloadInfoList = new ArrayList<>();


    public VECourseListAdapter(Context c, int isFree, List<ChapterBean> items, final int viewType,
                               boolean isDownload, List<LessonBean> selectBeanList, VECourseClickListener clickListener) {
        this(c, isFree, items, viewType, isDownload, selectBeanList, clickListener, null);
    }
    public VECourseListAdapter(Context c, int isFree, List<ChapterBean> items, final int viewType,
                               boolean isDownload, List<LessonBean> selectBeanList, VECourseClickListener clickListener, OnSelectListener onSelectListener) {
        // Every row gets the one viewType passed in, so the whole list uses a single layout: 0
        // picks the course list item, and any other value the video chapter item.
        super(c, items, new SimpleMulItemViewType<ChapterBean>() {
            @Override
            public int getItemViewType(int position, ChapterBean itemData) {
                return viewType;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.layout_ve_course_list_item;
                } else {
                    return R.layout.layout_ve_video_chapter_item;
                }
            }
        });
        mVECourseClickListener = clickListener;
        mIsDownload = isDownload;
        mSelectBeanList = selectBeanList;
        mIsFree = isFree;
        mOnSelectListener = onSelectListener;
    }

    /**
     * mIsFree is stored before replaceAll so that any rebind after it builds child adapters with
     * the new flag.
     */
    public void replaceAllData(int isFree, List<ChapterBean> items) {
        mIsFree = isFree;
        replaceAll(items);
    }


    public void updataPos(List<Integer> pos) {
        // An empty list changes nothing; otherwise only the row at pos.get(0) is left expanded. No
        // refresh is requested here, so the change shows on the next bind.
        if(pos.size()>0){
            mExpandMap.clear();
            mExpandMap.put(pos.get(0),true);
            mPosList = pos;
        }
    }

    public void setCurrentBean(LessonBean bean){
        // Clearing the path means no row passes a child index, so every child adapter gets -1
        // until updataPos is called again.
        mPosList = null;
        mCurrentBean = bean;
        notifyDataSetChanged();
    }

    public void setDownloadInfoList(List<AliyunDownloadMediaInfo> dateList){
        mDownloadInfoList.clear();
        if(dateList != null){
            mDownloadInfoList.addAll(dateList);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加下载项
     */
    public void addDownloadinfo(AliyunDownloadMediaInfo downloadMediaInfo){
        mDownloadInfoList.add(downloadMediaInfo);
        notifyDataSetChanged();
    }

    /**
     * 更新下载状态
     */
    public void updateDownloadState(AliyunDownloadMediaInfo info, List<AliyunDownloadMediaInfo> data){
        // Only a finished item (progress 100) triggers a refresh; lower progress leaves the list
        // and views untouched.
        if(info != null && info.getProgress() == 100 && mDownloadInfoList != null){
            mDownloadInfoList.clear();
            if(data != null){
                mDownloadInfoList.addAll(data);
            }
            notifyDataSetChanged();
        }
    }

    public static final int VIEW_TYPE_ONE = 0;
    public static final int VIEW_TYPE_TWO = 1;

    private Map<Integer, Boolean> mExpandMap = new HashMap();

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChapterBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.chapter);

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        int chapterSize = -1;
        List<Object> list = new ArrayList<>();
        // Sub-chapters come first in the merged list, and chapterSize marks the last sub-chapter's
        // index: 3 sub-chapters and 2 lessons give 5 entries and chapterSize 2, and no
        // sub-chapters gives 0.
        if (item.chaptersubs != null && item.chaptersubs.size() > 0) {
            list.addAll(item.chaptersubs);
            chapterSize = item.chaptersubs.size() - 1;
        } else {
            chapterSize = 0;
        }

        if (item.lessons != null && item.lessons.size() > 0) {
            list.addAll(item.lessons);
        }

        int index = 0;
        // With mPosList [2, 4, 1], the row at position 2 passes child index 4; any other row, or a
        // path of another size, passes -1.
        if(mPosList!= null && mPosList.size() == 3 && mPosList.get(0) == layoutPosition){
            index = mPosList.get(1).intValue();
        }else {
            index = -1;
        }
        recyclerView.setAdapter(new VECourseListChildAdapter(mContext, list, layoutPosition ,chapterSize,
                mCurrentBean, index, viewType, mIsDownload, mSelectBeanList,
                mDownloadInfoList, mIsFree, mVECourseClickListener, mOnSelectListener));

        // The position is captured at bind time, and a tap flips its flag and restyles only this
        // holder, without notifying the adapter.
        Integer key = layoutPosition;
        setExpandState(key, recyclerView, viewType, holder);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                    mExpandMap.put(key, false);
                } else {
                    mExpandMap.put(key, true);
                }

                setExpandState(key, recyclerView, viewType, holder);
            }
        });
    }

    private void setExpandState(Integer key, RecyclerView recyclerView, int viewType, SuperViewHolder holder) {
        int recyclerViewShowState;
        int iconId;
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            iconId = R.mipmap.icon_bq_arrow_down;
            recyclerViewShowState = View.VISIBLE;
        } else {
            iconId = R.mipmap.icon_sg_arrow_right;
            recyclerViewShowState = View.GONE;
        }

        // Only the VIEW_TYPE_ONE layout has the arrow and divider; the divider is hidden while
        // expanded and shown while collapsed.
        if (viewType == VIEW_TYPE_ONE) {
            ImageView imgExpand = holder.findViewById(R.id.imgExpand);
            imgExpand.setImageResource(iconId);

            View viewLine = holder.findViewById(R.id.viewLine);
            if (recyclerViewShowState == View.VISIBLE) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
        recyclerView.setVisibility(recyclerViewShowState);
    }

    /**
     * Handed unchanged to each child adapter; the two overloads differ in taking two or three
     * positions along with the lesson.
     */
    public interface VECourseClickListener {
        void skip(int pos1,int pos2, int pos3,LessonBean bean);
        void skip(int pos1, int pos2, LessonBean bean);
    }
}
