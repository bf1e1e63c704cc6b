/*
 * Binds the entries of one home content section, each a title and an icon loaded from the entry's
 * logo; HomeMainAdapter shows it as a five-column grid under the section header and dispatches
 * taps on the entry's type string.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomeMainBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeMainContentAdapter extends SuperAdapter<HomeMainBean.ContentBean> {

    public HomeMainContentAdapter(Context context, List<HomeMainBean.ContentBean> list) {
        super(context, list, R.layout.layout_home_main_content_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeMainBean.ContentBean item) {
        TextView tvCategory = holder.findViewById(R.id.tvCategory);
        tvCategory.setText(item.title);
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // The icon is loaded on every bind, so a recycled cell shows the current entry's logo.
        GlideApp.with(mContext).load(item.logo).into(imgIcon);
    }
}
