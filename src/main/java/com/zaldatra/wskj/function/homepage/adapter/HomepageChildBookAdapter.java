/*
 * Binds one textbook row: a cover image, a title, optional editor, publisher and ISBN lines that
 * each carry a label and appear only when the value is present, a price block, and a divider. The
 * price check runs after the label lines, so a zero price also hides the ISBN line even when an
 * ISBN exists.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 教材图书子item适配器
 */
public class HomepageChildBookAdapter extends SuperAdapter<HomeDataChildBean> {

    public HomepageChildBookAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, R.layout.item_homepage_book_child);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HomeDataChildBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext, imgIcon, item.getItemSquareImage(), ImageGlideUtil.TYPE_BOOK);

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.getItemTitle());

        TextView tvEditor = holder.findViewById(R.id.tvEditor);
        // setTextShow puts the label in front of the value, so an editor "Li" shows as "主编：Li". An
        // empty value hides the line instead of leaving a bare label.
        setTextShow(tvEditor, item.getItemEditor(), "主编：");

        TextView tvPress = holder.findViewById(R.id.tvPress);
        setTextShow(tvPress, item.getItemPress(), "出版社：");

        TextView tvISBN = holder.findViewById(R.id.tvISBN);
        setTextShow(tvISBN, item.getItemISBN(), "ISBN：");

        TextView tvPriceUnit = holder.findViewById(R.id.tvPriceUnit);
        TextView tvPrice = holder.findViewById(R.id.tvPrice);
        tvPrice.setText(item.getNowPrice());

        // A zero price hides the ISBN, unit and price views. The else branch shows only the unit
        // and price again and leaves the ISBN visibility as setTextShow set it above.
        if (DataConversionUtil.parseFloat(item.getNowPrice()) == 0) {
            tvISBN.setVisibility(View.GONE);
            tvPriceUnit.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPriceUnit.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        // The divider is hidden on the last row only, so the list ends without a trailing line.
        if (layoutPosition == (getItemCount() - 1)) viewLine.setVisibility(View.GONE);
        else viewLine.setVisibility(View.VISIBLE);
    }

    /**
     * Both branches set the visibility because a recycled holder keeps the state of the item it
     * showed before.
     */
    private void setTextShow(TextView tv, String value, String title) {
        if (!TextUtils.isEmpty(value)) {
            tv.setText(title + value);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
