/*
 * Lists subjects with their current teacher, one row each, showing the course name and the teacher
 * name from each SubjectBean.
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

public class DailyTaskChangeTeacherAdapter extends SuperAdapter<DailyTaskTotalBean.SubjectBean> {

    public DailyTaskChangeTeacherAdapter(Context context, List<DailyTaskTotalBean.SubjectBean> items) {
        super(context, items, R.layout.layout_daily_task_change_teacher_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, DailyTaskTotalBean.SubjectBean item) {
        View view = holder.findViewById(R.id.viewLine);
        // The divider is hidden only under the last row; with three subjects, only layoutPosition
        // 2 passes 2 + 1 == 3. Every other row sets it visible again, because a recycled row keeps
        // its previous visibility.
        if(layoutPosition + 1 == getItemCount()){
            view.setVisibility(View.GONE);
        } else{
            view.setVisibility(View.VISIBLE);
        }
        ((TextView) holder.findViewById(R.id.tvSubject)).setText(item.course);
        ((TextView) holder.findViewById(R.id.tvSelect)).setText(item.teacher);
    }
}
