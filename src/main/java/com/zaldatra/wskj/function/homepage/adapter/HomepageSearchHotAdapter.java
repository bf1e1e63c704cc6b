/*
 * Lists hot search terms as numbered rows, showing each string beside its rank. The first three
 * ranks use the app theme colour and all later ranks use the regular title colour.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageSearchHotAdapter extends SuperAdapter<String> {

    public HomepageSearchHotAdapter(Context context, List<String> items) {
        super(context, items, R.layout.item_home_search_hot_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvIndexNumber = (TextView) holder.findViewById(R.id.tvIndex);
        // layoutPosition is 0-based, so position 0 shows "1" and position 9 shows "10".
        tvIndexNumber.setText(((layoutPosition + 1) + ""));
        TextView tvText = (TextView) holder.findViewById(R.id.tvText);
        tvText.setText(item);

        // Positions 0, 1 and 2 take the theme colour. The colour is set on every bind, so a
        // recycled row moved from position 1 to position 5 does not keep the theme colour.
        int colorRes = layoutPosition < 3 ? R.color.color_app_theme : R.color.title_one;
        tvIndexNumber.setTextColor(mContext.getResources().getColor(colorRes));
    }
}
