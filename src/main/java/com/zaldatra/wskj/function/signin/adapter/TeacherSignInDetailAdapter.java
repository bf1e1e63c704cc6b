/*
 * Binds each student of a sign-in detail list to item_teacher_signin_detail, showing name, class,
 * college and the creation time.
 */
package com.zaldatra.wskj.function.signin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.signin.bean.TeacherSignInStudentListTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//签到详情
public class TeacherSignInDetailAdapter extends SuperAdapter<TeacherSignInStudentListTotalBean.StudentBean> {

    public TeacherSignInDetailAdapter(
            Context context,
            List<TeacherSignInStudentListTotalBean.StudentBean> items
    ) {
        super(context, items, R.layout.item_teacher_signin_detail);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TeacherSignInStudentListTotalBean.StudentBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.name);

        TextView tvClass = holder.findViewById(R.id.tvClass);
        tvClass.setText(item.classnm);

        TextView tvMajor = holder.findViewById(R.id.tvMajor);
        // An empty or null college or creation time shows "--", while the name and class are set
        // exactly as they come.
        tvMajor.setText(TextUtils.isEmpty(item.college) ? "--" : item.college);

        TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(TextUtils.isEmpty(item.createtime) ? "--" : item.createtime);
    }
}
