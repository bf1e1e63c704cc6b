/*
 * Binds each daily-task paper to a row that shows its title and a state badge. The badge's
 * background, text colour and text all depend on whether isover equals 1. The divider under the
 * row is hidden on the last row.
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

public class VEDailyTaskPaperAdapter extends SuperAdapter<DailyTaskTotalBean.PaperBean> {

    public VEDailyTaskPaperAdapter(Context context, List<DailyTaskTotalBean.PaperBean> items) {
        super(context, items, R.layout.layout_ve_daily_task_paper_exam_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final DailyTaskTotalBean.PaperBean item) {
        TextView tvPaper = (TextView) holder.findViewById(R.id.tvPaper);
        TextView tvState = (TextView) holder.findViewById(R.id.tvState);

        tvPaper.setText(item.title);

        int bgId;
        int colorId;
        String stateStr;
        // Only the value 1 counts as finished. Any other value, such as 0 or 2, falls to the else
        // branch and gets the unfinished background, white text and second label.
        if (item.isover == 1) {
            bgId = R.drawable.shape_daily_task_finished;
            colorId = R.color.color_dominant_hue;
            stateStr = "已完成";
        } else {
            bgId = R.drawable.shape_bq_question_anly_select_bg;
            colorId = R.color.white;
            stateStr = "去完成";
        }

        tvState.setText(stateStr);
        tvState.setTextColor(mContext.getResources().getColor(colorId));
        tvState.setBackgroundResource(bgId);
        // The divider is hidden only when layoutPosition equals getItemCount() - 1. With 5 items,
        // only position 4 drops it.
        holder.findViewById(R.id.viewLine).setVisibility(layoutPosition == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
