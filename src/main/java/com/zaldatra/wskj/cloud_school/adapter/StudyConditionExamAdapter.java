/*
 * Binds each exam on the study-condition page to a row with its name, its completion percentage
 * and a status label coloured by is_status.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//学习情况页-考试
public class StudyConditionExamAdapter extends SuperAdapter<CCCourseStudyTotalBean.StudyBean> {

    public StudyConditionExamAdapter(Context context, List<CCCourseStudyTotalBean.StudyBean> datas) {
        super(context, datas, R.layout.layout_study_condition_exam_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CCCourseStudyTotalBean.StudyBean item) {
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        TextView tvPresent = (TextView) holder.findViewById(R.id.tvPresent);
        TextView tvState = (TextView) holder.findViewById(R.id.tvState);

        tvTitle.setText(item.exam);
        // A percent sign is appended to the value, so 80 shows as 80%.
        tvPresent.setText(item.examPercent + "%");

//        未开始 未参加 is_status 0灰色 1灰色 2绿色 已结束 已完成 is_status 3黑色 4黑色 已经过期 is_status 5黑色
        String color = "#D6D6D6";

        // Statuses 0 and 1 give grey, 2 gives green, and 3, 5 or any other value gives the dark
        // colour. The label text itself comes from status_str.
        if (item.is_status == 0 || item.is_status == 1) {
            color = "#D6D6D6";
        } else if (item.is_status == 2) {
            color = "#26D2BC";
        } else {
            color = "#333333";
        }

        tvState.setTextColor(Color.parseColor(color));
        tvState.setText(item.status_str);
    }
}
