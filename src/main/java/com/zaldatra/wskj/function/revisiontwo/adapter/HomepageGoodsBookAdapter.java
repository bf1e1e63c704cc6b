/*
 * Binds each child of a goods group as a fixed-width card showing image, title and price, inside a
 * horizontal list. The card width is computed once from the screen width so about two and a half
 * cards fit. The show mode picks the card background, and the price text and visibility depend on
 * the parsed price, the item's content id and the page type. Taps go to configItemSkip with the
 * shared skip listener.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomeShowEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageGoodsBookAdapter extends SuperAdapter<HomeDataChildBean> {


    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;
    private HomeShowEnum mHomeShowEnum;
    private int mImageWidth;

    private HomepageTypeEnum mTypeEnum;

    public HomepageGoodsBookAdapter(Context context, List<HomeDataChildBean> datas, HomeShowEnum homeShowEnum,
                                    HomepageTypeEnum typeEnum, BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener) {
        super(context, datas, R.layout.item_revisiontwo_goods_book);
        mHomeShowEnum=homeShowEnum;

        // Screen width less 36dp, divided by 2.5 and truncated: at 1080px and density 3, (1080 -
        // 108) / 2.5 = 388.8 gives 388px.
        this.mImageWidth= (int)((ScreenUtils.getWidth(mContext)-DensityUtil.dp2px(mContext,36))/2.5);

        this.mBQSkipSelectListener=mBQSkipSelectListener;

        this.mTypeEnum=typeEnum;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        View rlItem=holder.findViewById(R.id.rlItem);
        rlItem.getLayoutParams().width=this.mImageWidth;

        // Both branches set background and padding explicitly, so the card never keeps values from
        // an earlier bind.
        if(mHomeShowEnum==HomeShowEnum.grayBackground){
            rlItem.setBackgroundResource(R.drawable.shape_white_3_bg);

            rlItem.setPadding(0,DensityUtil.dp2px(mContext,8),0,DensityUtil.dp2px(mContext,16));
        }else {
            rlItem.setBackground(null);
            rlItem.setPadding(0,0,0,0);
        }

        ImageView imgIcon=holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultInsideImage(mContext,imgIcon,item.getImage(),ImageGlideUtil.TYPE_SQUARE);

        TextView tvName=holder.findViewById(R.id.tvName);
        tvName.setText(item.getItemTitle());

        TextView tvPrice=holder.findViewById(R.id.tvPrice);
        tvPrice.setText("￥"+item.getNowPrice());
        int priceVisibility=View.VISIBLE;
       // Applies when the parsed price is exactly 0; any other value keeps the "￥" text and stays
       // visible here.
       if(DataConversionUtil.parseFloat(item.getNowPrice())==0){
           // free items with content id "4" hide the price instead of showing "free"
           if("4".equals(item.getItemContentId())){
               priceVisibility=View.GONE;
           }else {
               tvPrice.setText("免费");
           }
       }

        // On homepage and zhijiaogaokao pages the price is hidden whatever the branch above
        // decided; visibility is set on every bind, so a reused view drops a GONE left by an
        // earlier item.
        tvPrice.setVisibility(mTypeEnum==HomepageTypeEnum.homepage||mTypeEnum==HomepageTypeEnum.zhijiaogaokao?View.GONE:priceVisibility);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through configItemSkip with this child and the shared skip listener.
                HomepageSkipUtils.configItemSkip(mContext,item,mBQSkipSelectListener);
            }
        });
    }
}
