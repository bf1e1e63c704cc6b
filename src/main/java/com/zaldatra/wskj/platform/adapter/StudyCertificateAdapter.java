/*
 * Shows a certificate entry per Integer code with one row layout whose icon and label are picked
 * from the code: Certificate_Course gives the course entry and Certificate_Exam the practice
 * entry.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 证书
 */

public class StudyCertificateAdapter extends SuperAdapter<Integer> {

    public static final int Certificate_Course = 0;
    public static final int Certificate_Exam = 1;

    public StudyCertificateAdapter(Context context, List<Integer> items) {
        super(context, items, R.layout.layout_study_certificate_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        TextView tvName = holder.findViewById(R.id.tvName);

        // -1 marks a code with no entry; such rows skip the update and keep whatever icon and text
        // the recycled view last showed.
        int res = -1;
        String text = null;
        if (item.intValue() == Certificate_Course) {
            res = R.mipmap.icon_study_certificate_course;
            text = "考证课程";
        } else if (item.intValue() == Certificate_Exam) {
            res = R.mipmap.icon_study_certificate_exam;
            text = "考证刷题";
        }

        if (res != -1) {
            imgIcon.setImageResource(res);
            tvName.setText(text);
        }
    }
}
