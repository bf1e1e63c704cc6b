/*
 * Binds each guide step to a row of the step item layout, showing the step's name in the step
 * label and its remark in the time label.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ExamGuideBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExamGuideStepAdapter extends SuperAdapter<ExamGuideBean.StepBean> {

    public ExamGuideStepAdapter(Context context, List<ExamGuideBean.StepBean> items) {
        super(context, items, R.layout.layout_exam_guide_step_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ExamGuideBean.StepBean item) {
        TextView tvTime = holder.findViewById(R.id.tvTime);
        TextView tvStep = holder.findViewById(R.id.tvStep);

        tvStep.setText(item.name);
        // The time label is filled from the remark field, so any time text a step shows has to be
        // carried in its remark.
        tvTime.setText(item.remark);
    }
}
