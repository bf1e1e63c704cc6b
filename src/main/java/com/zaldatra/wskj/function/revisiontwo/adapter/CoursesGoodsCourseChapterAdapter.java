/*
 * Shows an expandable list of course chapters, each with a nested list of lessons built from
 * CoursesGoodsCourseVideoAdapter. At most one chapter is expanded at a time, tracked by
 * mSelectPos: -1 means none, and the initial 0 opens the first chapter. Tapping a chapter header
 * toggles it, collapsing the one that was open before. A lesson tap reports both the chapter
 * position and the lesson position to OnCourseClickListener.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;
import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CoursesGoodsCourseChapterAdapter extends SuperAdapter<ChapterBean> {
    /**
     * Position of the single expanded chapter, or -1 once it has been collapsed.
     */
    private int mSelectPos = 0;
    private OnCourseClickListener mOnCourseClickListener;

    public CoursesGoodsCourseChapterAdapter(Context context, List<ChapterBean> data, OnCourseClickListener listener) {
        super(context, data, R.layout.layout_probation_list_item);
        mOnCourseClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChapterBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.chapter);

        LinearLayout llGroup = holder.findViewById(R.id.llGroup);
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        // Chapters with no lessons, or a null list, show no arrow and get no header click, so they
        // can never expand.
        if (item.lessons != null && item.lessons.size() >= 1) {
            imgArrow.setVisibility(View.VISIBLE);
            if (mSelectPos == layoutPosition) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            setExpandImageState(imgArrow, layoutPosition);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // A new nested adapter is built on each bind, so the lesson list always reflects this
            // chapter's current lessons.
            CoursesGoodsCourseVideoAdapter videoAdapter = new CoursesGoodsCourseVideoAdapter(mContext, item.lessons);
            recyclerView.setAdapter(videoAdapter);
            videoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (mOnCourseClickListener != null) {
                        // Passes the outer chapter position with the inner lesson position, so the
                        // listener can find the lesson in the full chapter list.
                        mOnCourseClickListener.playVideo(layoutPosition, position, videoAdapter.getItem(position));
                    }
                }
            });
            llGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing changes the views directly and sets -1, with no rebind. Expanding
                    // first rebinds the previously open row so that row closes.
                    if (mSelectPos == layoutPosition) {
                        mSelectPos = -1;
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        updateExpand(layoutPosition);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    setExpandImageState(imgArrow, layoutPosition);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            imgArrow.setVisibility(View.INVISIBLE);
            llGroup.setOnClickListener(null);
        }
    }

    private void setExpandImageState(ImageView imgArrow, int position) {
        imgArrow.setImageResource(mSelectPos == position ? R.mipmap.icon_arrow_down : R.mipmap.icon_arrow_right);
    }

    /**
     * Example: with chapter 0 open, tapping chapter 3 sets mSelectPos to 3, rebinds row 0 so it
     * collapses, and scrolls to row 3.
     */
    private void updateExpand(int pos) {
        int oldPos = mSelectPos;
        mSelectPos = pos;
        notifyItemChanged(oldPos);
        mRecyclerView.scrollToPosition(pos);
    }

    public interface OnCourseClickListener {
        void playVideo(int chapterPos, int lessonPos, LessonBean bean);
    }
}
