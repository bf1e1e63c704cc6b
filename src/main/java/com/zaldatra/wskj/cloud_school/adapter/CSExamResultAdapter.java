package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.CSExamListTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CSExamResultAdapter extends SuperAdapter<CSExamListTotalBean.ExamBean> {

    public CSExamResultAdapter(Context context, List<CSExamListTotalBean.ExamBean> items) {
        super(context, items, R.layout.layout_cs_exam_result_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CSExamListTotalBean.ExamBean item) {
        // Shows exam results: the title, plus either a pending label for status 0 or a score label
        // with the score. Both branches set the score's visibility, so recycled rows don't keep
        // the wrong state.
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        TextView tvState = holder.findViewById(R.id.tvState);
        TextView tvScore = holder.findViewById(R.id.tvScore);

        if (item.is_status == 0) {
            tvScore.setVisibility(View.GONE);
            tvState.setText("待评分");
        } else {
            tvState.setText("得分：");
            tvScore.setVisibility(View.VISIBLE);
            // The score text comes straight from getscore and is not formatted.
            tvScore.setText(item.getscore);
        }

        tvTitle.setText(item.exam);
    }
}
