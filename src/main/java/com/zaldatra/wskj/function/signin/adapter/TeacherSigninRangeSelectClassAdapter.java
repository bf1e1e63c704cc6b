/*
 * Binds the class column of the range picker. Each click toggles a class's isselect flag between 0
 * and 1, swaps its box icon, and reports the current major id to the listener supplied with the
 * list. replaceAll(majorId, items, listener) sets the major and the callback together, and the
 * click handler reads both at click time.
 */
package com.zaldatra.wskj.function.signin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.signin.bean.SignInRangeTotalBean;
import com.zaldatra.wskj.function.signin.imp.OnTeacherSignInRangeClassListener;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherSigninRangeSelectClassAdapter extends SuperAdapter<SignInRangeTotalBean.ChildrenBean> {
    private OnTeacherSignInRangeClassListener mClassListener;
    private String mMajorId;

    public TeacherSigninRangeSelectClassAdapter(Context context, List<SignInRangeTotalBean.ChildrenBean> items) {
        super(context, items, R.layout.item_teacher_signin_range_select_class);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final SignInRangeTotalBean.ChildrenBean item) {
        final TextView tvClass = holder.findViewById(R.id.tvClass);
        tvClass.setText(item.label);
        showSelectState(tvClass, item);
        tvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 counts as unselected and becomes 1.
                if (item.isselect == 1) {
                    item.isselect = 0;
                } else {
                    item.isselect = 1;
                }
                showSelectState(tvClass, item);
                if (mClassListener != null) {
                    // Passes the stored major id so the major adapter recounts only the matching
                    // row.
                    mClassListener.selectChange(mMajorId);
                }
            }
        });
    }

    public void replaceAll(String majorId, List<SignInRangeTotalBean.ChildrenBean> items, OnTeacherSignInRangeClassListener classListener) {
        this.mClassListener = classListener;
        this.mMajorId = majorId;
        replaceAll(items);
    }

    private void showSelectState(TextView tvClass, SignInRangeTotalBean.ChildrenBean item) {
        // A flag of 1 shows the selected box icon; any other value shows the unselected one.
        int id = item.isselect == 1 ? R.mipmap.icon_signin_rectangle_select : R.mipmap.icon_signin_rectangle_unselect;
        tvClass.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(id), null, null, null);
    }
}
