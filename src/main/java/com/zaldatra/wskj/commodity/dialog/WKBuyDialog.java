/*
 * Shows a bottom purchase dialog with a title and a formatted price, and passes a pay tap back to
 * the caller after closing itself.
 */
package com.zaldatra.wskj.commodity.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 购买弹框
 */

public class WKBuyDialog {
    /**
     * data must not be null, because its title and price are read directly. The listener may be
     * null, and then pay only closes the dialog.
     */
    public static void wkBuyDialog(Context mContext, BookDetailBean.WKDetailBean data, WKBuyDialogListener listener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_wk_buy_dialog, null);

        BaseDialog dialog = new BaseDialog(mContext, view, Gravity.BOTTOM, true);
        dialog.setCanceledOnTouchOutside(true);

        // 取消
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        tvTitle.setText(data.title);
        // The price is formatted by DataConversionUtil.toNPoint and prefixed with the yuan sign.
        tvPrice.setText("¥" + DataConversionUtil.toNPoint(data.price));

        // 购买
        view.findViewById(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before pay() runs, so it is already gone whatever pay()
                // does.
                dialog.dismiss();
                if (listener != null) {
                    listener.pay();
                }
            }
        });

        dialog.show();
    }

    public interface WKBuyDialogListener {
        void pay();
    }
}
