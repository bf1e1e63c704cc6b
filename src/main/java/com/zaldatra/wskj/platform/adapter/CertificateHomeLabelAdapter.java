/*
 * Binds certificate category labels and highlights the one whose kind_id matches the selected id.
 * setSelectKindId changes the selection and re-binds every label.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * for 证书标签适配器
 */
public class CertificateHomeLabelAdapter extends SuperAdapter<BookCatChildBean.CatTwoBean>
{
    /**
     * Compared with each item's kind_id; when it is null or empty, no label is highlighted.
     */
    private String mSelectKindId;

    public CertificateHomeLabelAdapter(Context context, List<BookCatChildBean.CatTwoBean> items, String selectKindId)
    {
        super(context, items, R.layout.item_certificate_home_child_top_label);
        mSelectKindId = selectKindId;
    }

    public void setSelectKindId(String kindId)
    {
        mSelectKindId = kindId;
        // A full refresh is needed because both the old and the new selected labels must be
        // redrawn.
        notifyDataSetChanged();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookCatChildBean.CatTwoBean item)
    {
        TextView tvItem = (TextView) holder.findViewById(R.id.tvItem);
        tvItem.setText(item.getShortkind());
        // The unselected colour and background are set on every bind, so a recycled view never
        // keeps the highlight.
        int selectColor = R.color.title_one;
        int selectBg = R.drawable.shape_light_gray_line_2;
        if (!TextUtils.isEmpty(mSelectKindId) && mSelectKindId.equals(item.kind_id))
        {
            selectColor = R.color.white;
            selectBg = R.drawable.shape_green_corner_2;

        }
        tvItem.setTextColor(mContext.getResources().getColor(selectColor));
        tvItem.setBackgroundResource(selectBg);
    }

}
