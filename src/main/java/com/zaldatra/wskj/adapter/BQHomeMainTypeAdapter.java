/*
 * Binds module entries to rows showing a title and an image. The title comes from item.title, and
 * the image from item.img is loaded into the row's ImageView through
 * ImageGlideUtil.setDefaultImage with this adapter's context.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQHomeMainTypeAdapter extends SuperAdapter<BQHomeTotalBean.ModleBean> {

    public BQHomeMainTypeAdapter(Context context, List<BQHomeTotalBean.ModleBean> data) {
        super(context, data, R.layout.layout_bq_home_main_type_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQHomeTotalBean.ModleBean item) {

        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item.title);

        ImageView imgItem = (ImageView) holder.findViewById(R.id.imgItem);
        ImageGlideUtil.setDefaultImage(mContext, imgItem, item.img);


    }
}
