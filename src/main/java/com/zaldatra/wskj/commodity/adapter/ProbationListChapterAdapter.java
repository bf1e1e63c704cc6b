/*
 * Lists the sub-chapters of one chapter, where each row can hold a nested
 * ProbationListPointAdapter showing its files or, when it has none, its kms points. A row's open
 * state is its bean's isSelfExpand flag. The constructor opens the sub-chapter matching the given
 * id, and a tap on the row flips the flag and updates that row's views directly. Rows with no
 * points act as leaves and report taps through chaptersubClick. Type 1 shows every row open, with
 * fixed padding and no arrows.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.commodity.imp.ProbationClickListener;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ProbationListChapterAdapter extends SuperAdapter<CourseChapterProbationBean.ChapterSubBean> {

    private ProbationClickListener mListener;
    private int mType;
    private List<AliyunDownloadMediaInfo> mDownloadInfoList;
    private String mGroupId;
    private String mFileId;        //当前正在播放的视频file_id
    public ProbationListChapterAdapter(Context context, List<CourseChapterProbationBean.ChapterSubBean> list, ProbationClickListener listener) {
        this(context, list, 0, listener);
    }

    public ProbationListChapterAdapter(Context context, List<CourseChapterProbationBean.ChapterSubBean> list, int type, ProbationClickListener listener) {
        this(context, list, type, null, null, null, null, listener);
    }

    /**
     * Stores the ids and lists for the nested adapters and marks the sub-chapter whose
     * chaptersub_id equals chapterSubId as open. The parent builds a new instance on each bind, so
     * the playing sub-chapter reopens every time its chapter is redrawn.
     */
    public ProbationListChapterAdapter(Context context, List<CourseChapterProbationBean.ChapterSubBean> chaptersubs, int type, String chapterSubId, String fileId, List<AliyunDownloadMediaInfo> downloadInfoList, String groupId, ProbationClickListener listener) {
        super(context, chaptersubs, R.layout.layout_probation_chapter_item);
        mListener = listener;
        mType = type;
        mFileId = fileId;
        mGroupId = groupId;
        mDownloadInfoList = downloadInfoList;
        int position = -1;
        if (!TextUtils.isEmpty(chapterSubId) && chaptersubs != null && chaptersubs.size() > 0) {
            for (int i = 0; i < chaptersubs.size(); i++) {
                CourseChapterProbationBean.ChapterSubBean bean = chaptersubs.get(i);
                if (chapterSubId.equals(bean.chaptersub_id)) {
                    bean.isSelfExpand = (true);
                    position = i;
                    break;
                }
            }
        }
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseChapterProbationBean.ChapterSubBean item) {

        if(mType == 1){
            LinearLayout llChapter = holder.findViewById(R.id.llChapter);
            int paddingTopAndBottom = DensityUtil.dp2px(mContext, 8);
            llChapter.setPadding(0,paddingTopAndBottom,0,paddingTopAndBottom);
        }

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.chaptersub);

        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        View viewLine = holder.findViewById(R.id.viewLine);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        // A row can expand when it has at least one file or at least one kms entry.
        if ((item.files != null && item.files.size() >= 1) || (item.kms != null && item.kms.size() >= 1)) {
            recyclerView.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            List<CourseChapterProbationBean.PointBean> list;
            // Files win over kms when both exist, so kms are shown only for rows without files.
            if (item.files != null && item.files.size() >= 1) {
                list = item.files;
            } else {
                list = item.kms;
            }
            // The boolean tells the point list whether this sub-chapter is the last row of the
            // chapter.
            ProbationListPointAdapter adapter = new ProbationListPointAdapter(mContext, list, layoutPosition == getCount() - 1, mType, mFileId, mDownloadInfoList, mGroupId, mListener);
            recyclerView.setAdapter(adapter);
            Integer position = layoutPosition;
            if (mType != 1) {
                updateRecyclerView(recyclerView, imgArrow, viewLine, position, adapter.getItemCount() > 0, position == getCount() - 1);
            }
            holder.findViewById(R.id.llChapter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 1) {
                        return;
                    }
                    // Flips only this bean and this row's views, without notifying the adapter, so
                    // the other sub-chapters keep their state.
                    item.isSelfExpand = !item.isSelfExpand;
                    updateRecyclerView(recyclerView, imgArrow, viewLine, position, adapter.getItemCount() > 0, position == getCount() - 1);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            imgArrow.setVisibility(View.INVISIBLE);
            // The divider is hidden under the last leaf row and shown under every other one.
            if (layoutPosition == getItemCount() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            // The inner row loses its listener and is made non-clickable, so the tap reaches the
            // whole item's listener below.
            holder.findViewById(R.id.llChapter).setOnClickListener(null);
            holder.findViewById(R.id.llChapter).setClickable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.chaptersubClick(item);
                    }
                }
            });

        }
        if (mType == 1) {
            imgArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows or hides the point list from the bean's flag and sets the arrow to match. The divider
     * stays on under every row but the last, where it shows only if the row is open and has
     * points; for example, a collapsed last row, or an open one with an empty point list, hides
     * it.
     */
    private void updateRecyclerView(RecyclerView recyclerView, ImageView imgArrow, View viewLine, Integer position, boolean isHas, boolean isLast) {
        int visibility;
        int imgArrowRes;
        if (getItem(position).isSelfExpand) {
            visibility = View.VISIBLE;
            imgArrowRes = R.mipmap.icon_arrow_down;
        } else {
            visibility = View.GONE;
            imgArrowRes = R.mipmap.icon_arrow_right;
        }
        recyclerView.setVisibility(visibility);
        imgArrow.setImageResource(imgArrowRes);
        if (isLast) {
            if (visibility == View.GONE || !isHas) {//收起  或者  下面子列表无数据
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
