/*
 * Binds each tag entry of a shop detail into a row of the layout
 * layout_bq_shop_detail_service_item, setting only its text. SuperAdapter owns the list and calls
 * onBind once per visible row.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQShopDetailTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQShopDetailServiceAdapter extends SuperAdapter<BQShopDetailTotalBean.BQShopDetailTagBean> {

    public BQShopDetailServiceAdapter(Context context, List<BQShopDetailTotalBean.BQShopDetailTagBean> items) {
        super(context, items, R.layout.layout_bq_shop_detail_service_item);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, final int layoutPosition, final BQShopDetailTotalBean.BQShopDetailTagBean item) {
        TextView textView = viewHolder.findViewById(R.id.tvItem);
        // The tag's name is the only field this row shows, and nothing else in the row is bound.
        textView.setText(item.name);
    }

}
