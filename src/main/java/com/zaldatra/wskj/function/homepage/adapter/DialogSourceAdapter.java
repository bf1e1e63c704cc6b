/*
 * Lists source sections for a selection dialog and shows the selected icon on the row whose id
 * equals the stored selection id. Callers change the mark through setSelectId, which redraws every
 * row, and read the current choice back with getSelectId.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.HomeParaBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DialogSourceAdapter extends SuperAdapter<HomeParaBean> {
    /**
     * Id of the selected item; null or empty means no row shows as selected.
     */
    private String mSelectId;

    public DialogSourceAdapter(Context context, List<HomeParaBean> items) {
        super(context, items, R.layout.item_source_section);
    }

    public void setSelectId(String selectId) {
        mSelectId = selectId;
        notifyDataSetChanged();
    }

    public String getSelectId() {
        return mSelectId;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeParaBean bean) {
        ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
        TextView tvSection = (TextView) holder.findViewById(R.id.tvSection);
        // When remark is present it is parsed as HTML and takes precedence over the plain name.
        if (!TextUtils.isEmpty(bean.remark)) {
            tvSection.setText(Html.fromHtml(bean.remark));
        } else {
            tvSection.setText(bean.name);
        }
        // Both icons are set explicitly so a recycled row never keeps a stale selected icon.
        if (!TextUtils.isEmpty(mSelectId) && mSelectId.equals(bean.id)) {
            imgSelect.setImageResource(R.mipmap.icon_source_select);
        } else {
            imgSelect.setImageResource(R.mipmap.icon_source_unselect);
        }
    }

}
