/*
 * Shows a course's chapters as expandable rows, each holding a nested list of its sections, with
 * at most one chapter open at a time. The open index, the highlighted section id and the last
 * played chapter and section live in fields that all rows share. Each change to them is followed
 * by a full rebind, which rebuilds every nested list with the current highlight. Tapping a section
 * records it as last played, starts the playback screen for a result and passes the chapter and
 * section indexes to an optional SelectListener.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCMyCourseListActivity;
import com.zaldatra.wskj.cloud_course.activity.CCNewMyStudyCourseActivity;
import com.zaldatra.wskj.cloud_course.bean.CCCourseChapterTotalBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCMyCourseListAdapter extends SuperAdapter<CCCourseChapterTotalBean.ChapterBean> {
    /**
     * Index of the open chapter, -1 for none; mLastExpanPos and mLastSubId remember the last
     * played chapter and section so the highlight can return when that chapter is reopened.
     */
    private int mExpandPos = -1;
    private int mLastExpanPos = -1;
    private Activity mActivity;
    private boolean mIsFromSchool;
    private String mMcTitle;
    private String mCode;
    private String mCourseId;
    private String mSelectSubId;
    private String mLastSubId;
    private int mLastFileId;
    private SelectListener mSelectListener;

    public CCMyCourseListAdapter(Activity activity, Context context, List<CCCourseChapterTotalBean.ChapterBean> items, String sub_id, String mcTitle, String code, String courseId, boolean isFromSchool, SelectListener listener) {
        super(context, items, R.layout.layout_cc_my_course_chapter_item);
        mActivity = activity;
        mSelectSubId = sub_id;
        mLastSubId = sub_id;
        mMcTitle = mcTitle;
        mCode = code;
        mCourseId = courseId;
        mIsFromSchool = isFromSchool;
        mSelectListener = listener;
    }

    /**
     * Moves the highlight to subId but fills the last played section only when none is stored;
     * lastFileId is later sent to the playback screen as CC_COURSE_PLAYING_MC_ID.
     */
    public void setLastFileId(String subId, int lastFileId) {
        mSelectSubId = subId;
        if (TextUtils.isEmpty(mLastSubId)) {
            mLastSubId = subId;
        }

        mLastFileId = lastFileId;
    }

    public void replaceData(List<CCCourseChapterTotalBean.ChapterBean> items, int pos) {
        // A non-negative pos opens that chapter and marks it as last played; otherwise the first
        // chapter opens and the last played memory is cleared, so toggling restores no highlight
        // until a section is tapped.
        if (pos >= 0) {
            mExpandPos = pos;
            mLastExpanPos = pos;
        } else {
            mExpandPos = 0;
            mLastSubId = "";
            mLastExpanPos = -1;
        }

        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CCCourseChapterTotalBean.ChapterBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.chapter);

        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        RecyclerView recyclerViewChild = holder.findViewById(R.id.recyclerViewChild);
        recyclerViewChild.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewChild.setNestedScrollingEnabled(false);
        // Each bind builds a new section adapter seeded with the current mSelectSubId, so a rebind
        // is what moves the highlight between chapters.
        CCMyCourseSectionAdapter sectionAdapter = new CCMyCourseSectionAdapter(mContext, item.chaptersubs, mSelectSubId);
        recyclerViewChild.setAdapter(sectionAdapter);

        sectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int i) {
                CCCourseChapterTotalBean.ChapterSubBean subBean = sectionAdapter.getItem(i);

                mSelectSubId = subBean.chaptersub_id;
                mLastExpanPos = layoutPosition;
                mLastSubId = subBean.chaptersub_id;
                sectionAdapter.setSelectSubId(mSelectSubId);

                // 章节播放
                BQActivitySkipUtil.skipForResult(mActivity,
                        new String[]{"CC_TITLE", "KEY_MC_ID", "CC_CODE", "CC_MC_TITLE", "CC_CHAPTER_ID", "CC_CHAPTER_TITLE", "CC_CHAPTER_SUB_ID", "IS_FROM_SCHOOL", "CC_COURSE_PLAYING_MC_ID"},
                        new Serializable[]{subBean.chaptersub, mCourseId, mCode, mMcTitle, item.chapter_id, item.chapter, subBean.chaptersub_id, mIsFromSchool, mLastFileId},
                        CCNewMyStudyCourseActivity.class, CCMyCourseListActivity.REQUEST_CODE_UPDATE);

                if (mSelectListener != null) {
                    mSelectListener.select(layoutPosition, i);
                }
            }
        });

        int visibility = View.VISIBLE;
        int arrowRes = R.mipmap.icon_arrow_down;
        if (mExpandPos != layoutPosition) {
            visibility = View.GONE;
            arrowRes = R.mipmap.icon_arrow_right;
        }
        recyclerViewChild.setVisibility(visibility);
        imgArrow.setImageResource(arrowRes);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int visibility = View.GONE;
                // Tapping the open chapter collapses it to -1; tapping another makes it the only
                // open one, because the rebind below hides every other row's list.
                if (mExpandPos == layoutPosition) {
                    mExpandPos = -1;
                } else {
                    mExpandPos = layoutPosition;
                    visibility = View.VISIBLE;
                }

                // 清除选中
                mSelectSubId = "";

                // Example: the last played section is a, in chapter 2. Opening chapter 0 leaves
                // nothing highlighted, and opening chapter 2 restores a. Collapsing chapter 2
                // gives -1, which never matches, so the highlight stays empty.
                if (mExpandPos == mLastExpanPos && mLastExpanPos != -1) {
                    mSelectSubId = mLastSubId;
                }

                recyclerViewChild.setVisibility(visibility);
                notifyDataSetChanged();
            }
        });
    }

    public interface SelectListener {
        void select(int groupPos, int pos);
    }
}
