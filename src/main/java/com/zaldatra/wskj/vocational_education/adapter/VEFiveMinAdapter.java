/*
 * Binds each five-minute lesson item to a row: a cover image, a subject line taken from lesson,
 * and a title taken from course.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.vocational_education.bean.VEFiveMinTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEFiveMinAdapter extends SuperAdapter<VEFiveMinTotalBean.VEFiveMinBean> {

    public VEFiveMinAdapter(Context context, List<VEFiveMinTotalBean.VEFiveMinBean> items) {
        super(context, items, R.layout.layout_ve_five_min_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEFiveMinTotalBean.VEFiveMinBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        // An empty or null object_img falls back to a bundled mipmap. The image view therefore
        // gets an image on every bind and a recycled row does not keep the previous picture.
        if (TextUtils.isEmpty(item.object_img)) {
            ImageGlideUtil.setImage(mContext, imgIcon, R.mipmap.icon_ve_five_min_item_bg);
        } else {
            ImageGlideUtil.setImage(mContext, imgIcon, item.object_img);
        }

        // The field named lesson goes to the subject view, and course goes to the title view.
        TextView tvSubject = (TextView) holder.findViewById(R.id.tvSubject);
        tvSubject.setText(item.lesson);

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.course);
    }
}
