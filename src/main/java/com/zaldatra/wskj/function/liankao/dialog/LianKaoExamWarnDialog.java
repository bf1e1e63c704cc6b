/*
 * Shows a centred BaseDialog with a fixed title and the given message. Each showDialog call
 * inflates a new view and dialog and stores it in mBDialog.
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
 * 联考试卷提示: shows the message the exam check returned; the only button closes it.
 */
public class LianKaoExamWarnDialog {
    private Context mContext;
    private BaseDialog mBDialog;

    public LianKaoExamWarnDialog(Context context) {
        mContext = context;
    }

    public void showDialog(String msg) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_liankao_exam_warn, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("温馨提示");
        ((TextView) view.findViewById(R.id.tvContent)).setText(msg);
        view.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBDialog is assigned just below, before the dialog is shown, so it is set by the
                // time the button can be clicked.
                mBDialog.dismiss();
            }
        });
        mBDialog = new BaseDialog(mContext, view, Gravity.CENTER);
        mBDialog.show();
    }
}
