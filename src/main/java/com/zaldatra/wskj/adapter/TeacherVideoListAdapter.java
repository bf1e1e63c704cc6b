/*
 * Lists a teacher's sections, each a title row with its own nested RecyclerView of videos, built
 * again on every bind. A section titled TYPE_FREE lists mInfo.videos as they are, and any other
 * title lists the mInfo.list courses converted to VideoBean. Clicks on free videos go to
 * FreeVideoPlayLitener, and other clicks start CourseVideoActivity with the lesson and suit ids.
 * Because onBind reads mInfo, setInfo must be called before the items are shown or refreshed.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.CourseVideoActivity;
import com.zaldatra.wskj.bean.FreeCourseListBean;
import com.zaldatra.wskj.bean.TeacherDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 讲师详情的分区列表：每项是一个分区标题("免费试听"或"主讲课程")，其下列出该分区的视频。
 * 点击免费试听回调 FreeVideoPlayLitener，点击主讲课程进入课程视频页。
 */
public class TeacherVideoListAdapter extends SuperAdapter<String> {

    /**
     * Item strings are compared with this exact text to pick out the free section.
     */
    private static final String TYPE_FREE = "免费试听";

    private TeacherDetailBean mInfo;
    private FreeVideoPlayLitener mListener;

    public TeacherVideoListAdapter(Context context, List<String> items, FreeVideoPlayLitener listener) {
        super(context, items, R.layout.layout_teacher_detail_course_item);
        mListener = listener;
    }

    /**
     * 讲师详情数据，需在 replaceAll 之前设置
     */
    public void setInfo(TeacherDetailBean info) {
        mInfo = info;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(item);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // A new layout manager and adapter are created on every bind, replacing those of the
        // recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the inner list moves with the outer one.
        recyclerView.setNestedScrollingEnabled(false);

        final boolean isFree = TYPE_FREE.equals(item);
        // Built per bind and captured by the click listener, so inner adapter positions index this
        // same list.
        final List<FreeCourseListBean.VideoBean> videos = new ArrayList<>();
        // With no info yet, every section shows an empty inner list.
        if (mInfo != null) {
            if (isFree) {
                if (mInfo.videos != null) {
                    videos.addAll(mInfo.videos);
                }
            } else if (mInfo.list != null) {
                for (TeacherDetailBean.CourseVideoBean course : mInfo.list) {
                    // video_id and avid are not copied; the course branch of the click handler
                    // does not read them.
                    FreeCourseListBean.VideoBean video = new FreeCourseListBean.VideoBean();
                    video.logo = course.img;
                    video.title = course.title;
                    video.hours = course.hours;
                    video.code = course.code;
                    video.lesson_id = course.lesson_id;
                    video.vsuit_id = course.vsuit_id;
                    videos.add(video);
                }
            }
        }
        FreeCourseVideoAdapter adapter = new FreeCourseVideoAdapter(mContext, videos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                FreeCourseListBean.VideoBean video = videos.get(position);
                if (isFree) {
                    if (mListener != null) {
                        mListener.playFreeVideo(video.video_id, video.avid, video.title);
                    }
                } else {
                    // Started from the adapter's Context; a non-Activity Context would need
                    // FLAG_ACTIVITY_NEW_TASK, so mContext is expected to be an Activity.
                    Intent intent = new Intent(mContext, CourseVideoActivity.class);
                    intent.putExtra("lessonId", video.lesson_id);
                    intent.putExtra("vsuitId", video.vsuit_id);
                    // isStart is passed as true for every course opened from here.
                    intent.putExtra("isStart", true);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public interface FreeVideoPlayLitener {
        /**
         * @param videoId 视频 id(免费视频计时用)
         * @param vid     视频 vid
         * @param title   视频名称
         */
        void playFreeVideo(int videoId, String vid, String title);
    }
}
