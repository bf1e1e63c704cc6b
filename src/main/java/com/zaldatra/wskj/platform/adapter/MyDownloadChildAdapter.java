/*
 * Fills one grid cell of MyDownloadAdapter's nested grid with the entry's icon and name.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.MyDownloadBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyDownloadChildAdapter extends SuperAdapter<MyDownloadBean.DownloadBean> {
    public MyDownloadChildAdapter(Context context, List<MyDownloadBean.DownloadBean> list) {
        super(context, list, R.layout.layout_my_download_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, MyDownloadBean.DownloadBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // item.icon is used as a drawable resource id.
        imgIcon.setImageResource(item.icon);
        TextView tvName = holder.findViewById(R.id.tvName);
        // The name is set as given, with no formatting.
        tvName.setText(item.name);
    }
}
