/*
 * Shows home-data child items in a list with three row layouts, chosen per item from its numeric
 * type field. The view-type callback maps each item to an enum ordinal, and the layout callback
 * maps that ordinal back to a layout. onBind uses the same ordinal to pick how the image is
 * loaded. The corner radius for the first layout is computed once in the constructor from the
 * screen width.
 */
package com.zaldatra.wskj.function.bookscan.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookScanItemAdapter extends SuperAdapter<HomeDataChildBean> {
    /**
     * Pixel radius passed for first-layout images; it is computed only once at construction, so it
     * does not follow later screen-width changes.
     */
    private int mVideoCorner;

    public BookScanItemAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, new SimpleMulItemViewType<HomeDataChildBean>() {
            @Override
            public int getItemViewType(int position, HomeDataChildBean item) {
                // Only types 157 and 155 get their own layouts; any other value falls back to
                // layout one.
                if (item.type == 157) {
                    return ItemViewTypeEnum.two.ordinal();
                } else if (item.type == 155) {
                    return ItemViewTypeEnum.three.ordinal();
                } else {
                    return ItemViewTypeEnum.one.ordinal();
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // Must stay in step with getItemViewType above, since any ordinal other than one
                // or two gets the third layout.
                if (viewType == ItemViewTypeEnum.one.ordinal()) {
                    return R.layout.item_book_scan_child_one;
                } else if (viewType == ItemViewTypeEnum.two.ordinal()) {
                    return R.layout.item_book_scan_child_two;
                } else {
                    return R.layout.item_book_scan_child_third;
                }
            }
        });

        // Corner radius is half the banner height (banner is 351:66 of the padded screen width)
        int screenWidth = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 30);
        // Multiplying before dividing keeps integer precision: with a 1080px screen and 30dp at
        // density 3 (90px), the width is 990, 66*990/351 truncates to 186, and the radius is 93.
        mVideoCorner = (66 * screenWidth / 351) / 2;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        if (viewType == ItemViewTypeEnum.one.ordinal()) {
            ImageGlideUtil.setDefaultImage(mContext, imgIcon, item.getImage(), mVideoCorner, ImageGlideUtil.TYPE_MIDDLE_BANNER);
        } else if (viewType == ItemViewTypeEnum.two.ordinal()) {
            // The second layout passes a fixed radius of 8 instead of the computed one.
            ImageGlideUtil.setDefaultImage(mContext, imgIcon, item.getImage(), 8, ImageGlideUtil.TYPE_SQUARE);
        } else {
            // Only the third layout binds a title; the other two bind just the image.
            TextView tvName = (TextView) holder.findViewById(R.id.tvName);
            tvName.setText(item.getArticleTitle());
            ImageGlideUtil.setDefaultImage(mContext, imgIcon, item.getImage(), ImageGlideUtil.TYPE_SQUARE);
        }
    }

    public enum ItemViewTypeEnum {
        one,
        two,
        three
    }
}
