/*
 * Binds chapter entries to the same choice-row layout used by the other AskChoose adapters,
 * showing each item's chapter field in tvItem and nothing else.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.AskChooseBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class AskChooseChapterAdapter extends SuperAdapter<AskChooseBean.AskChooseItem> {

    public AskChooseChapterAdapter(Context context, List<AskChooseBean.AskChooseItem> data) {
        super(context, data, R.layout.layout_ask_choose_item);
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AskChooseBean.AskChooseItem item) {

        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item.chapter);

    }
}
