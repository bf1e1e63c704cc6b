/*
 * Renders a product list in which each row shows an image, a title, a price or free label, a count
 * and two action buttons. It hands the tapped product to an OnLiankaoGoodsListener, which decides
 * what paying or adding to the cart does. The adapter keeps no selection state; the listener is
 * its only link to the screen.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.liankao.bean.LiankaoGoodsTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LiankaoGoodsListAdapter extends SuperAdapter<LiankaoGoodsTotalBean.GoodsBean> {

    /**
     * Callbacks fired by the buy and add-to-cart buttons of a row, each receiving that row's
     * product.
     */
    public interface OnLiankaoGoodsListener {
        void toPay(LiankaoGoodsTotalBean.GoodsBean goodsBean);
        void addCart(LiankaoGoodsTotalBean.GoodsBean goodsBean);
    }

    /**
     * May be null; both click handlers check it and then do nothing.
     */
    private OnLiankaoGoodsListener mListener;

    public LiankaoGoodsListAdapter(Context context, List<LiankaoGoodsTotalBean.GoodsBean> items,
                                   OnLiankaoGoodsListener listener) {
        super(context, items, R.layout.item_liankao_goods);

        this.mListener = listener;
    }
    
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LiankaoGoodsTotalBean.GoodsBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.getImage(), ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.exam);
        
        TextView tvPriceUnit = holder.findViewById(R.id.tvPriceUnit);
        TextView tvPrice = holder.findViewById(R.id.tvPrice);

        String showPrice = item.price;
        int unitVisible = View.VISIBLE;
        // A missing price, or one that parses to zero or less, shows the free label and hides the
        // currency unit: for example, "0" or "" shows 免费 with no unit, while "19.9" shows 19.9
        // with the unit.
        if (TextUtils.isEmpty(showPrice)
                || DataConversionUtil.parseFloat(showPrice) <= 0f) {

            showPrice = "免费";
            unitVisible = View.GONE;
        }

        tvPriceUnit.setVisibility(unitVisible);
        tvPrice.setText(showPrice);
        
        TextView tvOriginalPrice = holder.findViewById(R.id.tvOriginalPrice);
        // Strike-through styling is applied, but the original-price view stays INVISIBLE and still
        // takes its space in the row.
        TextViewUtil.setMiddleLine(tvOriginalPrice);
        tvOriginalPrice.setVisibility(View.INVISIBLE);
        
        TextView tvBuyNum = holder.findViewById(R.id.tvBuyNum);
        tvBuyNum.setText(item.counts);
        
        TextView tvBuy = holder.findViewById(R.id.tvBuy);
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.toPay(item);
                }
            }
        });

        TextView tvAddCart = holder.findViewById(R.id.tvAddCart);
        tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.addCart(item);
                }
            }
        });

        View viewLine = holder.findViewById(R.id.viewLine);
        // The divider is hidden under the final row only, so the list does not end with a line.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

}
