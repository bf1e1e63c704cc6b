/*
 * Lists subcategories by name. The one whose catId equals the kind id from TextualConfig gets the
 * selected dot and the dominant colour; every other one gets the unselected dot and the title
 * colour.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.textual.utils.TextualConfig;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseKindChildAdapter extends SuperAdapter<BookCatChildBean.CatTwoBean> {


    public ChooseKindChildAdapter(Context context, List<BookCatChildBean.CatTwoBean> items) {
        super(context, items, R.layout.layout_sg_choose_subject_child_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookCatChildBean.CatTwoBean item) {
        ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
        TextView tvSubject = (TextView) holder.findViewById(R.id.tvSubject);
        tvSubject.setText(item.getCatName());
        // The id is read on every bind, so rebinding the list reflects a change in TextualConfig;
        // an empty or null id marks nothing as selected.
        String id = TextualConfig.getHomeKindId();
        updateState(imgState, tvSubject, !TextUtils.isEmpty(id) && id.equals(item.getCatId()));
    }

    /**
     * Sets both the image and the colour in each case so a recycled row never keeps the previous
     * row's state.
     */
    private void updateState(ImageView imgState, TextView tvSubject, boolean state) {
        int imgResId;
        int textColorResId;
        if (state) {
            imgResId = R.mipmap.icon_sg_subject_point_select;
            textColorResId = R.color.color_dominant_hue;
        } else {
            imgResId = R.mipmap.icon_sg_subject_point_unselect;
            textColorResId = R.color.title_one;
        }
        imgState.setImageResource(imgResId);
        tvSubject.setTextColor(mContext.getResources().getColor(textColorResId));
    }


}
