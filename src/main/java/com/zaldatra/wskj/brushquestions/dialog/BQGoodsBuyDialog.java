/*
 * Offers a bottom-sheet payment picker between WeChat (14) and Alipay (15) and shows the given
 * price. Create it with an initial type, then call PayTypeSelect to build and show the sheet. Each
 * tap on a method row updates mSelectType and redraws both check icons. Paying with type 0 shows a
 * prompt. Type 14 first checks through QQSkipUtil that WeChat is installed. Otherwise the type
 * goes to the PayTypeSelectListener and the sheet closes.
 */
package com.zaldatra.wskj.brushquestions.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.PayTypeSelectPop;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

public class BQGoodsBuyDialog {

    private Context mContext;
    private BaseDialog mDialogD;
    private String mPrice;
    private PayTypeSelectPop.PayTypeSelectListener mPayTypeSelectListener;
    private int mSelectType;//支付类型 14微信 15支付宝

    public BQGoodsBuyDialog(Context context, String price, int selectType,PayTypeSelectPop.PayTypeSelectListener listener) {
        mContext = context;
        mSelectType = selectType;
        mPayTypeSelectListener = listener;
        mPrice = price;
    }

    /**
     * Builds a new sheet on every call and replaces mDialogD; the chosen type persists in
     * mSelectType between calls.
     */
    public void PayTypeSelect() {
        // 自定义一个底部弹出Popup
        final View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_goods_pay_pop, null);
        mDialogD = new BaseDialog(mContext, popView, Gravity.BOTTOM, true);
        mDialogD.setCanceledOnTouchOutside(true);

        TextView tvPrice = popView.findViewById(R.id.tvPrice);
        // The price string is shown as given with a yuan sign in front, so "12.5" shows as
        // "¥12.5".
        tvPrice.setText("¥" + mPrice);

        final TextView tvPay = popView.findViewById(R.id.tvPay);

        final ImageView imgWeiXin = popView.findViewById(R.id.imgWX);
        final ImageView imgAlipay = popView.findViewById(R.id.imgAli);

        // Marks the initial type; for any value other than 14 or 15 both icons keep their layout
        // defaults.
        setSelectState(imgWeiXin, imgAlipay);

        popView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogD.dismiss();
            }
        });

        popView.findViewById(R.id.rlAlipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 15 selects the Alipay row.
                mSelectType = 15;
                setSelectState(imgWeiXin, imgAlipay);
            }
        });

        popView.findViewById(R.id.rlWeixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectType = 14;
                setSelectState(imgWeiXin, imgAlipay);

            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means nothing is chosen yet, so a prompt shows and the sheet stays open; any
                // nonzero type other than 14 goes straight to the listener.
                if (mSelectType != 0) {
                    // The install check applies only to type 14, and when it fails the sheet stays
                    // open.
                    if (mSelectType == 14 && !QQSkipUtil.isWeixinAvilible(mContext)) {
                        ToastUtil.showLong(mContext, "请检查是否安装微信");
                    } else {
                        if (mPayTypeSelectListener != null) mPayTypeSelectListener.payTypeSelect(mSelectType);

                        // Dismissed even when no listener is set.
                        mDialogD.dismiss();
                    }
                } else {
                    ToastUtil.showLong(mContext, "请选择支付方式");
                }
            }
        });

        mDialogD.show();
    }

    /**
     * Only 14 and 15 change the icons; any other value leaves both as they were.
     */
    private void setSelectState(ImageView imgWeiXin, ImageView imgAlipay) {
        if (mSelectType == 14) {
            imgAlipay.setImageResource(R.mipmap.icon_bq_buy_unselect);
            imgWeiXin.setImageResource(R.mipmap.icon_bq_buy_select);
        } else if (mSelectType == 15) {
            imgAlipay.setImageResource(R.mipmap.icon_bq_buy_select);
            imgWeiXin.setImageResource(R.mipmap.icon_bq_buy_unselect);
        }
    }

    /**
     * Does nothing before PayTypeSelect has run or once the sheet is closed.
     */
    public void dismiss() {
        if (mDialogD != null && mDialogD.isShowing()){
            mDialogD.dismiss();
        }
    }

    public interface PayTypeSelectListener {
        void payTypeSelect(int type);
    }

}
