/*
 * Shows a read-only student evaluation table, one row per student with name, student code, score
 * and grade, all in the same plain grey text. Rows whose totalscore is empty get a tinted
 * background so unscored students stand out. Scored rows clear the background, which matters
 * because rows are recycled.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.StudentListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ClassEvalStudentListAdapter extends SuperAdapter<StudentListBean.StudentBean> {

    public ClassEvalStudentListAdapter(Context context, List<StudentListBean.StudentBean> items) {
        super(context, items, R.layout.item_class_eval_student_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StudentListBean.StudentBean item) {
        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rlItem);
        // Example: a totalscore of "" or null gives the #EEEFF2 background, while "85" leaves no
        // background.
        if (TextUtils.isEmpty(item.totalscore)) {
            rlItem.setBackgroundColor(Color.parseColor("#EEEFF2"));
        } else {
            rlItem.setBackground(null);
        }
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        setTextStyle(tvName);
        tvName.setText(item.name);
        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
        setTextStyle(tvNum);
        tvNum.setText(item.studentcode);
        TextView tvScore = (TextView) holder.findViewById(R.id.tvScore);
        setTextStyle(tvScore);
        // Score and grade come from the bean's NoDefault getters rather than from the raw fields.
        tvScore.setText(item.getTotalscoreNoDefault());
        TextView tvLevel = (TextView) holder.findViewById(R.id.tvLevel);
        setTextStyle(tvLevel);
        tvLevel.setText(item.getTotalgradeNoDefault());
    }

    /**
     * Colour and typeface are reset on every bind, so a reused view never keeps a style that was
     * set on it elsewhere.
     */
    private void setTextStyle(TextView textView) {
        textView.setTextColor(Color.parseColor("#73787D"));
        textView.setTypeface(Typeface.DEFAULT);
    }
}
