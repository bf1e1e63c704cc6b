/*
 * Shows a centered, outside-touch-cancelable payment prompt with the amount. Tapping the pay image
 * closes it and then forwards the click to the caller's listener. The close image only closes it.
 */
package com.zaldatra.wskj.function.homepage.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 弹窗
 * <p/>
 */
public class DataPayDialog {
    public static void showDataPayDialog(Context context, String money, View.OnClickListener listener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_data_pay, null);
        BaseDialog dialog = new BaseDialog(context, inflate, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvMoney = inflate.findViewById(R.id.tvMoney);
        // The amount is concatenated exactly as given, so "12.50" shows as "￥12.50" and a null
        // shows "￥null".
        tvMoney.setText("￥" + money);
        ImageView imgPay = inflate.findViewById(R.id.imgPay);
        imgPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the caller's listener
                // always sees it closed. A null listener just closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        View imgClose = inflate.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
