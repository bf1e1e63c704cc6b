/*
 * Binds one free-trial grid cell by loading the bean's logo into imgPic with Glide. The image is
 * center-cropped and then given 4-pixel rounded corners, and a default image shows while loading
 * and after a failed load.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageFreeBookListAdapter extends SuperAdapter<HomepageBean.AuditionBean> {
    public HomepageFreeBookListAdapter(Context context, List<HomepageBean.AuditionBean> items) {
        super(context, items, R.layout.layout_homepage_free_book_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomepageBean.AuditionBean bean) {
        ImageView imgPic = (ImageView) holder.findViewById(R.id.imgPic);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(4))
                .placeholder(R.mipmap.icon_default_free).error(R.mipmap.icon_default_free);
        GlideApp.with(mContext).load(bean.logo).apply(options).into(imgPic);
    }
}
