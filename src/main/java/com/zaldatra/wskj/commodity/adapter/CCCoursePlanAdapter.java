/*
 * Lists course plan entries in the exam-list row layout. Each row shows the entry's info as its
 * title and its start and end times joined by a dash. The state label is hidden in every row.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.SchoolCourseDetailBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCCoursePlanAdapter extends SuperAdapter<SchoolCourseDetailBean.CoursePlanBean> {


    public CCCoursePlanAdapter(Context context, List<SchoolCourseDetailBean.CoursePlanBean> items) {
        super(context, items, R.layout.layout_cs_exam_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SchoolCourseDetailBean.CoursePlanBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        TextView tvState = holder.findViewById(R.id.tvState);
        TextView tvTime = holder.findViewById(R.id.tvTime);

        tvTitle.setText(item.info);
        // The two time fields are joined as they are, with no formatting; for example "9:00" and
        // "10:00" show as "9:00 - 10:00".
        tvTime.setText(item.starttime + " - " + item.endtime);
        // The state label is hidden on every bind, so a recycled row never shows one.
        tvState.setVisibility(View.GONE);
    }

}
