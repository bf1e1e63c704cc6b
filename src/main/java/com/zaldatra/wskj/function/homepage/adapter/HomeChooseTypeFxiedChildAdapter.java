/*
 * Binds one filter option chip. A selfId above zero marks it selected with the highlight
 * background and color, and options of price type get a trailing price icon.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.HomeChildFixedTypeBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomeChooseTypeFxiedChildAdapter extends SuperAdapter<HomeChildFixedTypeBean> {

    public HomeChooseTypeFxiedChildAdapter(Context context, List<HomeChildFixedTypeBean> items) {
        super(context, items, R.layout.item_home_choose_type_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeChildFixedTypeBean bean) {
        TextView textView = (TextView) holder.findViewById(R.id.tvItem);
        int color;
        if (bean.selfId > 0) {
            textView.setBackgroundResource(R.drawable.shape_home_choose_type_select);
            color = R.color.home_type_select;
        } else {
            textView.setBackground(null);
            color = R.color.title_tip;
        }
        // The null check covers options with no type; the enum value is then compared by identity.
        if (bean.selfType != null && bean.selfType == HomeChildFixedTypeBean.SelfType.price) {
            // Relative placement puts the icon on the end side, after the text, following the
            // layout direction.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_home_course_price_choose), null);
        } else {
            // Drawables are cleared for non-price options because a recycled chip could still
            // carry the price icon.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setText(bean.text);
    }
}
