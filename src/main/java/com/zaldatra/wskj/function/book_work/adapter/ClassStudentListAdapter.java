/*
 * Binds each student's name and student code in a class list, giving both cells the same plain
 * grey colour and default typeface. It keeps no state and sets no listeners.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ClassStudentListAdapter extends SuperAdapter<StatisticsResultTotalBean.StatisticsBean> {
    public ClassStudentListAdapter(Context context, List<StatisticsResultTotalBean.StatisticsBean> items) {
        super(context, items, R.layout.item_class_student_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StatisticsResultTotalBean.StatisticsBean item) {
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        // Colour and typeface are set on every bind, not left to the layout, so recycled rows
        // always show the plain style.
        tvName.setTextColor(Color.parseColor("#73787D"));
        tvName.setText(item.name);
        tvName.setTypeface(Typeface.DEFAULT);
        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
        tvNum.setTextColor(Color.parseColor("#73787D"));
        tvNum.setText(item.studentcode);
        tvNum.setTypeface(Typeface.DEFAULT);
    }
}
