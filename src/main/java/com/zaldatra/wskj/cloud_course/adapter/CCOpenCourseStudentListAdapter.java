/*
 * Lists students with a status bar and a name whose look depends only on row position. The first
 * three rows get the green bar and the title_one name colour, and the rest get gray and title_tip.
 * The row string is not read.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCOpenCourseStudentListAdapter extends SuperAdapter<String> {

    public CCOpenCourseStudentListAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_cc_open_course_student_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        View viewStatus = holder.findViewById(R.id.viewStatue);
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvStatus = holder.findViewById(R.id.tvStatue);
        
        int statusBg;
        int colorName;
        // Positions 0, 1 and 2 take this branch; position 3 onward takes the gray one.
        if (layoutPosition < 3) {
            statusBg = R.drawable.shape_cc_green_corner_right_4;
            colorName = R.color.title_one;
        } else {
            statusBg = R.drawable.shape_cc_gray_corner_right_4;
            colorName = R.color.title_tip;
        }

        // Both values are set on every bind, so a recycled holder never keeps the look from the
        // other branch.
        viewStatus.setBackgroundResource(statusBg);
        tvName.setTextColor(mContext.getResources().getColor(colorName));
    }
}
