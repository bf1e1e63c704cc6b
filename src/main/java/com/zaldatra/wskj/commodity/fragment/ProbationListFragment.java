/*
 * Shows a course's chapters, sub-chapters and their points (files) as an expandable list in a
 * RecyclerView, backed by ProbationListAdapter. A caller must call setData before
 * initViewsAndEvents runs, because the adapter is built there from mData, mType, mDownloadList and
 * mGroupId. After that, setDownloadList, playVideo and setSignUp forward updates to that adapter,
 * and they do nothing to the view until it exists. The static helpers work on any chapter list:
 * getTotalList fills in a point for each sub-chapter that has none, and the two
 * getDefaultPointBean overloads pick the point to start with. The instance lookups search mData,
 * flattened in chapter, then sub-chapter, then file order.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.ProbationListAdapter;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A list-only fragment: refresh and load-more are switched off and getData is empty, so its rows
 * come only from setData.
 */
public class ProbationListFragment extends CCRecyclerViewFragment {
    private List<CourseChapterProbationBean> mData;
    private ProbationClickListener mListener;
    /**
     * Values for mType. The two- and one-argument setData calls give 0. Of these values, only
     * BOOK_LIST and 0 change the expansion done in initViewsAndEvents.
     */
    public static final int BOOK_LIST = 1;
    public static final int COURSE_DETAIL = 2;
    public static final int STUDY_CONDITION = 3;
    private int mType;
    private String mGroupId;
    private ProbationListAdapter mAdapter;
    /**
     * Reaches the adapter at creation only if setDownloadList was called before
     * initViewsAndEvents; later lists go straight to the adapter.
     */
    private List<AliyunDownloadMediaInfo> mDownloadList;

    /**
     * Same as the four-argument form, with no group id and type 0, so only the first chapter opens
     * expanded.
     */
    public ProbationListFragment setData(List<CourseChapterProbationBean> data, ProbationClickListener listener) {
        return setData(data, null, 0, listener);
    }

    public ProbationListFragment setData(List<CourseChapterProbationBean> data, int type, ProbationClickListener listener) {
        return setData(data, null, type, listener);
    }

