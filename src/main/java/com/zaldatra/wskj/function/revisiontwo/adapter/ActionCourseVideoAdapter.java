/*
 * Lists a chapter's playable entries, which are either MoChapterBean.ChapterSubBean or LessonBean.
 * Each row shows its title, and a tap opens the matching player only when HomeLoginUtils.isLogin
 * is true. Sub-beans open CoursePlayActivity with the course code from the course card, and
 * lessons open VECoursePlayActivity with their own ids. Other item types get no title and no click
 * listener.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.function.revisiontwo.bean.MoChapterBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ActionCourseVideoAdapter extends SuperAdapter<Object> {

    /**
     * The course item code, passed down from ActionCourseAdapter; only sub-bean playback uses it.
     */
    private String mCode;
    public ActionCourseVideoAdapter(Context context, List<Object> list, String code) {
        super(context, list, R.layout.item_revisiontwo_action_course_video);
        mCode = code;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        if (item instanceof MoChapterBean.ChapterSubBean) {
            MoChapterBean.ChapterSubBean bean = (MoChapterBean.ChapterSubBean)item;
            tvTitle.setText(bean.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the user is not logged in, the tap does nothing here.
                    if (HomeLoginUtils.isLogin(mContext)) {
                        CoursePlayActivity.skipToCurrent(mContext, mCode, bean.course_id, bean.file_id, BaseCoursePlayTabActivity.From.cloud_course);
                    }
                }
            });
        } else if (item instanceof LessonBean) {
            LessonBean bean = (LessonBean) item;
            tvTitle.setText(bean.lesson);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lesson playback needs only the lesson's vsuit_id and video_id; mCode is not
                    // used.
                    if (HomeLoginUtils.isLogin(mContext)) {
                        VECoursePlayActivity.skipToCurrent(mContext, bean.vsuit_id, bean.video_id);
                    }
                }
            });
        }
    }
}
