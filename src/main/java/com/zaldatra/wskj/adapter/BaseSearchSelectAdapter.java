/*
 * Binds a list of strings to rows and highlights one row: the one whose adapter position equals
 * the stored index. That row shows its check icon and uses the theme text colour. Every other row
 * hides the icon and uses the title_two colour. Both setters change the index and then trigger a
 * rebind, so the highlight moves to the new row.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BaseSearchSelectAdapter extends SuperAdapter<String> {
    /**
     * Compared with each row's layoutPosition, so an index outside the list (for example -1)
     * leaves no row highlighted.
     */
    private int mPosition;//选中的位置

    public BaseSearchSelectAdapter(Context context, List<String> items,int position) {
        super(context, items, R.layout.item_base_search_select);
        mPosition = position;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
        // A full refresh is used because both the previously highlighted row and the new one must
        // be redrawn.
        notifyDataSetChanged();
    }

    public void replaceData(List<String> data,int position){
        // The index is stored before replaceAll so that the rebind triggered by the new data
        // already uses it.
        mPosition = position;
        replaceAll(data);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        TextView tvSelect = holder.findViewById(R.id.tvSelect);
        tvSelect.setText(item);
        setSelectState(imgSelect,tvSelect,layoutPosition);
    }

    private void setSelectState(ImageView imageView,TextView textView,int position){
        int colorId = R.color.title_two;
        // INVISIBLE rather than GONE keeps the icon's space, so text in unselected rows stays
        // aligned with the selected one.
        int show = View.INVISIBLE;
        if (mPosition==position){
            colorId = R.color.color_app_theme;
            show = View.VISIBLE;
        }

        imageView.setVisibility(show);
        textView.setTextColor(mContext.getResources().getColor(colorId));
    }

}
