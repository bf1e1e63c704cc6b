/*
 * Builds two one-shot dialogs for the order flow. Each inflates its own layout, shows a BaseDialog
 * right away and wires button listeners that dismiss it. The first shows reason texts on a wheel
 * and reports the chosen index to the caller. The second shows a tip with confirm and cancel
 * buttons, and only confirm reaches the caller's listener.
 */
package com.zaldatra.wskj.function.order.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.function.order.view.WheelView;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class ReturnedPurchaseDialog
{
    public static void returnedPurchaseDialog(Context context, List<OrderDetailBean.ReasonBean> reason_list, String reasonId, OnItemClickListener listener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_returned_purchase_cause,null);
        final BaseDialog dialog = new BaseDialog(context,view, Gravity.BOTTOM,true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        List<String> list = new ArrayList<>();
        // Index 2 is preselected when reasonId is empty or matches no bean. A match replaces it,
        // and because the loop never breaks, the last of several duplicate ids wins. For example,
        // a reasonId matching the bean at position 4 preselects 4.
        int seletion = 2;
        for(int i=0; i<reason_list.size(); i++)
        {
            OrderDetailBean.ReasonBean bean = reason_list.get(i);
            if(!TextUtils.isEmpty(reasonId) && reasonId.equals(bean.reason_id))
                seletion = i;
            // Wheel items keep the order of reason_list, so the index read on submit maps straight
            // back to reason_list.
            list.add(bean.reason_info);
        }
        WheelView wheelView = view.findViewById(R.id.wheelView);
        wheelView.setOffset(2);//设置上下可见条目数
        wheelView.setItems(list);
        wheelView.setSeletion(seletion);//默认选中的位置
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel's selection at submit time is passed as the third argument, with -1 as
                // the second; with a null listener the dialog just closes.
                int index = wheelView.getSeletedIndex();
                if(listener!=null)
                    listener.onItemClick(v,-1,index);
                dialog.dismiss();
            }
        });
        final View viewShade = view.findViewById(R.id.viewShade);
        // Deferred with post so it runs after layout, when the wheel's height is known; read
        // earlier, the height would be zero. The cast requires the shade's parent to be a
        // RelativeLayout.
        wheelView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewShade.getLayoutParams();
                params.height = wheelView.getHeight();
                viewShade.setLayoutParams(params);
            }
        });

        viewShade.setBackgroundResource(R.drawable.wheel_val);
    }

    public static void payTipDialog(Context context, String tip, View.OnClickListener listener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_pay_tip,null);
        final BaseDialog dialog = new BaseDialog(context,view,Gravity.CENTER,false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView tvTip = view.findViewById(R.id.tvTip);
        tvTip.setText(tip);
        // Confirm forwards the click to the caller's listener, when one is given, before
        // dismissing; the cancel button below only dismisses.
        view.findViewById(R.id.tvDefine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(listener!=null)
                   listener.onClick(v);
               dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