    /**
     * Only stores the values; nothing is drawn until initViewsAndEvents builds the adapter from
     * them, so a call made after that point does not reach the view.
     */
    public ProbationListFragment setData(List<CourseChapterProbationBean> data, String groupId, int type, ProbationClickListener listener) {
        mData = data;
        mListener = listener;
        mType = type;
        mGroupId = groupId;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setRefresh(false);
        setLoadMore(false);
        //添加间隔线
        int space = DensityUtil.dip2px(mContext, 12.0F);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        // The adapter gets the same mData list, so the isSelfExpand flags set below change the
        // rows it shows.
        mAdapter = new ProbationListAdapter(mContext, mData, mType, mDownloadList, mGroupId, mListener);
        mRecyclerView.setAdapter(mAdapter);

        // BOOK_LIST opens every chapter and every sub-chapter and then redraws the whole list.
        if (mType == BOOK_LIST) {
            if (mData != null) {
                for (CourseChapterProbationBean beanP : mData) {
                    beanP.isSelfExpand = true;
                    if (beanP.chaptersubs != null && beanP.chaptersubs.size() > 0) {
                        for (CourseChapterProbationBean.ChapterSubBean beanC : beanP.chaptersubs) {
                            beanC.isSelfExpand = true;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (mType == 0) {
            if (mData != null && mData.size() > 0) {
                mData.get(0).isSelfExpand = true;
                if (mData.get(0).chaptersubs != null && mData.get(0).chaptersubs.size() > 0) {
                    mData.get(0).chaptersubs.get(0).isSelfExpand = true;
                }
                mAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * The adapter gets the point to highlight only when the download has a vid. That point is
     * found by turning the lesson id into text and matching it to a file_id. For example, lesson
     * id 42 looks for file_id "42", and it stays null if there is no match.
     */
    public void setDownloadList(List<AliyunDownloadMediaInfo> downloadList, AliyunDownloadMediaInfo downloadMediaInfo, boolean isPause) {
        mDownloadList = downloadList;
        CourseChapterProbationBean.PointBean pointBean = null;
        if (downloadMediaInfo != null && !TextUtils.isEmpty(downloadMediaInfo.getVid())) {
            pointBean = getPointBean(downloadMediaInfo.getLessonId() + "");
        }

        if (mAdapter != null) {
            mAdapter.setDownloadList(downloadList, pointBean, downloadMediaInfo, isPause);
        }
    }

    /**
     * Nothing happens if called before initViewsAndEvents, because the adapter does not exist yet.
     */
    public void playVideo(String title, String coverUrl, String vid) {
        if (mAdapter != null) {
            Log.e("-------", "--------更新样式1------" + title + "----" + coverUrl + "-----" + vid);
            mAdapter.playVideo(title, coverUrl, vid);
        }
    }


    @Override
    public void getData() {

    }

    /**
     * Changes the list in place and returns the same list. The counter runs across the whole list,
     * not per chapter. For example, if chapter 1 has one empty sub-chapter and chapter 2 has two,
     * their placeholders get file_ids "d_0", "d_1" and "d_2". The placeholder title says the
     * section has no video and other content can be opened. A null or empty list is returned as it
     * is.
     */
    public static List<CourseChapterProbationBean> getTotalList(List<CourseChapterProbationBean> chapterList) {
        if (chapterList != null && chapterList.size() > 0) {
            List<CourseChapterProbationBean.PointBean> pointList = new ArrayList<>();
            int count = 0;
            for (CourseChapterProbationBean beanP : chapterList) {
                for (CourseChapterProbationBean.ChapterSubBean beanC : beanP.chaptersubs) {
                    if (beanC.files == null || beanC.files.size() < 1) {
                        CourseChapterProbationBean.PointBean pointBean = new CourseChapterProbationBean.PointBean();
                        pointBean.file_id = "d_" + count;
                        count++;
                        pointBean.title = "本节无视频，可点击查看其他内容";
                        pointBean.chapter_id = beanP.chapter_id;
                        pointBean.chaptersub_id = beanC.chaptersub_id;
                        // The placeholder and every real point copy the file count and practices
                        // of their sub-chapter, so each point row carries them.
                        pointBean.filecounts = beanC.filecounts;
                        pointBean.practices = beanC.practices;
                        if (beanC.files == null) {
                            beanC.files = new ArrayList<>();
                        }
                        beanC.files.add(pointBean);
                    } else {
                        for(CourseChapterProbationBean.PointBean pointBean : beanC.files){
                            pointBean.filecounts = beanC.filecounts;
                            pointBean.practices = beanC.practices;
                        }
                    }
                }
            }
        }
        return chapterList;
    }

    /**
     * Returns the first file of the sub-chapter whose parent chapter id and own id both match. It
     * returns null if either id is empty, nothing matches or that sub-chapter has no files.
     */
    public static CourseChapterProbationBean.PointBean getDefaultPointBean(List<CourseChapterProbationBean> chapterList, String pchapterId, String cChapterId) {
        if (TextUtils.isEmpty(pchapterId) || TextUtils.isEmpty(cChapterId) || chapterList == null) {
            return null;
        }

        for (CourseChapterProbationBean beanP : chapterList) {
            if (pchapterId.equals(beanP.chapter_id)) {
                for (CourseChapterProbationBean.ChapterSubBean beanC : beanP.chaptersubs) {
                    if (cChapterId.equals(beanC.chaptersub_id)) {
                        if (beanC.files != null && beanC.files.size() > 0) {
                            return beanC.files.get(0);
                        }

                    }
                }
            }
        }
        return null;
    }

    /**
     * With an empty vid, or a vid that matches no file_id, it falls back to the first point of the
     * whole course. It returns null only when no sub-chapter has any file.
     */
    public static CourseChapterProbationBean.PointBean getDefaultPointBean(List<CourseChapterProbationBean> chapterList, String vid) {
        if(chapterList == null || chapterList.size() < 1){
            return null;
        }
        List<CourseChapterProbationBean.PointBean> pointList = new ArrayList<>();
        for (CourseChapterProbationBean beanP : chapterList) {
            for (CourseChapterProbationBean.ChapterSubBean beanC : beanP.chaptersubs) {
                if (beanC.files != null && beanC.files.size() > 0) {
                    pointList.addAll(beanC.files);
                }
            }
        }

        if (pointList.size() > 0) {
            if(TextUtils.isEmpty(vid)){
                return pointList.get(0);
            }else{
                for(int i = 0; i < pointList.size(); i++){
                    CourseChapterProbationBean.PointBean pointBean = pointList.get(i);
                    if (vid.equals(pointBean.file_id)) {
                        return pointBean;
                    }
                }

                return pointList.get(0);
            }
        }
        return null;
    }

    /**
     * Searches by exact file_id. Unlike the static getDefaultPointBean, it returns null instead of
     * the first point when nothing matches.
     */
    public CourseChapterProbationBean.PointBean getPointBean(String vid) {
        if (TextUtils.isEmpty(vid) || mData == null) {
            return null;
        }

        List<CourseChapterProbationBean.PointBean> pointList = new ArrayList<>();
        for (CourseChapterProbationBean beanP : mData) {
            for (CourseChapterProbationBean.ChapterSubBean beanC : beanP.chaptersubs) {
                if (beanC.files != null && beanC.files.size() > 0) {
                    pointList.addAll(beanC.files);
                }
            }
        }

        for(int i = 0; i < pointList.size(); i++){
            CourseChapterProbationBean.PointBean pointBean = pointList.get(i);
            if (vid.equals(pointBean.file_id)) {
                return pointBean;
            }
        }
        return null;
    }

    /**
     * Works like the static getDefaultPointBean with chapter ids, but searches mData.
     */
    public CourseChapterProbationBean.PointBean getPointBean(String pchapterId, String cChapterId) {
        if (TextUtils.isEmpty(pchapterId) || TextUtils.isEmpty(cChapterId) || mData == null) {
            return null;
        }

        List<CourseChapterProbationBean.PointBean> pointList = new ArrayList<>();
        for (CourseChapterProbationBean beanP : mData) {
            if (pchapterId.equals(beanP.chapter_id)) {
                for (CourseChapterProbationBean.ChapterSubBean beanC : beanP.chaptersubs) {
                    if (cChapterId.equals(beanC.chaptersub_id)) {
                        if (beanC.files != null && beanC.files.size() > 0) {
                            return beanC.files.get(0);
                        }

                    }
                }
            }
        }
        return null;
    }


    /**
     * Finds the first point with the same file_id in the flattened list and returns the one after
     * it. This can cross sub-chapter and chapter boundaries. For example, with points A and B in
     * one sub-chapter and C in the next, the point after B is C. It returns null for the last
     * point or for an id that is not found.
     */
    public CourseChapterProbationBean.PointBean getNextPointBean(CourseChapterProbationBean.PointBean pointBean) {
        if (pointBean == null || mData == null || mData.size() < 1 || TextUtils.isEmpty(pointBean.file_id)) {
            return null;
        }
        List<CourseChapterProbationBean.PointBean> pointList = new ArrayList<>();
        for (CourseChapterProbationBean beanP : mData) {
            for (CourseChapterProbationBean.ChapterSubBean beanC : beanP.chaptersubs) {
                if (beanC.files != null && beanC.files.size() > 0) {
                    pointList.addAll(beanC.files);
                }
            }
        }
        for(int i = 0; i < pointList.size(); i++){
            CourseChapterProbationBean.PointBean pointBeanItem = pointList.get(i);
            if (pointBean.file_id.equals(pointBeanItem.file_id)) {
                if(i < pointList.size() - 1){
                    return pointList.get(i + 1);
                }else{
                    return null;
                }
            }
        }
        return null;
    }


    /**
     * Only isJoin equal to 1 does anything: every video point in the adapter's list becomes free
     * (isfree = 1), and then the whole list is redrawn. Points that are not videos keep their
     * flag.
     */
    public void setSignUp(int isJoin) {
        if (isJoin == 1) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                for (CourseChapterProbationBean chapterBean : mAdapter.getData()) {
                    if (chapterBean != null) {
                        if (chapterBean.chaptersubs != null && chapterBean.chaptersubs.size() > 0) {
                            for (CourseChapterProbationBean.ChapterSubBean cpBean : chapterBean.chaptersubs) {
                                if (cpBean != null) {
                                    if (cpBean.files != null && cpBean.files.size() > 0) {
                                        for (CourseChapterProbationBean.PointBean cBean : cpBean.files) {
                                            if (cBean != null && cBean.isVideo()) {
                                                cBean.isfree = 1;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
