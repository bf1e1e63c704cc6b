/*
 * Shows each exam bank model as one row holding its name; no click handling is set here.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.textual.bean.ExamBankBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyExamBankAdapter extends SuperAdapter<ExamBankBean.ModelBean> {

    public MyExamBankAdapter(Context context, List<ExamBankBean.ModelBean> items) {
        super(context, items, R.layout.layout_certificate_exma_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ExamBankBean.ModelBean item) {
        ((TextView) holder.findViewById(R.id.tvName)).setText(item.name);
    }

}
