/*
 * Binds a hot-book row in cover style: cover image, title, info, whole-number price and the
 * formatted paid count. A tap on the row goes to skipBookDetail, and a tap on the cart icon goes
 * to addCart on HotBookListListener.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.impl.HotBookListListener;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HotBookListCoverAdapter extends SuperAdapter<HomepageBean.BookBean> {

    /**
     * Read during each bind. Set it before rows bind, because rows bound while it is null get no
     * click handlers.
     */
    private HotBookListListener mListener;

    public void setListener(HotBookListListener listener) {
        mListener = listener;
    }

    public HotBookListCoverAdapter(Context context, List<HomepageBean.BookBean> items) {
        super(context, items, R.layout.layout_hot_book_cover_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final HomepageBean.BookBean bean) {
        ImageView imgPic = (ImageView) holder.findViewById(R.id.imgLogo);
        // No placeholder or error image is set here, unlike HomepageHotBookAdapter, so nothing is
        // shown until the cover loads.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4));
        GlideApp.with(mContext).load(bean.logo).apply(options).into(imgPic);
        ((TextView) holder.findViewById(R.id.tvTitle)).setText(bean.title);
        ((TextView) holder.findViewById(R.id.tvInfo)).setText(bean.info);
        ((TextView) holder.findViewById(R.id.tvPrice)).setText("¥" + ((int) bean.price));
        ((TextView) holder.findViewById(R.id.tvBuyNum)).setText(DataConversionUtil.formatNum(bean.salescounts, false) + "人付款");
        if (mListener != null) {
            // bean is final, so both handlers capture this row's own item. Binding the holder
            // again replaces them with handlers for the new item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.skipBookDetail(bean);
                }
            });
            holder.findViewById(R.id.imgAddCart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.addCart(bean);
                }
            });
        }
    }
}
