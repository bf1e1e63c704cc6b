/*
 * Lists exams with a title, a time range and a status badge whose colours depend on the exam's
 * numeric status. Status 0 and 2 share one style and status 7 has its own. Every other value falls
 * into a third style, which also recolours the title. The badge text always comes from the bean's
 * status_str, so only the colours are derived here.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.CSExamListTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CSExamListAdapter extends SuperAdapter<CSExamListTotalBean.ExamBean> {

    public CSExamListAdapter(Context context, List<CSExamListTotalBean.ExamBean> items) {
        super(context, items, R.layout.layout_cs_exam_list_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CSExamListTotalBean.ExamBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        TextView tvState = holder.findViewById(R.id.tvState);
        TextView tvTime = holder.findViewById(R.id.tvTime);

        tvTitle.setText(item.exam);
        // Joins the start and end times with " - "; both are shown as they arrive, with no
        // formatting.
        tvTime.setText(item.starttime + " - " + item.endtime);

        // Reset to the default on every bind, so a recycled row doesn't keep the other title
        // colour from an earlier item.
        int titleColor = R.color.title_one;
        int textColor;
        int textBg;
        if (item.is_status == 2 || item.is_status == 0) {
            textColor = R.color.color_dominant_hue;
            textBg = R.drawable.shape_cs_light_green_2;
        } else if (item.is_status == 7) {
            textColor = R.color.white;
            textBg = R.drawable.shape_cs_light_purple_2;
        } else {
            textColor = R.color.cs_done_text;
            textBg = R.drawable.shape_cs_light_yellow_2;
            titleColor = R.color.title_tip;
        }
        tvState.setTextColor(mContext.getResources().getColor(textColor));
        tvState.setBackground(mContext.getResources().getDrawable(textBg));
        tvTitle.setTextColor(mContext.getResources().getColor(titleColor));
        tvState.setText(item.status_str);
    }

}
