/*
 * Binds finished exams to rows showing the exam name, a makeup marker and a result text. The
 * result comes from the server's app_btn_desc when that is present, and otherwise from the
 * obtained score.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.bean.ExamTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionExamResultAdapter extends SuperAdapter<ExamTotalBean.ExamBean> {


    public StudyConditionExamResultAdapter(Context context, List<ExamTotalBean.ExamBean> items) {
        super(context, items, R.layout.item_school_merger_study_condition_exam_result);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ExamTotalBean.ExamBean item) {
        TextView tvMakeUp = holder.findViewById(R.id.tvMakeUp);
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvScore = holder.findViewById(R.id.tvScore);

        // Hidden by default. It becomes visible only when main_exam_id parses to a positive
        // number, e.g. "5" shows it and "0" does not.
        int makeupVisble = View.INVISIBLE;

        if (DataConversionUtil.parseInteger(item.main_exam_id) > 0) {
            makeupVisble = View.VISIBLE;
        }

        tvName.setText(item.exam);
        // A null or empty app_btn_desc falls back to getscore, so a button description takes
        // priority over the numeric score.
        String scoreTip = !TextUtils.isEmpty(item.app_btn_desc) ? item.app_btn_desc : item.getscore;
        tvScore.setText(scoreTip);

        tvMakeUp.setVisibility(makeupVisble);
    }
}
