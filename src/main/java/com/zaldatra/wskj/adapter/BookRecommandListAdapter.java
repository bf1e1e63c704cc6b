/*
 * Shows recommended books as rows with a rounded cover, title, whole-number price and sales count.
 * Row taps and add-to-cart taps are forwarded to a listener supplied by the host. Click handlers
 * are attached only if a listener is set when a row binds. So setListener has to be called before
 * binding, or be followed by a refresh, for taps to reach it.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.impl.HotBookListListener;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.GlideRoundTransform;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookRecommandListAdapter extends SuperAdapter<HomepageBean.BookBean> {
    /**
     * Null until setListener is called; onBind checks it before wiring clicks.
     */
    private HotBookListListener mListener;

    public void setListener(HotBookListListener listener) {
        mListener = listener;
    }

    public BookRecommandListAdapter(Context context, List<HomepageBean.BookBean> items) {
        super(context, items, R.layout.layout_book_recommand_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final HomepageBean.BookBean item) {
        ImageView imgLogo = holder.findViewById(R.id.imgLogo);
        // CenterCrop runs first so the image fills the view, then GlideRoundTransform rounds the
        // corners of the cropped result using the value 4.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new GlideRoundTransform(4));
        GlideApp.with(mContext)
                .load(item.logo)
                .apply(options)
                .into(imgLogo);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        // The int cast drops the fraction rather than rounding: a price of 39.9 shows as "¥39".
        tvPrice.setText("¥" + (int) item.price);//价格保留整数

        TextView tvBuyNum = holder.findViewById(R.id.tvBuyNum);
        // The count is formatted by formatNum with false, then followed by "人付款" (people paid).
        tvBuyNum.setText(DataConversionUtil.formatNum(item.salescounts, false) + "人付款");

        if (mListener != null) {
            // Each handler captures this row's item, so a tap reports the book currently bound to
            // the row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.skipBookDetail(item);
                }
            });
            holder.findViewById(R.id.tvAddCart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.addCart(item);
                }
            });
        }
    }
}
