/*
 * Binds one row of the home page's nested hot-book list: the cover image through Glide, then
 * title, price, author, and the formatted sales count followed by the paid label.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageHotBookAdapter extends SuperAdapter<HomepageBean.BookBean> {
    public HomepageHotBookAdapter(Context context, List<HomepageBean.BookBean> items) {
        super(context, items, R.layout.layout_homepage_hot_book_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomepageBean.BookBean bean) {
        ImageView imgBook = (ImageView) holder.findViewById(R.id.imgBook);
        // Corners use a 10-pixel radius, larger than the 4 used in the free-trial grid. The
        // default book image covers both loading and a failed load.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))
                .placeholder(R.mipmap.icon_default_book).error(R.mipmap.icon_default_book);
        // The text fields are filled after this. The price is cast to int, which drops any
        // fraction, so a price of 39.9 shows as "¥39".
        GlideApp.with(mContext).load(bean.logo).apply(options).into(imgBook);
        ((TextView) holder.findViewById(R.id.tvTitle)).setText(bean.title);
        ((TextView) holder.findViewById(R.id.tvPrice)).setText("¥" + ((int) bean.price));
        ((TextView) holder.findViewById(R.id.tvAuthor)).setText(bean.author);
        ((TextView) holder.findViewById(R.id.tvBuyNum)).setText(DataConversionUtil.formatNum(bean.salescounts, false) + "人付款");
    }
}
