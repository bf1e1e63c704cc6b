/*
 * Shows practice suites as a flat list of titles with one layout per row, and hides the divider
 * line under the last row.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.vocational_education.bean.VECoursePracticeTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 课程练习 适配器
 */
public class VECoursePracticeAdapter extends SuperAdapter<VECoursePracticeTotalBean.VsuitBean> {
    public VECoursePracticeAdapter(Context context, List<VECoursePracticeTotalBean.VsuitBean> data) {
        super(context, data, R.layout.layout_ve_course_practice_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VECoursePracticeTotalBean.VsuitBean item) {
        View viewLine = holder.findViewById(R.id.viewLine);
        // Example: with 3 items, only position 2 hides its line; the else branch shows it again on
        // recycled views, so middle rows never keep a hidden line.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tv = (TextView) holder.findViewById(R.id.tvTitle);
        tv.setText(item.title);
    }
}
