/*
 * Binds each book of an order to one row of the logistics list: a title, a status label, a
 * logistics line with a bold label and a copy button, and either the logistics block or an advance
 * block. onBind first resets every view whose visibility it toggles, then lets the status branch
 * adjust them. The expinfo block runs last, so its choice for tvAdNum overrides whatever the
 * status branch set. A tap on tvDelivery is passed, with the item and its position, to the
 * BillApplyListener given at construction.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class OrderDetailLogisAdapter extends SuperAdapter<OrderDetailBean.BookBean> {

    /**
     * Only makeDelivery is called on this listener, and when it is null the delivery tap does
     * nothing.
     */
    private OrderDetailAdapter.BillApplyListener mBillApplyListener;

    public OrderDetailLogisAdapter(Context context, List<OrderDetailBean.BookBean> items, OrderDetailAdapter.BillApplyListener listener) {
        super(context, items, R.layout.layout_order_logistics_list_item);
        mBillApplyListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderDetailBean.BookBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        RelativeLayout rlAdv = holder.findViewById(R.id.rlAdv);
        RelativeLayout rlAdvInfo = holder.findViewById(R.id.rlAdvInfo);
        TextView tvEmpty = holder.findViewById(R.id.tvEmpty);
        RelativeLayout rlLogisticsInfo = holder.findViewById(R.id.rlLogisticsInfo);
        TextView tvCopy = holder.findViewById(R.id.tvCopy);

        TextView tvAdNum = holder.findViewById(R.id.tvAdNum);
        TextView tvStatus = holder.findViewById(R.id.tvStatus);
        TextView tvDelivery = holder.findViewById(R.id.tvDelivery);
        View viewM = holder.findViewById(R.id.viewM);

        // Rows are reused, so each toggled view is reset here; without it a row last bound with
        // the advance block could keep showing it.
        rlAdv.setVisibility(View.GONE);
        rlLogisticsInfo.setVisibility(View.VISIBLE);
        tvAdNum.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.VISIBLE);
        viewM.setVisibility(View.GONE);

        // Only codes 0, 3 and 2 get their own label, and any other value shows the unknown label;
        // tvDelivery is shown only for status 3.
        if (item.status == 0) {
            tvStatus.setText("已完成");
            tvDelivery.setVisibility(View.GONE);
        } else if (item.status == 3) {
            tvStatus.setText("已发货");
            tvDelivery.setVisibility(View.VISIBLE);
        } else if (item.status == 2) {
            tvStatus.setText("待发货");
            tvDelivery.setVisibility(View.GONE);
            viewM.setVisibility(View.VISIBLE);

            // With iscur 0 the logistics block and status label give way to rlAdv showing
            // deliverytime; otherwise only tvAdNum is hidden, though the expinfo block below shows
            // it again when expinfo is non-empty.
            if (item.iscur == 0) {
                rlLogisticsInfo.setVisibility(View.GONE);
                rlAdv.setVisibility(View.VISIBLE);
                TextView tvAdvDays = holder.findViewById(R.id.tvAdvDays);
                tvAdvDays.setText(item.deliverytime);

                tvStatus.setVisibility(View.GONE);
            } else {
                tvAdNum.setVisibility(View.GONE);
            }

        } else {
            tvStatus.setText("未知");
            tvDelivery.setVisibility(View.GONE);
        }

        SpannableString ssForAdNum;
        // Null or empty expinfo leaves just the label and hides both the number line and the copy
        // button.
        if (TextUtils.isEmpty(item.expinfo)) {
            ssForAdNum = new SpannableString("物流信息:");
            tvCopy.setVisibility(View.GONE);
            tvAdNum.setVisibility(View.GONE);
        } else {
            ssForAdNum = new SpannableString("物流信息:" + item.expinfo);
            // Status 2 never offers copying, even when expinfo is present.
            if (item.status == 2) {
                tvCopy.setVisibility(View.GONE);
            } else {
                tvCopy.setVisibility(View.VISIBLE);
            }
            tvAdNum.setVisibility(View.VISIBLE);

            holder.findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextViewUtil.copy(mContext, item.expinfo);
                }
            });

        }
        // The label 物流信息: is five characters, so the span 0 to 5 bolds exactly the label; with
        // expinfo ABC123 the text has 11 characters and only the first five are bold.
        ssForAdNum.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, SpannedString.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAdNum.setText(ssForAdNum);


        // Set on every bind, but a GONE view takes no taps, so in practice only status 3 rows
        // reach the listener.
        tvDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBillApplyListener != null) {
                    mBillApplyListener.makeDelivery(item, layoutPosition);
                }
            }
        });
    }
}
