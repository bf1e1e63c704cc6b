/*
 * Renders the middle level of a course outline. Each row is either a chapter (ChapterSubBean) that
 * hosts its own nested lesson list, or a single lesson (LessonBean) shown directly. Chapter rows
 * build a VECourseListThridAdapter on each bind and hand down the same selection list, download
 * list, current lesson and listeners, so both levels read and change one shared selection list.
 * Chapter expansion is kept in mExpandMap, keyed by adapter position, and is reapplied on every
 * bind. Lesson rows show download status via isLocal, a free/unlock tag, a download checkbox in
 * download mode and a title colour for playback state; a tap either toggles selection or goes to
 * the course click listener.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.ChapterSubBean;
import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.impl.OnSelectListener;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 课程列表子 适配器
 */
public class VECourseListChildAdapter extends SuperAdapter<Object> {
    /**
     * Expanded flag per chapter row, keyed by adapter position; an absent key counts as collapsed,
     * so only rows stored as true are open.
     */
    private Map</*index*/Integer, Boolean> mExpandMap = new HashMap<>();
    //位置
    private int mOnePos, mStartPos;
    //课程点击
    private VECourseListAdapter.VECourseClickListener mVECourseClickListener;
    //当前播放实体
    private LessonBean mCurrentBean;
    /**
     * 0 selects the course-list layouts (types ONE and TWO); any other value selects the
     * video-chapter layouts (THREE and FOUR), and it is passed unchanged to nested adapters.
     */
    private int mGroupViewType;
    /**
     * ONE and THREE are chapter rows, TWO and FOUR are lesson rows; which pair is used depends on
     * mGroupViewType.
     */
    private static final int VIEW_TYPE_ONE = 0;
    private static final int VIEW_TYPE_TWO = 1;
    private static final int VIEW_TYPE_THREE = 2;
    private static final int VIEW_TYPE_FOUR = 3;
    //下载
    private boolean mIsDownload;
    //选中的课程
    private List<LessonBean> mSelectBeanList;
    //本地缓存
    private List<AliyunDownloadMediaInfo> mDownloadInfoList;
    /**
     * When 1, the free/unlock tag is hidden on every lesson; any other value shows it per lesson
     * from the lesson's own isfree.
     */
    private int mIsFree;
    private OnSelectListener mOnSelectListener;

    /**
     * Form without a selection listener: taps in download mode still edit selectBeanList, but no
     * one is notified.
     */
    public VECourseListChildAdapter(Context context, List<Object> data, int onePos, int startPos
            , LessonBean currentBean, int pos, int groupViewType, boolean isDownload
            , List<LessonBean> selectBeanList, List<AliyunDownloadMediaInfo> downloadInfoList
            , int isFree, VECourseListAdapter.VECourseClickListener listener) {
        this(context, data, onePos, startPos, currentBean, pos, groupViewType
                , isDownload, selectBeanList, downloadInfoList, isFree, listener, null);

    }

