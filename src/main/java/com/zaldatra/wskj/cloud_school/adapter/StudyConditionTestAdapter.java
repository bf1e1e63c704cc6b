/*
 * Lists quizzes by name under the fixed label "测验名称：". Each bind sets the label, the quiz name
 * from the study bean and a fixed teal color on the state text; no text is assigned to the state
 * view here.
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

public class StudyConditionTestAdapter extends SuperAdapter<CCCourseStudyTotalBean.StudyBean> {

    public StudyConditionTestAdapter(Context context, List<CCCourseStudyTotalBean.StudyBean> items) {
        super(context, items, R.layout.item_study_condition_test);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CCCourseStudyTotalBean.StudyBean item) {
        TextView tvTitleTip = (TextView) holder.findViewById(R.id.tvTitleTip);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        TextView tvState = (TextView) holder.findViewById(R.id.tvState);
        tvTitleTip.setText("测验名称：");
        tvTitle.setText(item.exam);
        tvState.setTextColor(Color.parseColor("#26D2BC"));
    }
}
