/*
 * Bottom dialog offering delete and edit for one statistics row; each action closes the dialog and
 * then passes the row and its list position back to the listener.
 */
package com.zaldatra.wskj.function.book_work.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.StatisticsResultTotalBean;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class ListProofreadingDialog {

    /**
     * Outside touch closes it with no callback; position is passed back unchanged, so the caller
     * resolves it against its own list.
     */
    public static void listProofreadingActionDialog(Context context, StatisticsResultTotalBean.StatisticsBean bean, int position, OnListProofreadingDialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_proofreading_action, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true);
        dialog.setCanceledOnTouchOutside(true);
        // Dismiss runs before the callback, so a callback that opens another dialog does so after
        // this one is closing.
        view.findViewById(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.delete(bean, position);
                }
            }
        });
        view.findViewById(R.id.llEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.edit(bean, position);
                }
            }
        });
        dialog.show();
    }

    public interface OnListProofreadingDialogListener {
        void delete(StatisticsResultTotalBean.StatisticsBean bean, int position);

        void edit(StatisticsResultTotalBean.StatisticsBean bean, int position);
    }
}
