/*
 * Lists the students for one homework with name, class, college and score. Empty college or score
 * values show "--". Tapping the score sends the row position and student to
 * OnStudyConditionWorkStudentListener, which handles the grading.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.bean.WorkStudentListTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionWorkStudentListAdapter extends SuperAdapter<WorkStudentListTotalBean.StudentBean> {

    public interface OnStudyConditionWorkStudentListener {
        /**
         * Called when a student's score is tapped, with the row position and that student's bean.
         */
        public void workReadover(int position, WorkStudentListTotalBean.StudentBean bean);

    }

    private OnStudyConditionWorkStudentListener mListener;

    public StudyConditionWorkStudentListAdapter(Context context, List<WorkStudentListTotalBean.StudentBean> items, OnStudyConditionWorkStudentListener listener) {
        super(context, items, R.layout.item_study_condition_work_student_list);
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WorkStudentListTotalBean.StudentBean item) {
        /*姓名*/
        TextView tvName = holder.findViewById(R.id.tvNme);
        tvName.setText(item.name);

        /*班级*/
        TextView tvClass = holder.findViewById(R.id.tvClass);
        tvClass.setText(item.classnm);

        /*专业名称*/
        TextView tvMajor = holder.findViewById(R.id.tvMajor);
        // Empty college and score values are replaced by "--", so the columns never show blank
        // cells.
        tvMajor.setText(TextUtils.isEmpty(item.college) ? "--" : item.college);

        /*成绩*/
        TextView tvScore = holder.findViewById(R.id.tvScore);
        tvScore.setText(TextUtils.isEmpty(item.getscore) ? "--" : item.getscore);
        // Only the score cell is clickable; the rest of the row has no click handling.
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.workReadover(layoutPosition,item);
                }
            }
        });
    }
}
