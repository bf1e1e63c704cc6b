/*
 * Binds a list of icon-and-label entries into a RecyclerView through SuperAdapter, inflating the
 * same item layout for every row. Each bind loads the entry's image URL into the icon with
 * ImageGlideUtil's center-crop square style and puts the entry's text into the label.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.HomeVajraDistricTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageChildVajraAdapter extends SuperAdapter<HomeVajraDistricTotalBean.VajraDistricBean> {

    public HomepageChildVajraAdapter(Context context, List<HomeVajraDistricTotalBean.VajraDistricBean> items) {
        super(context, items, R.layout.item_homepage_vajra_district);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeVajraDistricTotalBean.VajraDistricBean item) {
        ImageView imgIcon=(ImageView)holder.findViewById(R.id.imgIcon);
        // The image load uses mContext, the context the constructor passed to SuperAdapter, and
        // the URL comes straight from the bean.
        ImageGlideUtil.setImageCenterCrop(mContext,imgIcon,item.imgUrl,ImageGlideUtil.TYPE_SQUARE);
        TextView tvText=(TextView)holder.findViewById(R.id.tvText);
        tvText.setText(item.text);
    }
}
