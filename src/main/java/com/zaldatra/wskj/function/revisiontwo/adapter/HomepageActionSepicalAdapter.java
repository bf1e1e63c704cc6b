/*
 * Uses the same item layout as HomepageActionLongAdapter, but takes the image width from the
 * caller. Images load through ImageUtils.setImage with that width, and the item view's layout
 * params are not changed here. Image taps go to HomepageSkipUtils.configItemSkip with the listener
 * given at construction.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.function.bookscan.utils.ImageUtils;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 首页中间纵向过渡图片
 */
public class HomepageActionSepicalAdapter extends SuperAdapter<HomeDataChildBean> {

    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    /**
     * Set once in the constructor and only forwarded to ImageUtils.setImage; its unit is whatever
     * the caller passes.
     */
    private int mImageWidth;
    public HomepageActionSepicalAdapter(Context context, List<HomeDataChildBean> items,int width, BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener) {
        super(context, items, R.layout.item_revisiontwo_action_long);
        mImageWidth = width;
        this.mBQSkipSelectListener = mBQSkipSelectListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final HomeDataChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // A different loader from the Glide-based one in HomepageActionLongAdapter; no
        // aspect-ratio type is passed, only the width.
        ImageUtils.setImage(mContext,imgIcon,item.getImage(),mImageWidth);
        // Only the image is clickable; the rest of the item view has no listener.
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSkipUtils.configItemSkip(mContext,item,mBQSkipSelectListener);
            }
        });
    }
}
