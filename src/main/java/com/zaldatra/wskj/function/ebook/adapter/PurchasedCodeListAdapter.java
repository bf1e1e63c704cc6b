/*
 * Binds purchased e-books as titled sections, each holding a nested vertical list of that book's
 * activation codes rendered by PurchasedCodeAdapter. Every bind rebuilds the nested list's layout
 * manager, decoration and adapter from item.codes.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.revisiontwo.bean.EbookBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/****************************************************
 * Describe			：已购激活码列表适配器
 ***************************************************/
public class PurchasedCodeListAdapter extends SuperAdapter<EbookBean> {

    public PurchasedCodeListAdapter(Context context, List<EbookBean> items) {
        super(context, items, R.layout.item_purchased_code_list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, EbookBean item) {
        //标题
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.ebtitle);

        //子列表
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A recycled row already carries the decoration from its previous bind; removing index 0
        // first keeps exactly one, because this method adds only one.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // Adds 12 dp spacing, converted to pixels for the current screen density, between the code
        // rows.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12.0F), 0, false, false));
        // A new adapter per bind shows exactly this book's codes, with no data left over from
        // whatever the row displayed before.
        recyclerView.setAdapter(new PurchasedCodeAdapter(mContext, item.codes));
    }
}
