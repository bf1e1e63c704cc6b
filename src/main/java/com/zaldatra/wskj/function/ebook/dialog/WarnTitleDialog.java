/*
 * A static helper that builds and shows a centered warning dialog with a title, a message, an
 * optional tip and two buttons. The back key cannot close it. Both buttons report to one
 * OnWarnListener through a flag, and the code here never dismisses the dialog itself, so the
 * listener must close it through the reference it receives.
 */
package com.zaldatra.wskj.function.ebook.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 描述：警告弹窗
 */
public class WarnTitleDialog {

    /**
     * 显示警告弹窗
     */
    public static void showWarnTitleDialog(Context context, String title, String msg, String tip,
                                           String cancelText, String sureText,
                                           OnWarnListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ebook_exam_title_warn, null);
        BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER);
        // Without cancel, only the listener acting on a button click can close the dialog.
        dialog.setCancelable(false);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        TextView tvInfo = view.findViewById(R.id.tvInfo);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvSure = view.findViewById(R.id.tvSure);

        tvTitle.setText(title);
        tvMsg.setText(msg);
        // A null or empty tip collapses the tip line with GONE instead of leaving a blank gap.
        if (!TextUtils.isEmpty(tip)) {
            tvInfo.setText(tip);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            tvInfo.setVisibility(View.GONE);
        }
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener both buttons do nothing, and the dialog stays open because
                // it cannot be cancelled.
                if (listener != null) {
                    listener.click(dialog, false);
                }
            }
        });
        tvSure.setText(sureText);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(dialog, true);
                }
            }
        });

        dialog.show();
    }

    /**
     * The BaseDialog passed in is the one shown, so the callee can dismiss it; isSure tells the
     * confirm button from the cancel button.
     */
    public interface OnWarnListener {

        /**
         * 弹窗点击事件回调
         *
         * @param dialog  弹窗引用
         * @param isSure  true 确定，false 取消
         */
        void click(BaseDialog dialog, boolean isSure);

    }

}
