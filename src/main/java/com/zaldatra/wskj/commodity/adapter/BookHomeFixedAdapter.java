/*
 * Fills the book home shortcut grid, one fixed layout for each BookFixBean, showing its name under
 * an image.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.platform.bean.BookFixBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookHomeFixedAdapter extends SuperAdapter<BookFixBean> {

    public BookHomeFixedAdapter(Context context, List<BookFixBean> items) {
        super(context, items, R.layout.layout_book_home_fixed_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookFixBean item) {
        ImageView imgItem = holder.findViewById(R.id.imgItem);
        // An icon of 0 means there is no local drawable, so the img URL is loaded through
        // ImageGlideUtil. Any other value is set directly as a resource.
        if (item.icon == 0) {
            ImageGlideUtil.setImage(mContext, imgItem, item.img);
        } else {
            imgItem.setImageResource(item.icon);
        }
        ((TextView) holder.findViewById(R.id.tvItem)).setText(item.name);
    }
}
