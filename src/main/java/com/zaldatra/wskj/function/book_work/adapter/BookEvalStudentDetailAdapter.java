/*
 * Shows one row per student task with its title, level, peer evaluator name and four scores: self,
 * classmate, teacher and final. Every value is read from the bean's getters into a single layout,
 * and no listeners are attached.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookEvalStudentDetailAdapter extends SuperAdapter<TaskTotalBean.StudentTaskBean> {
    public BookEvalStudentDetailAdapter(Context context, List<TaskTotalBean.StudentTaskBean> studentTaskBeans) {
        super(context, studentTaskBeans, R.layout.item_book_eval_task_score);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TaskTotalBean.StudentTaskBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvLevel = holder.findViewById(R.id.tvLevel);
        TextView tvPeople = holder.findViewById(R.id.tvPeople);
        TextView tvSelfScore = holder.findViewById(R.id.tvSelfScore);
        TextView tvClassmateScore = holder.findViewById(R.id.tvClassmateScore);
        TextView tvTeacherScore = holder.findViewById(R.id.tvTeacherScore);
        TextView tvFinalScore = holder.findViewById(R.id.tvFinalScore);

        tvName.setText(item.title);
        // The prefixes mean "Level:" and, on the next line, "Peer evaluator:". They are joined to
        // whatever the getter returns, including the text "null" for a null value.
        tvLevel.setText("等级：" + item.getFinalLevel());
        tvPeople.setText("互评人：" + item.getHelpName());
        // The score getters go straight into setText, and no formatting or default is applied in
        // this adapter.
        tvSelfScore.setText(item.getSelfscore());
        tvClassmateScore.setText(item.getHelpScore());
        tvTeacherScore.setText(item.getTopscore());
        tvFinalScore.setText(item.getFinalscore());
    }
}
