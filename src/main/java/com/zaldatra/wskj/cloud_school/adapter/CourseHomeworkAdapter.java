/*
 * Binds each homework entry on the course play page to a row showing its title and a state badge.
 * The badge background, text colour and label are chosen from is_down: 0 gives the not-done style
 * and any other value gives the done style.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//课程播放页-作业
public class CourseHomeworkAdapter extends SuperAdapter<CCCourseStudyTotalBean.StudyBean> {

    private BaseCoursePlayTabActivity.From mFrom;

    public CourseHomeworkAdapter(Context context, List<CCCourseStudyTotalBean.StudyBean> datas, BaseCoursePlayTabActivity.From from) {
        super(context, datas, R.layout.layout_course_homework_item);
        this.mFrom = from;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CCCourseStudyTotalBean.StudyBean item) {
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        TextView tvState = (TextView) holder.findViewById(R.id.tvState);

        tvTitle.setText(item.title);

        // These defaults match the not-done branch, and both branches set all three values before
        // they are applied.
        int stateBg = R.drawable.shape_homework_1;
        int stateTextColor = R.color.white;
        String stateStr = "未做";
        // Only an exact 0 counts as not done; negative or larger values fall into the done branch.
        if (item.is_down == 0) {
            //未做
            stateBg = R.drawable.shape_homework_1;
            stateTextColor = R.color.white;
            stateStr = "未做";
        } else {
            //已做
            stateBg = R.drawable.shape_homework_3;
            stateTextColor = R.color.color_19;
            stateStr = "已做";
        }

        tvState.setBackgroundResource(stateBg);
        tvState.setTextColor(mContext.getResources().getColor(stateTextColor));
        tvState.setText(stateStr);
    }
}
