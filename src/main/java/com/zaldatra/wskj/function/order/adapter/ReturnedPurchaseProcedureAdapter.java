/*
 * Lays out the after-sale progress steps as fixed-width items, each with an icon, a tip, an
 * optional time and a text colour taken from its bean.
 */
package com.zaldatra.wskj.function.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.OrderDetailBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 售后进度条
 */
public class ReturnedPurchaseProcedureAdapter extends SuperAdapter<OrderDetailBean.ProcedureBean> {

    private int mItemWidth;//默认的宽度

    public ReturnedPurchaseProcedureAdapter(Context context, List<OrderDetailBean.ProcedureBean> items, int width) {
        super(context, items, R.layout.layout_returned_purchase_procedure_item);
        mItemWidth = width;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderDetailBean.ProcedureBean item) {
        // The width is forced on every bind, so recycled rows never keep a measured width.
        holder.itemView.getLayoutParams().width = mItemWidth;
        ImageView imgLabel = (ImageView) holder.findViewById(R.id.imgLabel);
        imgLabel.setImageResource(item.self_img);
        //内容
        TextView tvLabel = (TextView) holder.findViewById(R.id.tvLabel);
        tvLabel.setText(item.tips);
        //时间
        TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
        // An empty time hides the view, and a non-empty one shows it again, since a recycled row
        // may have been hidden.
        if(TextUtils.isEmpty(item.time)){
            tvTime.setVisibility(View.GONE);
        }else{
            tvTime.setText(item.time);
            tvTime.setVisibility(View.VISIBLE);
        }
        // self_color holds a colour resource id, resolved through the resources here.
        tvLabel.setTextColor(mContext.getResources().getColor(item.self_color));
    }

}
