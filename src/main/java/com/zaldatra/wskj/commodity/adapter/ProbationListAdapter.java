/*
 * Shows a course's chapters as an accordion: each chapter row holds a nested list of its
 * sub-chapters, built by ProbationListChapterAdapter, which in turn nests the playable points. The
 * open state is stored in each bean's isSelfExpand flag, so every rebind rebuilds the nested
 * adapters from those flags plus the playing sub-chapter and file ids kept here. playVideo and
 * chapter taps go through expandOnlyOne, where opening one chapter closes the others, the list
 * redraws and that chapter then scrolls to the top. setDownloadList refreshes the chapter holding
 * a given file when download data changes. Type 1 is a flat mode with fixed padding, no arrows and
 * no collapsing.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ProbationListAdapter extends SuperAdapter<CourseChapterProbationBean> {

    private ProbationClickListener mProbationClickListener;
    /**
     * 1 selects the flat mode, with extra padding, no arrow and taps that do not collapse; any
     * other value gives the expandable list.
     */
    private int mType;
    /**
     * Passed unchanged to every nested adapter on each bind; setDownloadList replaces it.
     */
    private List<AliyunDownloadMediaInfo> mDownloadInfoList;
    private String mGroupId;
    private String mFileId;        //当前正在播放的视频file_id
    /**
     * Sub-chapter of the playing video; it goes to each new ProbationListChapterAdapter, which
     * reopens the matching sub-chapter on every bind.
     */
    private String mChapterSubId;
    public ProbationListAdapter(Context context, List<CourseChapterProbationBean> chapters, ProbationClickListener listener) {
        this(context, chapters, 0, null, null, listener);
    }

    public ProbationListAdapter(Context context, List<CourseChapterProbationBean> chapters, int type, List<AliyunDownloadMediaInfo> downloadInfoList, String groupId, ProbationClickListener listener) {
        super(context, chapters, R.layout.layout_probation_list_item);
        mProbationClickListener = listener;
        mType = type;
        mDownloadInfoList = downloadInfoList;
        mGroupId = groupId;
    }

    /**
     * Stores the new download list, then redraws everything when no point is given, or else only
     * the first chapter that has a file with the point's file_id.
     */
    public void setDownloadList(List<AliyunDownloadMediaInfo> downloadInfoList, CourseChapterProbationBean.PointBean pointBean, AliyunDownloadMediaInfo downloadInfo, boolean isPush) {
        mDownloadInfoList = downloadInfoList;
        if (pointBean == null) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            CourseChapterProbationBean bean = getItem(i);
            if (bean == null || bean.chaptersubs == null) {
                continue;
            }
            for (int j = 0; j < bean.chaptersubs.size(); j++) {
                CourseChapterProbationBean.ChapterSubBean fileBean = bean.chaptersubs.get(j);
                if (fileBean == null || fileBean.files == null || fileBean.files.size() <= 0) {
                    continue;
                }
                for (int k = 0; k < fileBean.files.size(); k++) {
                    if (pointBean.file_id.equals(fileBean.files.get(k).file_id)) {
                        // Redraws a chapter at most once per 3000 ms unless isPush is set. With a
                        // last refresh at 10000 and now at 12500 the gap is 2500, so the call
                        // returns without a redraw; at 13500 the gap is 3500 and the row is
                        // redrawn.
                        long time = System.currentTimeMillis();
                        if (time - bean.video_last_time <= 3 * 1000 && !isPush) {
                            return;
                        }
                        // The timestamp is stored on the bean, so the throttle applies to each
                        // chapter on its own and outlives rebinding.
                        bean.video_last_time = time;
                        notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    public void replaceAllData(List<CourseChapterProbationBean> bean) {
        replaceAll(bean);
    }

    private void expandAll(List<CourseChapterProbationBean> bean) {
        if (bean != null) {
            for (int i = 0; i < bean.size(); i++) {
                bean.get(i).isSelfExpand = true;
                for (int j = 0; j < bean.get(i).chaptersubs.size(); j++) {
                    bean.get(i).chaptersubs.get(j).isSelfExpand = true;
                }
            }
        }
    }

    /**
     * Records the playing ids, which later binds pass into the nested adapters, then opens the
     * chapter whose chapter_id matches and closes the rest. With an empty chapterId or
     * chapterSubId, or no match, only the ids are stored and nothing is redrawn here.
     */
    public void playVideo(String chapterId, String chapterSubId, String fileId) {
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        mFileId = fileId;
        mChapterSubId = chapterSubId;
        int position = -1;
        if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(chapterSubId)) {
            for (int i = 0; i < getItemCount(); i++) {
                if (chapterId.equals(getItem(i).chapter_id)) {
                    getItem(i).isSelfExpand = (true);
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            expandOnlyOne(position, true, false);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseChapterProbationBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.chapter);
        if(mType == 1){
            int paddingLeft = DensityUtil.dp2px(mContext, 8);
            int paddingTopAndBottom = DensityUtil.dp2px(mContext, 8);
            tvName.setPadding(paddingLeft, paddingTopAndBottom, paddingLeft, paddingTopAndBottom);
        }
        LinearLayout llGroup = holder.findViewById(R.id.llGroup);
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        // A chapter with sub-chapters gets a fresh nested adapter on every bind, so the nested
        // state comes only from the beans and the ids stored above.
        if (item.chaptersubs != null && item.chaptersubs.size() >= 1) {
            recyclerView.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            ProbationListChapterAdapter adapter = new ProbationListChapterAdapter(mContext, item.chaptersubs, mType, mChapterSubId, mFileId, mDownloadInfoList, mGroupId, mProbationClickListener);
            recyclerView.setAdapter(adapter);
            Integer position = layoutPosition;
            // In type 1 the nested list keeps the VISIBLE set above, so every chapter stays open.
            if (mType != 1) {
                updateRecyclerView(llGroup, recyclerView, imgArrow, position);
            }
            llGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 1) {
                        return;
                    }
                    // Toggles this chapter; opening it closes every other chapter through
                    // expandOnlyOne.
                    expandOnlyOne(layoutPosition, !item.isSelfExpand, false);
                }
            });
        } else {
            // A chapter without sub-chapters has nothing to open, so a tap goes to the listener as
            // a chapter click instead.
            recyclerView.setVisibility(View.GONE);
            imgArrow.setVisibility(View.INVISIBLE);
            llGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mProbationClickListener != null) {
                        mProbationClickListener.chapterClick(item);
                    }
                }
            });
        }
        if (mType == 1) {
            imgArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the chapter's isSelfExpand flag to its row: when expanded it shows the nested list
     * with the down arrow and the expanded background, and when collapsed it hides the list and
     * shows the right arrow.
     */
    private void updateRecyclerView(LinearLayout llGroup, RecyclerView recyclerView, ImageView imgArrow, Integer position) {
        int visibility;
        int imgArrowRes;
        int llGroupRes;
        if (getItem(position).isSelfExpand) {
            visibility = View.VISIBLE;
            imgArrowRes = R.mipmap.icon_arrow_down;
            llGroupRes = R.drawable.shape_bq_white_top_4_bg;
        } else {
            visibility = View.GONE;
            imgArrowRes = R.mipmap.icon_arrow_right;
            llGroupRes = R.drawable.shape_white_4_bg;
        }
        recyclerView.setVisibility(visibility);
        llGroup.setBackgroundResource(llGroupRes);
        imgArrow.setImageResource(imgArrowRes);
    }

    /**
     * When expanding, the chapter at position opens and every other chapter closes along with its
     * sub-chapters. When collapsing, only that chapter and its sub-chapters close and the rest
     * keep their state. updateKms also opens the first sub-chapter, though the callers here pass
     * false.
     */
    private void expandOnlyOne(int position, boolean isExpand, boolean updateKms) {
        if (mData == null || mData.size() < position) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            CourseChapterProbationBean bean = mData.get(i);
            if (i == position) {
                bean.isSelfExpand = isExpand;
                if (bean.chaptersubs != null && bean.chaptersubs.size() > 0) {
                    if (!isExpand) {
                        for (CourseChapterProbationBean.ChapterSubBean tmpBean : bean.chaptersubs){
                            tmpBean.isSelfExpand = false;
                        }
                    } else {
                        if (updateKms) {
                            bean.chaptersubs.get(0).isSelfExpand = true;
                        }
                    }
                }
            } else {
                if (isExpand) {
                    bean.isSelfExpand = false;
                    if (bean.chaptersubs != null && bean.chaptersubs.size() > 0) {
                        for (CourseChapterProbationBean.ChapterSubBean tmpBean : bean.chaptersubs){
                            tmpBean.isSelfExpand = false;
                        }
                    }
                }
            }
        }
        // Redraws the whole list, since any row's open state may have changed.
        notifyDataSetChanged();
        // Scrolls 200 ms later so the rebind started above can run before the target row is
        // aligned to the top.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                TopSmoothScroller scroller = new TopSmoothScroller(mContext);
                scroller.setTargetPosition(position);
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).startSmoothScroll(scroller);
            }
        }, 200L);
    }

    /**
     * Smooth scroller that stops with the target row at the start edge of the list rather than the
     * nearest edge, so the chosen chapter lands at the top.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
