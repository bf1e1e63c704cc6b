/*
 * Binds student sign-in rows from StudentSignInListTotalBean.SignInBean to
 * item_student_signin_list, showing title, end time, an expired mark and a sign-in action. The
 * item status string is compared with the enum type numbers turned into strings. Only rows in the
 * not-signed-in state get a clickable "签到" label, which reports the row position and item to the
 * listener given to the constructor. Other rows show "--" with no click.
 */
package com.zaldatra.wskj.function.signin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.signin.bean.StudentSignInListTotalBean;
import com.zaldatra.wskj.function.signin.enums.StudentSignInStatusEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//学生签到列表适配器
public class StudentSignInListAdapter extends SuperAdapter<StudentSignInListTotalBean.SignInBean> {

    /**
     * The listener may be null; it is checked on each click.
     */
    private OnStudentSignInListListener mListener;

    public StudentSignInListAdapter(
            Context context,
            List<StudentSignInListTotalBean.SignInBean> items,
            OnStudentSignInListListener listener
    ) {
        super(context, items, R.layout.item_student_signin_list);
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, StudentSignInListTotalBean.SignInBean item) {
        ImageView imgExpire = holder.findViewById(R.id.imgExpire);

        // INVISIBLE rather than GONE keeps the mark's space, so row layout stays the same whether
        // or not the sign-in expired.
        if (String.valueOf(StudentSignInStatusEnum.expire.type).equals(item.status)) {
            imgExpire.setVisibility(View.VISIBLE);
        } else {
            imgExpire.setVisibility(View.INVISIBLE);
        }

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvProgress = holder.findViewById(R.id.tvProgress);
        if (String.valueOf(StudentSignInStatusEnum.notSignedIn.type).equals(item.status)) {
            tvProgress.setText("签到");
            tvProgress.setTextColor(mContext.getResources().getColor(R.color.color_app_theme));
            // The click passes the position captured when the row was bound together with its
            // item.
            tvProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.signInItem(layoutPosition, item);
                    }
                }
            });
        } else {
            tvProgress.setText("--");
            tvProgress.setTextColor(mContext.getResources().getColor(R.color.color_signin_tip));
            // Holders are recycled, so clearing the listener stops a reused row from keeping the
            // sign-in click of the row shown before.
            tvProgress.setOnClickListener(null);
        }

        TextView tvEndTime = holder.findViewById(R.id.tvEndTime);
        tvEndTime.setText(item.endtime);
    }

    /**
     * Raised only from rows whose status equals the not-signed-in type.
     */
    public interface OnStudentSignInListListener {
        void signInItem(int signInPosition, StudentSignInListTotalBean.SignInBean sign);
    }
}
