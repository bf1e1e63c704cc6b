/*
 * Binds HomeDataChildItemBean rows into a list row with an image, a title, a purchase count, a
 * divider and a price block. A tap opens CoursesGoodsCommodityDetailActivity with the item's code.
 * The teacher, editor and press views are always hidden. The price rule matches the card adapter:
 * a zero curprice shows "免费" without a currency sign, and item.price is struck through only when
 * it differs from curprice. Here an unneeded strike-through is hidden with INVISIBLE, so it still
 * reserves its space.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildItemBean;
import com.zaldatra.wskj.function.revisiontwo.activity.CoursesGoodsCommodityDetailActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 课程品牌商品适配器
 */
public class GoodsCommonAdapter extends SuperAdapter<HomeDataChildItemBean> {

    public GoodsCommonAdapter(Context context, List<HomeDataChildItemBean> items) {
        super(context, items, R.layout.item_revisiontwo_goods_common);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final HomeDataChildItemBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultInsideImage(mContext, imgIcon, item.getImageFirst());

        TextView mTitle = holder.findViewById(R.id.tvTitle);
        // Title and purchase count are read straight from the bean's public fields rather than
        // through getters.
        mTitle.setText(item.title);

        TextView mTeacher = holder.findViewById(R.id.tvTeacher);
        TextView mEditor = holder.findViewById(R.id.tvEditor);
        TextView mPress = holder.findViewById(R.id.tvPress);

        //隐藏讲师、编者和出版社
        mTeacher.setVisibility(View.GONE);
        mEditor.setVisibility(View.GONE);
        mPress.setVisibility(View.GONE);

        TextView mBuyNum = holder.findViewById(R.id.tvBuyNum);
        mBuyNum.setText(item.usercounts + "人已购");

        View viewLine = holder.findViewById(R.id.viewLine);
        // Only the last row hides its divider. With 3 items, position 2 is GONE and positions 0
        // and 1 are VISIBLE. The check runs only when a row is bound.
        if (layoutPosition == (getItemCount()-1)){
            viewLine.setVisibility(View.GONE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tvPriceUnit = holder.findViewById(R.id.tvPriceUnit);
        TextView mCurrentPrice = holder.findViewById(R.id.tvPrice);

        // curprice is the figure displayed as the price; item.price is only compared against it
        // and shown struck through.
        String currentPrice = item.curprice;
        String thisPrice = item.price;
        // The strike-through view shows item.price; its visibility is decided below.
        TextView mOriginalPrice = holder.findViewById(R.id.tvOriginalPrice);
        mOriginalPrice.setText(item.price);
        TextViewUtil.setMiddleLine(mOriginalPrice);

        int mCurrentPriceVisibility = View.VISIBLE;
        // INVISIBLE rather than GONE, so rows with and without a struck price keep the same layout
        // width.
        int mMiddleLineVisibility = View.INVISIBLE;
        String priceUnit = "￥";
        //如果价格为0，不显示人民币图标
        if (DataConversionUtil.parseFloat(currentPrice) == 0){
            currentPrice = "免费";
            mCurrentPriceVisibility = View.INVISIBLE;
            priceUnit = "";
        }else{
            //如果起缺省价格和现价不一样
            if (DataConversionUtil.parseFloat(currentPrice) != DataConversionUtil.parseFloat(thisPrice)){
                //显示中划线
                mMiddleLineVisibility = View.VISIBLE;
            }
        }

        tvPriceUnit.setText(priceUnit);
        tvPriceUnit.setVisibility(mCurrentPriceVisibility);
        mCurrentPrice.setText(currentPrice);
        mOriginalPrice.setVisibility(mMiddleLineVisibility);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.code is passed as is; the tap is not gated by a login check here.
                CoursesGoodsCommodityDetailActivity.skipToCurrent(mContext,item.code);
            }
        });
    }
}
