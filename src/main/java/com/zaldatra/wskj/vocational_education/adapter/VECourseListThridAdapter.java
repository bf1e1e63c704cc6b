/*
 * Binds the lesson rows nested inside one chapter row of VECourseListChildAdapter, using the
 * selection list, download list, current lesson and listeners passed down from it. Each row shows
 * download status from VECourseListChildAdapter.isLocal, a free/unlock tag, a download checkbox in
 * download mode and a title colour for playback state. A tap either toggles the lesson in the
 * shared selection list and notifies OnSelectListener, or reports (onePos, twoPos, position,
 * lesson) to the course click listener.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.impl.OnSelectListener;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 课程列表三级 适配器
 */
public class VECourseListThridAdapter extends SuperAdapter<LessonBean> {
    /**
     * Indices of the enclosing levels, reported unchanged with each lesson click; twoPos is the
     * chapter's position in the parent adapter.
     */
    private int mOnePos, mTwoPos;
    private VECourseListAdapter.VECourseClickListener mListener;
    private LessonBean mCurrentBean;
    //下载
    private boolean mIsDownload;
    //选中的课程
    private List<LessonBean> mSelectBeanList;
    //本地缓存
    private List<AliyunDownloadMediaInfo> mDownloadInfoList;
    private int mIsFree;
    private OnSelectListener mOnSelectListener;

    /**
     * viewType becomes the view type of every row; data, selectBeanList and downloadInfoList are
     * kept by reference.
     */
    public VECourseListThridAdapter(Context context, List<LessonBean> data
            , int onePos, int twoPos, LessonBean currentBean, int viewType, boolean isDownload
            , List<LessonBean> selectBeanList, List<AliyunDownloadMediaInfo> downloadInfoList
            , int isFree, VECourseListAdapter.VECourseClickListener listener, OnSelectListener onSelectListener) {
        super(context, data, new SimpleMulItemViewType<LessonBean>() {
            @Override
            public int getItemViewType(int i1, LessonBean o) {
                // All rows share one type: 0 picks the course-list layout and any other value
                // picks the video-chapter layout.
                return viewType;
            }


            @Override
            public int getLayoutId(int i) {
                if (i == 0) {
                    return R.layout.layout_ve_course_list_thrid_item;
                }
                return R.layout.layout_ve_video_chapter_thrid_item;
            }
        });
        mOnePos = onePos;
        mTwoPos = twoPos;
        mListener = listener;
        mCurrentBean = currentBean;
        mIsDownload = isDownload;
        mSelectBeanList = selectBeanList;
        mDownloadInfoList = downloadInfoList;
        mIsFree = isFree;
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int type, int position, LessonBean o) {
        TextView local_tv = holder.findViewById(R.id.tvLocal);
        //0：无，1：已经下载，2：下载中
        int local = VECourseListChildAdapter.isLocal(o, mDownloadInfoList);
        if (local != 0) {
            if (local == 1) {
                local_tv.setText("本地");
            } else {
                local_tv.setText("下载中");
            }
            local_tv.setVisibility(View.VISIBLE);
        } else {
            local_tv.setVisibility(View.GONE);
        }
        // Draws nothing outside download mode.
        setDownloadSelectState(holder, o, local);
        //是否是试听
        TextView try_tv = holder.findViewById(R.id.tvTry);
        // mIsFree of 1 hides the tag on every row; otherwise a lesson whose isfree is 1 shows the
        // free tag and any other value shows the unlock tag.
        if (mIsFree == 1) {
            try_tv.setVisibility(View.GONE);
        } else {
            try_tv.setVisibility(View.VISIBLE);
            setFreeState(try_tv, o.isfree == 1);
        }

        TextView titleView = (TextView) holder.findViewById(R.id.tvTitle);
        titleView.setText(o.lesson);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsDownload) {
                    // Local or downloading lessons cannot be toggled. For the others, an entry
                    // with the same non-empty lesson_id is removed, or else this bean is appended;
                    // the loop breaks right after removal so the for-each iterator is not used on
                    // the changed list.
                    if (local == 0) {
                        boolean isAdded = false;
                        for (LessonBean bean : mSelectBeanList) {
                            if (!TextUtils.isEmpty(bean.lesson_id)
                                    && bean.lesson_id.equals(o.lesson_id)) {
                                isAdded = true;
                                mSelectBeanList.remove(bean);
                                break;
                            }
                        }
                        if (!isAdded) {
                            mSelectBeanList.add(o);
                        }
                        if (mOnSelectListener != null) {
                            mOnSelectListener.onSelect(mSelectBeanList);
                        }
                        // Only the tapped row's icon is redrawn; other rows update on their next
                        // bind.
                        setDownloadSelectState(holder, o, local);
                    }
                    // In download mode a tap never reaches the course click listener, even when
                    // the lesson could not be toggled.
                    return;
                }
                // position is the lesson's index inside this chapter's list.
                mListener.skip(mOnePos, mTwoPos, position, o);
            }
        });

        //播放状态
        int color;
        //判断是否为当前播放视频，如果是通知颜色
        if (mCurrentBean != null
                && !TextUtils.isEmpty(mCurrentBean.lesson_id)
                && mCurrentBean.lesson_id.equals(o.lesson_id)) {
            // Checked before studytime, so the playing lesson keeps this colour even if already
            // studied; unplayed rows fall back to title_one for type 0 and white otherwise.
            color = R.color.color_dominant_hue;
        } else {
            //播放过则标记颜色
            if (o.studytime > 0) {
                color = R.color.color_orginal_price;
            } else {
                //未播放
                if (type == 0) {
                    color = R.color.title_one;
                } else {
                    color = R.color.white;
                }
            }
        }
        titleView.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * Picks the not-selectable icon for local or downloading lessons; otherwise it picks selected
     * or unselected by lesson_id membership in the shared list. Does nothing outside download
     * mode.
     */
    private void setDownloadSelectState(SuperViewHolder holder, LessonBean childLessonBean, int local) {
        if (mIsDownload) {
            ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
            boolean isAdded = false;
            for (LessonBean bean : mSelectBeanList) {
                if (!TextUtils.isEmpty(bean.lesson_id)
                        && bean.lesson_id.equals(childLessonBean.lesson_id)) {
                    isAdded = true;
                    break;
                }
            }
            int select = R.mipmap.icon_ve_download_unselect;
            if (local != 0) {
                select = R.mipmap.icon_ve_download_not_select;
            } else {
                if (isAdded) {
                    select = R.mipmap.icon_ve_download_select;
                }
            }
            imgSelect.setImageResource(select);
            imgSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets background, text colour and text together, so a recycled row never keeps the other
     * state's look.
     */
    private void setFreeState(TextView try_tv, boolean isTry) {
        int color;
        int res;
        String text;
        if (isTry) {
            color = R.color.color_bq_dark_green_text;
            res = R.drawable.shape_bq_dark_green_line_bg;
            text = "免费";
        } else {
            color = R.color.title_tip;
            res = R.drawable.shape_button_gray_bg;
            text = "解锁";
        }
        try_tv.setBackground(mContext.getResources().getDrawable(res));
        try_tv.setTextColor(mContext.getResources().getColor(color));
        try_tv.setText(text);
    }
}
