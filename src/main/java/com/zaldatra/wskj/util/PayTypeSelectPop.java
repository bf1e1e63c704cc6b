/*
 * Shows a bottom dialog for choosing one of two payment options and reports the choice to a
 * listener. mSelectType is shared by the two row click handlers, the icon updater and the confirm
 * button. Confirming with no choice (0) shows a toast and keeps the dialog open. Otherwise the
 * listener is called and the dialog is dismissed. Each PayTypeSelect() call inflates a new dialog
 * but keeps the choice left by the previous call.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class PayTypeSelectPop {

    /**
     * Starts from the constructor argument. Values other than 1 and 2 leave both icons as the
     * layout draws them, and any non-zero value passes the confirm check.
     */
    private int mSelectType;// 0:未选择  1:选择微信 2:选择支付宝
    private Context mContext;

    public PayTypeSelectPop(Context context, int selectType, PayTypeSelectPop.PayTypeSelectListener payTypeSelectListener) {
        this.mContext = context;
        this.mSelectType = selectType;
        this.mPayTypeSelectListener = payTypeSelectListener;
    }

    private PayTypeSelectPop.PayTypeSelectListener mPayTypeSelectListener;

    public interface PayTypeSelectListener {
        void payTypeSelect(int selectType);
    }

    public void PayTypeSelect() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pay_type_select_pop, null);
        BaseDialog dialogD = new BaseDialog(mContext, view, Gravity.BOTTOM, true);
        dialogD.setCanceledOnTouchOutside(true);

        TextView payView = view.findViewById(R.id.tvPay);
        ImageView imgWeiXin = view.findViewById(R.id.imgWX);
        ImageView imgALipay = view.findViewById(R.id.imgAli);

        // Shows the starting choice right away. With 0, neither icon is changed.
        setSelectState(imgWeiXin, imgALipay);

        view.findViewById(R.id.rlAlipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a row only updates the state and icons; the listener hears about it
                // only on confirm.
                mSelectType = 2;
                setSelectState(imgWeiXin, imgALipay);
            }
        });

        view.findViewById(R.id.rlWeixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 1;
                setSelectState(imgWeiXin, imgALipay);
            }
        });

        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectType == 0) {
                    ToastUtil.showLong(mContext, "请选择支付方式");
                    return;
                }

                // A null listener is allowed, and the dialog still closes.
                if (mPayTypeSelectListener != null) {
                    mPayTypeSelectListener.payTypeSelect(mSelectType);
                }
                dialogD.dismiss();
            }
        });
        dialogD.show();
    }

    /**
     * Only the values 1 and 2 swap the icons; any other value leaves them as they are.
     */
    private void setSelectState(ImageView imgWeiXin, ImageView imgALipay) {
        //1:选择微信 2:选择支付宝
        if (mSelectType == 1) {
            imgALipay.setImageResource(R.mipmap.icon_oval_unselect);
            imgWeiXin.setImageResource(R.mipmap.icon_oval_select);
        } else if (mSelectType == 2) {
            imgALipay.setImageResource(R.mipmap.icon_oval_select);
            imgWeiXin.setImageResource(R.mipmap.icon_oval_unselect);
        }
    }
}
