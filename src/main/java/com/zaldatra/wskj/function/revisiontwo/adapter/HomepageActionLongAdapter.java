/*
 * Sizes each homepage image card to a fixed width of one third of the screen width minus 36dp,
 * then loads the image as 16:9. Taps on the image, not the whole item, go to
 * HomepageSkipUtils.configItemSkip with the listener given at construction.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 首页中间纵向过渡图片
 */
public class HomepageActionLongAdapter extends SuperAdapter<HomeDataChildBean> {

    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    /**
     * This field initialiser runs after the super constructor returns, so it reads the mContext
     * the superclass has set. Example: a 1080px screen at density 3 gives 36dp = 108px, and (1080
     * - 108) / 3 = 324px, with integer division truncating.
     */
    private int mImageWidth = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext,36f))/3;
    public HomepageActionLongAdapter(Context context, List<HomeDataChildBean> items, BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener) {
        super(context, items, R.layout.item_revisiontwo_action_long);
        this.mBQSkipSelectListener = mBQSkipSelectListener;

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final HomeDataChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // The item view's existing layout params are changed in place on every bind, so recycled
        // views get the same width.
        holder.itemView.getLayoutParams().width = mImageWidth;

        ImageGlideUtil.setDefaultImage(mContext, imgIcon, item.getImage(),ImageGlideUtil.TYPE_16_9);
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSkipUtils.configItemSkip(mContext,item,mBQSkipSelectListener);
            }
        });
    }
}
