/*
 * Binds each CourseBean to a child row with its title, hours, subject and a completion badge, and
 * decides per row whether the divider below it is drawn.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DailyTaskCourseAdapter extends SuperAdapter<DailyTaskTotalBean.CourseBean> {

    /**
     * When true, the last row keeps its divider; the parent list passes true when a paper section
     * follows.
     */
    private boolean mHasBottomLine;

    public DailyTaskCourseAdapter(Context context, List<DailyTaskTotalBean.CourseBean> items,boolean hasBottomLine) {
        super(context, items, R.layout.layout_daily_task_course_child_item);
        mHasBottomLine = hasBottomLine;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, DailyTaskTotalBean.CourseBean item) {
        ((TextView) holder.findViewById(R.id.tvTitle)).setText(item.title);
        ((TextView) holder.findViewById(R.id.tvTime)).setText(item.hours);
        ((TextView) holder.findViewById(R.id.tvSubject)).setText(item.course);
        TextView tvState = holder.findViewById(R.id.tvState);
        int backgroundRes = R.drawable.shape_daily_task_unfinish;
        String stateStr = "去完成";
        int colorId = R.color.white;
        // Only isover == 1 counts as finished. Any other value, including 0, keeps the unfinished
        // background, label and white text.
        if(item.isover == 1){
            backgroundRes = R.drawable.shape_daily_task_finished;
            stateStr = "已完成";
            colorId = R.color.color_eg_tab_default;
        }
        tvState.setText(stateStr);
        tvState.setBackgroundResource(backgroundRes);
        tvState.setTextColor(mContext.getResources().getColor(colorId));
        View view = holder.findViewById(R.id.viewLine);
        // With mHasBottomLine false and four items, only layoutPosition 3 hides its divider. With
        // it true, every row shows one.
        if(!mHasBottomLine && layoutPosition + 1 == getItemCount()){
            view.setVisibility(View.GONE);
        } else{
            view.setVisibility(View.VISIBLE);
        }
    }
}
