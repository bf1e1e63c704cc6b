/*
 * Shows advert entries as an icon plus a title, choosing the image URL for each item and loading
 * it through Glide.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionShopBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQQuestionAdvertDataAdapter extends SuperAdapter<BQQuestionShopBean> {


    public BQQuestionAdvertDataAdapter(Context context, List<BQQuestionShopBean> items) {
        super(context, items, R.layout.layout_bq_question_advert_data_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQQuestionShopBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // a_img is preferred, and img is loaded only when a_img is null or empty. Both images are
        // center-cropped, and a failed load shows the default book icon.
        if(!TextUtils.isEmpty(item.a_img)){
            GlideApp.with(mContext)
                    .load(item.a_img)
                    .centerCrop()
                    .error(R.mipmap.icon_default_book)
                    .into(imgIcon);
        }else{
            GlideApp.with(mContext)
                    .load(item.img)
                    .centerCrop()
                    .error(R.mipmap.icon_default_book)
                    .into(imgIcon);
        }

        // The title is set on every bind, so a recycled row never keeps an old title.
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
    }
}
