/*
 * A read-only student row adapter that shows the name, student code and completion of each
 * StatisticsBean in item_student_work. Compared with the statistics rows, it has no task count and
 * no click handling.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 学生adapter
 */
public class StudentWorkAdapter extends SuperAdapter<StatisticsResultTotalBean.StatisticsBean> {

    public StudentWorkAdapter(Context context, List<StatisticsResultTotalBean.StatisticsBean> items) {
        super(context, items, R.layout.item_student_work);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StatisticsResultTotalBean.StatisticsBean item) {
        // Each field is set on every bind, overwriting whatever a recycled holder showed.
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.name);

        TextView tvNum = holder.findViewById(R.id.tvNum);
        tvNum.setText(item.studentcode);
        TextView tvCompletion = holder.findViewById(R.id.tvCompletion);
        tvCompletion.setText(item.complete);
    }
}
