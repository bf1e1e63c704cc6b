/*
 * Binds a list of strings into popup rows: each row shows its text, is highlighted when it equals
 * the current selection, and shows a divider on every row but the last; setSelectItem changes the
 * selection and redraws all rows.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TypeSelectPopAdapter extends SuperAdapter<String> {

    /**
     * Selected value compared with equals, so any row whose string matches it is highlighted, and
     * duplicates all light up.
     */
    private String mSelectItem;

    public TypeSelectPopAdapter(Context context, List<String> items, String selectItem) {
        super(context, items, R.layout.layout_type_select_pop_item);
        mSelectItem = selectItem;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously highlighted row is recoloured too.
     */
    public void setSelectItem(String item){
        mSelectItem = item;
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {

        View viewLine=  holder.findViewById(R.id.viewLine);
        // With 3 items, positions 0 and 1 keep the divider and position 2 hides it.
        if (layoutPosition==getItemCount()-1){
            viewLine.setVisibility(View.GONE);
        }else {
            viewLine.setVisibility(View.VISIBLE);
        }
       TextView tvItem=  (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item);

        // An empty or null item is never highlighted, even when the selection is also empty.
        if (!TextUtils.isEmpty(item)&&item.equals(mSelectItem)){
            tvItem.setTextColor(mContext.getResources().getColor(R.color.color_dominant_hue));
        }else {
            tvItem.setTextColor(mContext.getResources().getColor(R.color.title_one));
        }
    }
}
