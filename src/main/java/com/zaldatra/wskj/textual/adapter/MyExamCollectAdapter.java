/*
 * Binds each question type of the collected exam list into one fixed-layout row showing a constant
 * certificate-exam icon and the type name, with its count appended when there is one.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQErrorQuestionBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyExamCollectAdapter extends SuperAdapter<BQErrorQuestionBean.BQTypeBean> {

    public MyExamCollectAdapter(Context context, List<BQErrorQuestionBean.BQTypeBean> items) {
        super(context, items, R.layout.layout_my_collect_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BQErrorQuestionBean.BQTypeBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(R.mipmap.icon_certificate_exam_label);
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        StringBuilder sb = new StringBuilder();
        sb.append(item.typenm);
        // The count is appended only when it is non-empty, not "0" and not the literal text
        // "null". So a type named "X" with count "5" shows "X（5）", while count "0" shows just "X".
        if (!TextUtils.isEmpty(item.tcount) && !"0".equals(item.tcount) && !"null".equals(item.tcount)) {
            sb.append("（" + item.tcount + "）");
        }
        tvName.setText(sb.toString());
    }

}
