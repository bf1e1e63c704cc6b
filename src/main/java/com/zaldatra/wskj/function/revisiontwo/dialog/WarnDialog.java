/*
 * Shows a centred two-button confirmation, built fresh on each call from the given message and
 * button labels. Either button first dismisses the dialog. Then, if a listener was given, it
 * reports true for the confirm button and false for the cancel button. Nothing is kept between
 * calls, so each call creates an independent dialog.
 */
package com.zaldatra.wskj.function.revisiontwo.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class WarnDialog {

    public static void showWarnDialog(Context context, String msg, String cancel, String sure, OnWarnListener onWarnListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_liankao_exam_warn, null);
        BaseDialog baseDialog = new BaseDialog(context, dialogView, Gravity.CENTER);
        TextView mTvWarn = dialogView.findViewById(R.id.tvMsg);
        mTvWarn.setText(msg);

        TextView mTvCancel = dialogView.findViewById(R.id.tvCancel);
        mTvCancel.setText(cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so the callback always sees it
                // already dismissed.
                baseDialog.dismiss();
                if (onWarnListener != null) {
                    onWarnListener.click(false);
                }
            }
        });

        TextView mTvSure = dialogView.findViewById(R.id.tvSure);
        mTvSure.setText(sure);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
                if (onWarnListener != null) {
                    onWarnListener.click(true);
                }
            }
        });
        baseDialog.show();
    }

    public interface OnWarnListener {
        void click(boolean isSure);
    }
}
