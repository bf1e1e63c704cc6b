/*
 * Binds each home form bean to a cell with an icon and a title. BQHomeAdapter places these cells
 * in a four-column grid and reads the items back by position through getItem when one is tapped.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQHomeFormAdapter extends SuperAdapter<BQHomeBean.BQHomeChildBean> {
    public BQHomeFormAdapter(Context context, List<BQHomeBean.BQHomeChildBean> items) {
        super(context, items, R.layout.layout_bq_home_form_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int pos, BQHomeBean.BQHomeChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        TextView tvTitle = holder.findViewById(R.id.tvTitle);

        // Loads with GlideApp directly and centre-crops the image to fill imgIcon, instead of
        // going through ImageGlideUtil as the other adapters do.
        GlideApp.with(mContext).load(item.img).centerCrop().into(imgIcon);
        tvTitle.setText(item.title);
    }
}
