/*
 * Shows the sign-up reminder layout in a centred BaseDialog, with its item background replaced and
 * its button relabelled to close the dialog.
 */
package com.zaldatra.wskj.function.liankao.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 团体报名温馨提示: the same reminder as LiankaoTeamSignTipsActivity, shown for a group order
 * instead of the sign-up screens.
 */
public class LiankaoKindlyReminderDialog {
    private Context mContext;
    private BaseDialog mBDialog;

    public LiankaoKindlyReminderDialog(Context context) {
        mContext = context;
    }

    public void showDialog() {
        // Inflated without a parent and built again on every call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_liankao_sign_kindly_reminder, null);
        view.findViewById(R.id.llItem).setBackgroundResource(R.drawable.shape_white_4_bg);
        TextView tvButton = (TextView) view.findViewById(R.id.tvButton);
        tvButton.setText("我知道了");
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBDialog.dismiss();
            }
        });
        mBDialog = new BaseDialog(mContext, view, Gravity.CENTER);
        mBDialog.show();
    }
}
