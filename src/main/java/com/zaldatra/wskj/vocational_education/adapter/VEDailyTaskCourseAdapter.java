/*
 * Lists the course tasks of the daily task screen. Each row shows title, hours, course name and a
 * completion badge, plus a divider whose visibility depends on a count passed in by the parent
 * adapter.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 每日任务 课程 适配器
 */
public class VEDailyTaskCourseAdapter extends SuperAdapter<DailyTaskTotalBean.CourseBean> {
    /**
     * Item count of the parent adapter: above 1, the divider line shows on every row; otherwise it
     * is hidden on all rows.
     */
    private int mTypeCount;

    public VEDailyTaskCourseAdapter(Context context, List<DailyTaskTotalBean.CourseBean> data, int typeCount) {
        super(context, data, R.layout.layout_ve_daily_task_course_video_item);
        mTypeCount = typeCount;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, DailyTaskTotalBean.CourseBean item) {
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
        TextView tvLevel = (TextView) holder.findViewById(R.id.tvSubject);
        TextView tvState = (TextView) holder.findViewById(R.id.tvState);
        tvTitle.setText(item.title);
        tvTime.setText(item.hours);
        tvLevel.setText(item.course);
        int res;
        int color;
        String text;
        // isover of 1 shows "已完成" in the dominant hue on the finished background; any other value
        // shows "去完成" in white on the select background. Text, colour and background are set in
        // both branches, so recycled rows never mix states.
        if (item.isover == 1) {
            res = R.drawable.shape_daily_task_finished;
            color = R.color.color_dominant_hue;
            text = "已完成";
        } else {
            res = R.drawable.shape_bq_question_anly_select_bg;
            color = R.color.white;
            text = "去完成";
        }
        tvState.setText(text);
        tvState.setTextColor(mContext.getResources().getColor(color));
        tvState.setBackgroundResource(res);

        View viewLine = holder.findViewById(R.id.viewLine);
        if (mTypeCount > 1) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
    }
}
