/*
 * Lists teachers to choose from and shows a check image on the row whose teacher_id matches the
 * current selection.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.DailyTaskTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DailyTaskTeacherSelectAdapter extends SuperAdapter<DailyTaskTotalBean.TeacherBean> {

    /**
     * Id of the selected teacher, compared with each TeacherBean.teacher_id. The constructor
     * always overwrites the -1 default.
     */
    private int mCurrentTeacherId = -1;
    public DailyTaskTeacherSelectAdapter(Context context, List<DailyTaskTotalBean.TeacherBean> items,int teacherId) {
        super(context, items, R.layout.layout_daily_task_teacher_select_item);
        mCurrentTeacherId = teacherId;
    }

    /**
     * Replaces the selection and rebinds every row, so the old row's mark clears and the new one
     * appears in the same pass.
     */
    public void updateSelectTeacherId(int teacherId){
        mCurrentTeacherId = teacherId;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, DailyTaskTotalBean.TeacherBean item) {
        TextView tvTeacher = holder.findViewById(R.id.tvTeacher);
        ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        tvTeacher.setText(item.teacher);
        // Every row whose teacher_id equals the selection shows the mark; all other rows set it to
        // GONE.
        if(mCurrentTeacherId == item.teacher_id){
            imgSelect.setVisibility(View.VISIBLE);
        } else{
            imgSelect.setVisibility(View.GONE);
        }
    }
}
