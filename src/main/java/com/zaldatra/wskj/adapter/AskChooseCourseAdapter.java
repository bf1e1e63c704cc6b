/*
 * Binds course entries from QuestionBankBean to the shared choice-row layout, showing each item's
 * course field in tvItem; no other field and no click handling is set.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.QuestionBankBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class AskChooseCourseAdapter extends SuperAdapter<QuestionBankBean.CourseBean> {

    public AskChooseCourseAdapter(Context context, List<QuestionBankBean.CourseBean> data) {
        super(context, data, R.layout.layout_ask_choose_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, QuestionBankBean.CourseBean item) {

        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item.course);

    }
}
