/*
 * Binds KmsItem entries to the shared choice-row layout, showing each item's km field as the row
 * text in tvItem and nothing else.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.AskChooseBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class AskChoosePointAdapter extends SuperAdapter<AskChooseBean.KmsItem> {

    public AskChoosePointAdapter(Context context, List<AskChooseBean.KmsItem> data) {
        super(context, data, R.layout.layout_ask_choose_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AskChooseBean.KmsItem item) {

        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item.km);

    }
}
