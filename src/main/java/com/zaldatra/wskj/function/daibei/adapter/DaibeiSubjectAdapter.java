/*
 * Binds each DaibeiCourseBean to a row of item_daibei_subject_choose, showing the course name and
 * an info line built from the kms and study counts.
 */
package com.zaldatra.wskj.function.daibei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.daibei.bean.DaibeiCourseBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DaibeiSubjectAdapter extends SuperAdapter<DaibeiCourseBean> {

    public DaibeiSubjectAdapter(Context context, List<DaibeiCourseBean> items) {
        super(context, items, R.layout.item_daibei_subject_choose);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, DaibeiCourseBean item) {
        LinearLayout llItem = viewHolder.findViewById(R.id.llItem);
        TextViewUtil.setBackgroundGaryShape(llItem);
        TextView tvItem = viewHolder.findViewById(R.id.tvItem);
        tvItem.setText(item.course);
        TextView tvInfo = viewHolder.findViewById(R.id.tvInfo);
        StringBuilder sbString = new StringBuilder();
        if (!TextUtils.isEmpty(item.kms)) {
            sbString.append("知识数：" + item.kms);
        }
        // The separator is added only when kms produced text. So kms "12" with study "3" gives
        // "知识数：12    已学习：3", study alone gives "已学习：3", and kms alone ends with four spaces.
        if (!TextUtils.isEmpty(sbString)) {
            sbString.append("    ");
        }
        if (!TextUtils.isEmpty(item.study)) {
            sbString.append("已学习：" + item.study);
        }
        // When both fields are empty the builder stays empty, and the info line is hidden instead
        // of shown blank.
        if (!TextUtils.isEmpty(sbString)) {
            tvInfo.setText(sbString.toString());
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }
    }
}
