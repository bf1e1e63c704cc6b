/*
 * Binds each home exam bean to a grid cell showing its image and title. BQHomeAdapter creates one
 * per exam section, lays it out in two columns and handles its clicks.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQHomeExamAdapter extends SuperAdapter<BQHomeBean.BQHomeChildBean> {
    public BQHomeExamAdapter(Context context, List<BQHomeBean.BQHomeChildBean> items) {
        super(context, items, R.layout.layout_bq_home_exam_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int pos, BQHomeBean.BQHomeChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // Image sizing follows ImageGlideUtil's TYPE_16_9 option, whereas form cells load through
        // GlideApp with centerCrop.
        ImageGlideUtil.setImage(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_16_9);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
    }

}
