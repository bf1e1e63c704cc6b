/*
 * Shows a fixed list of import options, each row with an icon from item.imgId, a label from
 * item.text, and an arrow on every row except the last.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.ListImportBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ListImportAdapter extends SuperAdapter<ListImportBean> {
    public ListImportAdapter(Context context, List<ListImportBean> items) {
        super(context, items, R.layout.item_list_import);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ListImportBean item) {
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        imgLabel.setImageResource(item.imgId);
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setText(item.text);
        ImageView imgArrow = holder.findViewById(R.id.imgArrow);
        // The last row is getItemCount()-1, so with 3 items rows 0 and 1 show the arrow and row 2
        // hides it. GONE also frees the arrow's space.
        imgArrow.setVisibility(layoutPosition == getItemCount()-1 ? View.GONE : View.VISIBLE);
    }


}
