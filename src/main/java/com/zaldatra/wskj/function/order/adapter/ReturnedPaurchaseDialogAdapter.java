/*
 * Binds a list of return reasons, showing each reason's text with a selected or unselected icon. A
 * row counts as selected when its reason_id equals the stored id. setSelectId replaces that id and
 * redraws every row, so the selection moves in one step.
 */
package com.zaldatra.wskj.function.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.OrderDetailBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 退货原因适配器
 */
public class ReturnedPaurchaseDialogAdapter extends SuperAdapter<OrderDetailBean.ReasonBean> {
    private String mSelectId;

    public ReturnedPaurchaseDialogAdapter(Context context, List<OrderDetailBean.ReasonBean> items, String id) {
        super(context, items, R.layout.dialog_returned_purchase_cause_item);
        mSelectId = id;
    }

    public void setSelectId(String id) {
        mSelectId = id;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderDetailBean.ReasonBean item) {
        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);

        tvItem.setText(item.reason_info);
        // A null or empty id marks no row as selected, because the emptiness check runs before
        // equals is called.
        imgSelect.setImageResource((!TextUtils.isEmpty(mSelectId) && mSelectId.equals(item.reason_id)) ? R.mipmap.icon_bq_buy_select : R.mipmap.icon_bq_buy_unselect);
    }
}
