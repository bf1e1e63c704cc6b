/*
 * Binds one row of a per-student completion table with the name, student code and completion text.
 * setTextState resets each cell to plain grey. The adapter is display-only and keeps no state or
 * listeners.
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

public class ClassScoreStudentAdapter extends SuperAdapter<StatisticsResultTotalBean.StatisticsBean> {

    public ClassScoreStudentAdapter(Context context, List<StatisticsResultTotalBean.StatisticsBean> items) {
        super(context, items, R.layout.item_class_score_student);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StatisticsResultTotalBean.StatisticsBean item) {

        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.name);
        setTextState(tvName);
        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
        tvNum.setText(item.studentcode);
        setTextState(tvNum);
        TextView tvCompletion = (TextView) holder.findViewById(R.id.tvCompletion);
        tvCompletion.setText(item.complete);
        setTextState(tvCompletion);
    }

    /**
     * Applied to every cell on each bind, so recycled rows never keep a different typeface or
     * colour.
     */
    private void setTextState(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextColor(Color.parseColor("#73787D"));
    }
}
