/*
 * Binds the teacher's sign-in list, one row per sign-in with its title, signed/total counts, end
 * time and an expired badge. Row actions go to one operate listener by adapter position. The
 * operate button opens TeacherSignInOperateDialog for that position, and tapping the progress text
 * asks the listener to open the detail.
 */
package com.zaldatra.wskj.function.signin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.signin.bean.TeacherSignInListTotalBean;
import com.zaldatra.wskj.function.signin.dialog.TeacherSignInOperateDialog;
import com.zaldatra.wskj.function.signin.enums.TeacherSignInStateEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherSignInListAdapter extends SuperAdapter<TeacherSignInListTotalBean.SignInBean> {
    private TeacherSignInOperateDialog.OnTeacherSignInOperateListener mOperateListener;

    public TeacherSignInListAdapter(Context context, List<TeacherSignInListTotalBean.SignInBean> items, TeacherSignInOperateDialog.OnTeacherSignInOperateListener mOperateListener) {
        super(context, items, R.layout.item_teacher_signin_list);
        this.mOperateListener = mOperateListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, TeacherSignInListTotalBean.SignInBean item) {
        ImageView imgExpire = holder.findViewById(R.id.imgExpire);
        // status is a string, so the expire type is turned into a string before comparing; a null
        // status simply counts as not expired. INVISIBLE keeps the badge's space.
        if (String.valueOf(TeacherSignInStateEnum.expire.type).equals(item.status)) {
            imgExpire.setVisibility(View.VISIBLE);
        } else {
            imgExpire.setVisibility(View.INVISIBLE);
        }
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvProgress = holder.findViewById(R.id.tvProgress);
        // Shows signcounts/usercounts, for example 12/30.
        tvProgress.setText(item.signcounts + "/" + item.usercounts);
        TextView tvEndTime = holder.findViewById(R.id.tvEndTime);
        tvEndTime.setText(item.endtime);
        TextView tvDO = holder.findViewById(R.id.tvDO);
        tvDO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the position and the listener so the chosen action can be mapped
                // back to this row.
                TeacherSignInOperateDialog.teacherSignInOperateDialog(mContext, layoutPosition, mOperateListener);
            }
        });
        tvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateListener != null) {
                    mOperateListener.skipToDetail(layoutPosition);
                }
            }
        });
    }
}
