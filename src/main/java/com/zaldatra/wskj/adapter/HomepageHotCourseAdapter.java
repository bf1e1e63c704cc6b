/*
 * Binds a hot-course row: the logo through Glide with GlideRoundTransform, the title, a
 * whole-number price, and an original price with a middle line that appears only when it is set.
 * This adapter attaches no click handlers of its own.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.HomepageBean;
import com.zaldatra.wskj.util.GlideRoundTransform;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageHotCourseAdapter extends SuperAdapter<HomepageBean.SuitBean> {

    public HomepageHotCourseAdapter(Context context, List<HomepageBean.SuitBean> items) {
        super(context, items, R.layout.layout_homepage_hot_course_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomepageBean.SuitBean bean) {
        ImageView imgLogo = (ImageView) holder.findViewById(R.id.imgLogo);
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new GlideRoundTransform(4))
                .placeholder(R.mipmap.icon_default_hot).error(R.mipmap.icon_default_hot);
        GlideApp.with(mContext).load(bean.logo).apply(options).into(imgLogo);
        ((TextView) holder.findViewById(R.id.tvTitle)).setText(bean.title);
        ((TextView) holder.findViewById(R.id.tvPrice)).setText("¥" + ((int) bean.price));
        TextView tvOrginalPrice = (TextView) holder.findViewById(R.id.tvOrginalPrice);
        // An orginal_price of 0 or less hides the field, leaving only the current price. A value
        // of 199.0 shows as "¥199" with TextViewUtil.setMiddleLine applied.
        if (bean.orginal_price > 0) {
            tvOrginalPrice.setVisibility(View.VISIBLE);
            tvOrginalPrice.setText("¥" + ((int) bean.orginal_price));
            TextViewUtil.setMiddleLine(tvOrginalPrice);
        } else {
            // Hiding it explicitly matters because a recycled row may still show the field from an
            // earlier course that had one.
            tvOrginalPrice.setVisibility(View.GONE);
        }
    }
}
