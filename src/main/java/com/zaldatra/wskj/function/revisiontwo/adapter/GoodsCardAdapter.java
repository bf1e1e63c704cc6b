/*
 * Binds each HomeDataChildBean into a grid card: a 16:9 image with rounded top corners, a purchase
 * count, a title and a price block. Taps on the card go to HomepageSkipUtils.configItemSkip,
 * together with the listener given at construction. The price block comes from the current and old
 * price strings. A zero current price shows "免费" with no currency sign. Otherwise the sign is
 * shown, and the struck-through old price appears only when it differs numerically from the
 * current one.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 课程品牌商品宫格布局RecyclerView适配器
 */
public class GoodsCardAdapter extends SuperAdapter<HomeDataChildBean> {

    /**
     * Held only to be handed to HomepageSkipUtils.configItemSkip on card taps; this class never
     * calls it itself.
     */
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    public GoodsCardAdapter(Context context, List<HomeDataChildBean> items, BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener) {
        super(context, items, R.layout.item_revisiontwo_goods_card);
        this.mBQSkipSelectListener = mBQSkipSelectListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final HomeDataChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setTopCornerCenterInsideImage(mContext, imgIcon, item.getItemOblongImage(), ImageGlideUtil.TYPE_16_9);

        //购买人数
        TextView mBuyNum = holder.findViewById(R.id.tvBuyNum);
        String numString = item.getSalesCounts();
        // TextUtils.isEmpty treats null like "". Either one hides the label with GONE so it takes
        // no space; a count of "120" is shown as "120人已购".
        if (!TextUtils.isEmpty(numString)){
            numString += "人已购";
            mBuyNum.setText(numString);
            mBuyNum.setVisibility(View.VISIBLE);
        }else{
            mBuyNum.setVisibility(View.GONE);
        }
        TextView mTitle = holder.findViewById(R.id.tvTitle);
        mTitle.setText(item.getItemTitle());


        TextView tvPriceUnit = holder.findViewById(R.id.tvPriceUnit);
        TextView mCurrentPrice = holder.findViewById(R.id.tvPrice);
        TextView mOriginalPrice = holder.findViewById(R.id.tvOriginalPrice);
        // The strike-through is applied on every bind, even when the old price ends up hidden
        // below.
        TextViewUtil.setMiddleLine(mOriginalPrice);
        String originalPrice = item.getOldPrice();
        mOriginalPrice.setText(originalPrice);

        String thisPrice = item.getNowPrice();
        int mCurrentPriceVisibility = View.VISIBLE;
        int mMiddleLineVisibility = View.GONE;
        String priceUnit = "￥";
        //如果价格为0，不显示人民币图标，并且不显示中划线
        if (DataConversionUtil.parseFloat(thisPrice) == 0){
            thisPrice = "免费";
            mCurrentPriceVisibility = View.INVISIBLE;
            priceUnit = "";
        }else{
            //如果起缺省价格和现价不一样
            if (DataConversionUtil.parseFloat(thisPrice) != DataConversionUtil.parseFloat(originalPrice)){
                //显示中划线
                mMiddleLineVisibility = View.VISIBLE;
            }
        }

        // All four views are set on every bind, so a recycled card never keeps the previous item's
        // price state.
        tvPriceUnit.setText(priceUnit);
        tvPriceUnit.setVisibility(mCurrentPriceVisibility);
        mCurrentPrice.setText(thisPrice);
        mOriginalPrice.setVisibility(mMiddleLineVisibility);

        // The listener is replaced on each bind and captures the final item, so a tap always uses
        // the row's current data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSkipUtils.configItemSkip(mContext,item,mBQSkipSelectListener);
            }
        });
    }
}
