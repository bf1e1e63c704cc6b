/*
 * Lists a chapter's videos with title, lecturer and schedule text, and opens VECoursePlayActivity
 * for the video that is tapped.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyCourseBean;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/*
 * 职教  学习  课程子列表适配器
 */
public class VEStudyCourseChildAdapter extends SuperAdapter<VEHomeStudyCourseBean.VideoBean> {

    public VEStudyCourseChildAdapter(Context context, List<VEHomeStudyCourseBean.VideoBean> mList) {
        super(context, mList, R.layout.layout_ve_study_course_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final VEHomeStudyCourseBean.VideoBean videos) {
        View viewLine = holder.findViewById(R.id.viewLine);
        // The divider is hidden only on the last row, so it appears only between rows.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(videos.title);
        TextView tvTeacher = holder.findViewById(R.id.tvTeacher);
        tvTeacher.setText("讲师：" + videos.teachers);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        // Joins schedule_desc and schedule_str with a full-width comma.
        tvTime.setText(videos.schedule_desc + "，" + videos.schedule_str);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys and values pair up by index, so vsuit_id is passed to the play screen under
                // the key vsuit_id. videos is final so this handler reads the bean of its own row.
                String[] keys = {"vsuit_id"};
                Serializable[] values = {videos.vsuit_id};
                BQActivitySkipUtil.skip(mContext, keys, values, VECoursePlayActivity.class);
            }
        });
    }
}
