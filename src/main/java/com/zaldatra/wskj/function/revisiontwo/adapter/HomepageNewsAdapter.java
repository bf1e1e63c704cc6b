/*
 * Binds homepage news rows, each a HomeDataChildBean shown with an optional 16:9 image, a colored
 * title and an optional detail line. onBind hides the image and the detail line when they are
 * empty, and hides the divider under the last row. A tap hands the bean and the listener from the
 * constructor to HomepageSkipUtils.configItemSkip.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageNewsAdapter extends SuperAdapter<HomeDataChildBean> {
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    public HomepageNewsAdapter(Context context, List<HomeDataChildBean> items, BQSkipUtils.BQSkipSelectListener bQSkipSelectListener) {
        super(context, items, R.layout.item_revisiontwo_news);
        mBQSkipSelectListener = bQSkipSelectListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final HomeDataChildBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        String image = item.getImage();
        // With no image URL the icon is GONE, so the row falls back to a text-only layout.
        // Otherwise the image is loaded center-cropped at 16:9.
        if (TextUtils.isEmpty(image)) {
            imgIcon.setVisibility(View.GONE);
        } else {
            ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, image, ImageGlideUtil.TYPE_16_9);
            imgIcon.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getItemTitle());
        // Color.parseColor throws IllegalArgumentException when the text is not a color it can
        // parse, so item colors must look like "#RRGGBB" or be a named color.
        tvTitle.setTextColor(Color.parseColor(item.getItemForeColor()));

        TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
        // The detail text is shown as the time line, and its visibility follows whether it is
        // empty.
        String time = item.getItemDetails();
        tvTime.setText(time);
        if (TextUtils.isEmpty(time)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        // Only the final position hides the divider; with 3 items, only position 2 does.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSkipUtils.configItemSkip(mContext, item, mBQSkipSelectListener);
            }
        });
    }
}