    /**
     * pos, if 0 or more, marks that row as initially expanded and is not kept otherwise.
     * selectBeanList and downloadInfoList are kept by reference and shared with nested adapters.
     * downloadInfoList must be non-null when any lesson binds, and selectBeanList must be non-null
     * in download mode.
     */
    public VECourseListChildAdapter(Context context, List<Object> data, int onePos, int startPos
            , LessonBean currentBean, int pos, int groupViewType, boolean isDownload
            , List<LessonBean> selectBeanList, List<AliyunDownloadMediaInfo> downloadInfoList
            , int isFree, VECourseListAdapter.VECourseClickListener courseListener
            , OnSelectListener onSelectListener) {
        super(context, data, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object o) {
                // Example: a ChapterSubBean with groupViewType 0 gives VIEW_TYPE_ONE, and any
                // other object with groupViewType 2 gives VIEW_TYPE_FOUR; every non-chapter item
                // is later cast to LessonBean.
                if (o instanceof ChapterSubBean) {
                    if (groupViewType == 0) {
                        return VIEW_TYPE_ONE;
                    }
                    return VIEW_TYPE_THREE;
                }
                if (groupViewType == 0) {
                    return VIEW_TYPE_TWO;
                }
                return VIEW_TYPE_FOUR;
            }

            @Override
            public int getLayoutId(int i) {
                if (i == VIEW_TYPE_ONE) {
                    return R.layout.layout_ve_course_list_child_item;
                } else if (i == VIEW_TYPE_TWO) {
                    return R.layout.layout_ve_course_list_thrid_item;
                } else if (i == VIEW_TYPE_THREE) {
                    return R.layout.layout_ve_video_chapter_child_item;
                }
                return R.layout.layout_ve_video_chapter_thrid_item;
            }
        });
        if (pos >= 0) {
            //默认展开第一条
            mExpandMap.put(pos, true);
        }
        mOnePos = onePos;
        mStartPos = startPos;
        mVECourseClickListener = courseListener;
        mCurrentBean = currentBean;
        mGroupViewType = groupViewType;
        mIsDownload = isDownload;
        mSelectBeanList = selectBeanList;
        mDownloadInfoList = downloadInfoList;
        mIsFree = isFree;
        mOnSelectListener = onSelectListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int type, int position, Object o) {
        TextView titleView = (TextView) holder.findViewById(R.id.tvTitle);
        if (type == VIEW_TYPE_ONE || type == VIEW_TYPE_THREE) {
            ChapterSubBean chapterSubBean = (ChapterSubBean) o;
            titleView.setText(chapterSubBean.chaptersub);

            //子课程列表
            RecyclerView child_recyclerView = holder.findViewById(R.id.recyclerView);
            // A new layout manager and nested adapter are built on every bind, so a recycled
            // holder never shows a previous chapter's lessons.
            child_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // position becomes the nested adapter's second index, so its clicks report (mOnePos,
            // chapter position, lesson position).
            VECourseListThridAdapter childAdapter = new VECourseListThridAdapter(mContext
                    , chapterSubBean.lessons, mOnePos, position, mCurrentBean, mGroupViewType
                    , mIsDownload, mSelectBeanList, mDownloadInfoList, mIsFree
                    , mVECourseClickListener, mOnSelectListener);
            child_recyclerView.setAdapter(childAdapter);

            // Expansion follows the adapter position at bind time, not the chapter object itself.
            Integer key = position;
            setExpandState(key, child_recyclerView, type, holder);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A missing key is treated as collapsed, so the first tap on a row never
                    // touched before expands it.
                    if (mExpandMap.containsKey(key)
                            && mExpandMap.get(key)) {
                        mExpandMap.put(key, false);
                    } else {
                        mExpandMap.put(key, true);
                    }
                    setExpandState(key, child_recyclerView, type, holder);
                }
            });
        } else {
            LessonBean childLessonBean = (LessonBean) o;
            titleView.setText(childLessonBean.lesson);
            TextView local_tv = holder.findViewById(R.id.tvLocal);
            //0：无，1：已经下载，2：下载中
            int local = isLocal(childLessonBean, mDownloadInfoList);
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
            //是否是试听
            TextView try_tv = holder.findViewById(R.id.tvTry);
            // The compound drawables of both text views are cleared only when the tag is shown.
            if (mIsFree == 1) {
                try_tv.setVisibility(View.GONE);
            } else {
                try_tv.setVisibility(View.VISIBLE);
                setFreeState(try_tv, childLessonBean.isfree == 1);
                local_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            // Does nothing outside download mode.
            setDownloadSelectState(holder, childLessonBean, local);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In download mode a tap never opens the lesson. Lessons that are local or
                    // downloading (local != 0) cannot be selected; only their icon is redrawn.
                    if (mIsDownload) {
                        if (local == 0) {
                            boolean isAdded = false;
                            // Selection toggles by lesson_id: an entry with the same non-empty id
                            // is removed, otherwise this bean is appended. Breaking right after
                            // remove stops the for-each loop before it runs over the changed list.
                            for (LessonBean bean : mSelectBeanList) {
                                if (!TextUtils.isEmpty(bean.lesson_id)
                                        && bean.lesson_id.equals(childLessonBean.lesson_id)) {
                                    isAdded = true;
                                    mSelectBeanList.remove(bean);
                                    break;
                                }
                            }
                            if (!isAdded) {
                                mSelectBeanList.add(childLessonBean);
                            }
                            if (mOnSelectListener != null) {
                                // The listener receives the whole shared list after every toggle,
                                // not just the changed lesson.
                                mOnSelectListener.onSelect(mSelectBeanList);
                            }
                        }
                        setDownloadSelectState(holder, childLessonBean, local);
                        return;
                    }
                    // The lesson index is the adapter position minus mStartPos; for example, with
                    // mStartPos 2, a lesson at position 5 is reported as 3.
                    mVECourseClickListener.skip(mOnePos, position - mStartPos, childLessonBean);
                }
            });

            //播放状态
            int color;
            //判断是否为当前播放视频，如果是通知颜色
            if (mCurrentBean != null
                    && !TextUtils.isEmpty(mCurrentBean.lesson_id)
                    && mCurrentBean.lesson_id.equals(childLessonBean.lesson_id)) {
                // The current-lesson check runs first, so the playing lesson keeps this colour
                // even when its studytime is above zero; a current bean with an empty lesson_id
                // matches nothing.
                color = R.color.color_dominant_hue;
            } else {
                //播放过则标记颜色
                if (childLessonBean.studytime > 0) {
                    color = R.color.color_orginal_price;
                } else {
                    //未播放
                    if (type == VIEW_TYPE_TWO) {
                        // Unplayed lessons use title_one in the course-list layout (TWO) and white
                        // in the video-chapter layout (FOUR).
                        color = R.color.title_one;
                    } else {
                        color = R.color.white;
                    }
                }
            }
            titleView.setTextColor(mContext.getResources().getColor(color));
        }
    }

    /**
     * Applies the stored flag for key to one chapter row: expanded shows the nested list with a
     * down arrow, and collapsed hides it with GONE and a right arrow.
     */
    private void setExpandState(Integer key
            , RecyclerView recyclerView, int type, SuperViewHolder holder) {
        int visiblility;
        int resId;
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            visiblility = View.VISIBLE;
            resId = R.mipmap.icon_bq_arrow_down;
        } else {
            visiblility = View.GONE;
            resId = R.mipmap.icon_sg_arrow_right;
        }
        // type 0 is VIEW_TYPE_ONE; for VIEW_TYPE_THREE the arrow image is left alone and only the
        // list visibility changes.
        if (type == 0) {
            ((ImageView) holder.findViewById(R.id.imgExpand)).setImageResource(resId);
        }
        recyclerView.setVisibility(visiblility);
    }

    /**
     * Draws the checkbox of a lesson in download mode only, scanning the shared selection list by
     * lesson_id.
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
            // Three states: local or downloading takes priority and shows the not-selectable icon;
            // otherwise the icon is selected or unselected according to list membership.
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
     * 0：无，1：已经下载，2：下载中
     */
    public static int isLocal(LessonBean bean, List<AliyunDownloadMediaInfo> list) {
        // list must not be null because size() is called on it; an empty list, an empty avid or no
        // match all return 0.
        if (list.size() < 1) {
            return 0;
        }
        if (TextUtils.isEmpty(bean.avid)) {
            return 0;
        }
        for (AliyunDownloadMediaInfo info : list) {
            // A match needs the same vid and the same lesson id, with lesson_id converted by
            // DataConversionUtil.parseInteger; the first match decides. Example: progress 100
            // returns 1, and progress 40 returns 2.
            if (bean.avid.equals(info.getVid()) && DataConversionUtil.parseInteger(bean.lesson_id) == info.getLessonId()) {
                if (info.getProgress() == 100) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * isTry true gives a green "免费" tag and false gives a grey "解锁" tag; background, text colour
     * and text are all set, so a recycled view keeps no stale look.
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
