/*
 * Binds one dealer contact card per DealerBean into the item_home_dealer layout. Name, position,
 * mobile and QQ are always filled in. The province line appears only when area is non-empty, and
 * the landline block and its divider appear only when tel is non-empty.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.DealerListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DealerListAdapter extends SuperAdapter<DealerListBean.DealerBean> {

    public DealerListAdapter(Context context, List<DealerListBean.DealerBean> items) {
        super(context, items, R.layout.item_home_dealer);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, DealerListBean.DealerBean bean) {
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(bean.sales);

        TextView tvPosition = (TextView) holder.findViewById(R.id.tvPosition);
        // Position sits in its own view after the name, so it gets a slash separator prefix; a
        // null position would render as " / null" through string concatenation.
        tvPosition.setText(" / " + bean.position);

        TextView tvPhone = (TextView) holder.findViewById(R.id.tvPhone);
        tvPhone.setText(bean.mobile);
        // Phone, QQ and landline text are made selectable so users can copy the numbers.
        tvPhone.setTextIsSelectable(true);

        TextView tvQQ = (TextView) holder.findViewById(R.id.tvQQ);
        tvQQ.setText(bean.qq);
        tvQQ.setTextIsSelectable(true);

        TextView tvAdd = (TextView) holder.findViewById(R.id.tvAdd);
        // Visibility is set on both branches because holders are recycled and would otherwise keep
        // the previous dealer's state.
        if (!TextUtils.isEmpty(bean.area)) {
            tvAdd.setText("负责省份：" + bean.area);
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }

        TextView tvCall = (TextView) holder.findViewById(R.id.tvCall);
        tvCall.setText(bean.tel);
        tvCall.setTextIsSelectable(true);

        View viewCalLine=(View)holder.findViewById(R.id.viewCalLine);

        LinearLayout llCall = (LinearLayout) holder.findViewById(R.id.llCall);
        // The call row and the divider line below use the same empty-tel test, so the two always
        // hide or show together.
        llCall.setVisibility(TextUtils.isEmpty(bean.tel) ? View.GONE : View.VISIBLE);

        viewCalLine.setVisibility(TextUtils.isEmpty(bean.tel) ? View.GONE : View.VISIBLE);
    }
}
