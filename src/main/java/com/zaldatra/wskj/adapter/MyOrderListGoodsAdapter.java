/*
 * Binds the goods rows nested inside one order card: a rounded, centre-cropped picture, the title,
 * a whole-number price and the quantity, with a divider under every row except the last.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.OrderGoodsBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyOrderListGoodsAdapter extends SuperAdapter<OrderGoodsBean> {

    public MyOrderListGoodsAdapter(Context context, List<OrderGoodsBean> items) {
        super(context, items, R.layout.layout_order_list_goods_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderGoodsBean item) {
        ImageView imgPic=(ImageView)holder.findViewById(R.id.imgPic);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image. RoundedCorners takes its radius in pixels.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(3));
        GlideApp.with(mContext).load( item.img).apply(options).into(imgPic);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        // The (int) cast drops the fraction, so a price of 19.9 shows as ¥19.
        tvPrice.setText("¥"+(int)item.price);
        TextView tvCounts = (TextView) holder.findViewById(R.id.tvCounts);
        tvCounts.setText(""+item.counts);
        View viewLine=(View)holder.findViewById(R.id.viewLine);
        // Hides the divider only under the last row. With three goods, row 2 hides it and rows 0
        // and 1 show it. The else branch is needed because holders are reused.
        if(layoutPosition==getItemCount()-1){
            viewLine.setVisibility(View.GONE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }
    }


}
