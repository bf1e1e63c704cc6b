/*
 * Shows a centered pause dialog for an exam in progress, with the paper name in the title. The
 * dialog offers continue and quit, and each closes the dialog and then reports the choice to
 * CSQuestionPauseListener.
 */
package com.zaldatra.wskj.cloud_school.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.impl.CSQuestionPauseListener;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class CSQuestionDialog {

    /**
     * 在线考试，考试中暂停考试
     */
    public static void questionContinueDialog(Context context, String paperName, final CSQuestionPauseListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cs_exam_pause_dialog, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.CENTER, true);
        // Outside touches do not close the dialog, so the user has to pick continue or quit.
        dialog.setCanceledOnTouchOutside(false);
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(paperName);

        view.findViewById(R.id.tvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // closed; a null listener just closes it.
                dialog.dismiss();
                if (listener != null){
                    listener.continueExam();
                }
            }
        });
        //退出考试
        view.findViewById(R.id.tvBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null){
                    listener.quitExam();
                }
            }
        });
        dialog.show();
    }
}
