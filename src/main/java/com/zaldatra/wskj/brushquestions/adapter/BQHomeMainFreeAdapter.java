/*
 * Binds free course or exercise cards. Each card is an image sized to half the screen width minus
 * 36dp at 16:9, with a fixed free-video label on top. In scroll mode every incoming position is
 * folded back into the data range by modulo, so a longer run of positions repeats the same items.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 练习 课程 adapter
 */
public class BQHomeMainFreeAdapter extends SuperAdapter<BQHomeTotalBean.BQFreeChildBean> {
    private int mWidth;
    private int mHeight;
    private int mType;
    private boolean mScroll;
    public BQHomeMainFreeAdapter(Context context, List<BQHomeTotalBean.BQFreeChildBean> objects, int type) {
        this(context, objects, type, false);
    }

    public BQHomeMainFreeAdapter(Context context, List<BQHomeTotalBean.BQFreeChildBean> objects, int type, boolean scroll) {
        super(context, objects, R.layout.layout_bq_home_main_free_image_item);
        mWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 36)) / 2;
        // For a 486px width this gives 486 * 9 / 16 = 273 high after integer division.
        mHeight = mWidth * 9 / 16;
        mType = type;
        mScroll = scroll;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQHomeTotalBean.BQFreeChildBean item) {
        // In scroll mode the item is fetched again from the folded position instead of being taken
        // from the caller.
        if(mScroll){
           item  = getItem(getRealPosition(layoutPosition));
        }
        ImageView imageView = holder.findViewById(R.id.imgItem);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        imageView.setLayoutParams(layoutParams);
        ImageGlideUtil.setImage(mContext, imageView, item.img, ImageGlideUtil.TYPE_16_9);
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        imgLabel.setImageResource(R.mipmap.icon_free_video_label);
    }

    public int getRealPosition(int position) {
        // getCount must be non-zero here; with 4 items, position 9 maps to 9 % 4 = 1.
        return  position % getCount();
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is read for the folded position so it matches the item that will be bound.
        return super.getItemViewType(mScroll ? getRealPosition(position) : position);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        // The library receives the folded position, so it never indexes past the data list.
        super.onBindViewHolder(holder, mScroll ? getRealPosition(position) : position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
