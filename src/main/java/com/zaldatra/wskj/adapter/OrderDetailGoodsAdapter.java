/*
 * Binds each purchased goods row on the order detail screen: image, title, price, quantity and an
 * optional stock tip. The constructor overload picks the row layout: the four-argument form
 * inflates the VE variant, whatever its boolean value. The stored order status decides whether the
 * stock tip may appear.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.OrderGoodsBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 *购买的商品
 */
public class OrderDetailGoodsAdapter extends SuperAdapter<OrderGoodsBean> {

    private Map<Integer, Boolean> mOpenMap = new HashMap<>();
    /**
     * The parsed order status, used only to limit stock tips to statuses 1 and 2.
     */
    private int mOrderStatus;
    public OrderDetailGoodsAdapter(Context context, List<OrderGoodsBean> items,int orderStatus) {
        super(context, items, R.layout.layout_order_goods_info_item);
        this.mOrderStatus=orderStatus;
    }

    public OrderDetailGoodsAdapter(Context context, List<OrderGoodsBean> items,int orderStatus,boolean veLayout) {
        super(context, items,R.layout.layout_ve_order_goods_info_item);
        this.mOrderStatus=orderStatus;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderGoodsBean item) {
        ImageView imgLogo = (ImageView) holder.findViewById(R.id.imgLogo);
        ImageGlideUtil.setImage(mContext, imgLogo, item.getImage(), ImageGlideUtil.TYPE_SQUARE);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvPrice=(TextView)holder.findViewById(R.id.tvPrice);
        tvPrice.setText("¥"+ DataConversionUtil.toNPoint(item.price));
        TextView tvNum=(TextView)holder.findViewById(R.id.tvNum);
        tvNum.setText(""+item.counts);
        TextView tvTip=(TextView)holder.findViewById(R.id.tvTip);
        // The tip appears only when stock_tips is non-empty and the order is at status 1 or 2. Any
        // other case hides it, which also clears a tip left over in a recycled holder.
        if(!TextUtils.isEmpty(item.stock_tips)&&(mOrderStatus==1||mOrderStatus==2)){
            tvTip.setText(item.stock_tips);
            tvTip.setVisibility(View.VISIBLE);
        }else{
            tvTip.setVisibility(View.GONE);
        }
    }
}
