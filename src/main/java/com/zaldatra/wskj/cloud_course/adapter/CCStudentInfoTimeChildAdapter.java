/*
 * Binds each child row with fixed HTML-styled time and progress text, where only the first time
 * value and the percentage are coloured. The row string and the name view are not used.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCStudentInfoTimeChildAdapter extends SuperAdapter<String> {

    public CCStudentInfoTimeChildAdapter(Context context, List<String> items) {
        super(context, items, R.layout.layout_cc_open_course_student_info_time_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        // The font tag colours only the part before the slash.
        tvTime.setText(Html.fromHtml("<font color='#0F62EB'>02:20:30</font>/02:20:30"));

        TextView tvPercent = holder.findViewById(R.id.tvPercent);
        tvPercent.setText(Html.fromHtml("已学习 <font color='#0F62EB'>40%</font>"));
    }
}
