/*
 * Binds the goods rows of a homepage "more" list, one HomeDataChildBean per row, into the common
 * goods layout. onBind fills the cover, title and optional teacher, editor, press, ISBN and sales
 * lines, then works out which price views show from the parsed current and original prices. It
 * hides the divider on the last row. A tap on a row passes the bean and the listener from the
 * constructor to HomepageSkipUtils.configItemSkip, which decides where the user goes.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class HomepageGoodsMoreListAdapter extends SuperAdapter<HomeDataChildBean> {
    /**
     * Passed unchanged to every configItemSkip call made from a row tap.
     */
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;

    public HomepageGoodsMoreListAdapter(Context context, List<HomeDataChildBean> items, BQSkipUtils.BQSkipSelectListener bQSkipSelectListener) {
        super(context, items, R.layout.item_revisiontwo_goods_common);
        mBQSkipSelectListener = bQSkipSelectListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final HomeDataChildBean item) {
        ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultInsideImage(mContext, imgIcon, item.getImage(), ImageGlideUtil.TYPE_SQUARE);

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getItemTitle());

        TextView tvTeacher = (TextView) holder.findViewById(R.id.tvTeacher);
        String teacher = item.getItemTeacher();
        // An empty or null teacher removes the line with GONE, so it takes no space; otherwise the
        // value is shown after the "教师：" prefix.
        if (!TextUtils.isEmpty(teacher)) {
            tvTeacher.setText("教师：" + teacher);
            tvTeacher.setVisibility(View.VISIBLE);
        } else {
            tvTeacher.setVisibility(View.GONE);
        }

        TextView tvEditor = (TextView) holder.findViewById(R.id.tvEditor);
        TextView tvPress = (TextView) holder.findViewById(R.id.tvPress);
        TextView tvISBN = (TextView) holder.findViewById(R.id.tvISBN);
        String editor = item.getItemEditor();
        if (!TextUtils.isEmpty(editor)) {
            tvEditor.setText("主编：" + editor);
            tvEditor.setVisibility(View.VISIBLE);
        } else {
            tvEditor.setVisibility(View.GONE);
        }
        String press = item.getItemPress();
        if (!TextUtils.isEmpty(press)) {
            tvPress.setText("出版社：" + press);
            tvPress.setVisibility(View.VISIBLE);
        } else {
            tvPress.setVisibility(View.GONE);
        }
        String isbn = item.getItemISBN();
        if (!TextUtils.isEmpty(isbn)) {
            tvISBN.setText("ISBN：" + isbn);
            tvISBN.setVisibility(View.VISIBLE);
        } else {
            tvISBN.setVisibility(View.GONE);
        }

        TextView tvPriceUnit = (TextView) holder.findViewById(R.id.tvPriceUnit);
        TextView tvPrice = (TextView) holder.findViewById(R.id.tvPrice);
        // This text can still be replaced by "免费" further down, once the parsed price is known to
        // be zero.
        tvPrice.setText(item.getNowPrice());
        TextView tvOriginalPrice = (TextView) holder.findViewById(R.id.tvOriginalPrice);
        // Draws a strike-through on the original price, which sits next to the current price.
        TextViewUtil.setMiddleLine(tvOriginalPrice);
        tvOriginalPrice.setText(item.getOldPrice());

        TextView tvBuyNum = (TextView) holder.findViewById(R.id.tvBuyNum);
        String salesCounts = item.getSalesCounts();
        if (!TextUtils.isEmpty(salesCounts)) {
            tvBuyNum.setText(salesCounts + "人已购");
            tvBuyNum.setVisibility(View.VISIBLE);
        } else {
            tvBuyNum.setVisibility(View.GONE);
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        // The last row gets no divider; with 5 items, only layoutPosition 4 hides it.
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        int priceUnitVisibility;
        int priceVisibility;
        int originalPriceVisibility;

        // Three cases follow: price 0 with content id "4" hides the price and its unit; price 0
        // otherwise shows "免费" without the unit; any other price shows both. For example, old "99"
        // and new "49" give a visible struck-through 99, while equal prices make the original
        // INVISIBLE, which keeps its space.
        float price = DataConversionUtil.parseFloat(item.getNowPrice());
        // Relies on what DataConversionUtil.parseFloat returns for empty or unparsable text: if
        // that is 0, such a price takes the free branch.
        if (price == 0) {
            if ("4".equals(item.getItemContentId())) {
                priceUnitVisibility = View.GONE;
                priceVisibility = View.GONE;
                originalPriceVisibility = View.INVISIBLE;
            } else {
                priceUnitVisibility = View.GONE;
                priceVisibility = View.VISIBLE;
                originalPriceVisibility = DataConversionUtil.parseFloat(item.getOldPrice()) == DataConversionUtil.parseFloat(item.getNowPrice())
                        ? View.INVISIBLE : View.VISIBLE;
                tvPrice.setText("免费");
            }
        } else {
            priceUnitVisibility = View.VISIBLE;
            priceVisibility = View.VISIBLE;
            originalPriceVisibility = DataConversionUtil.parseFloat(item.getOldPrice()) == DataConversionUtil.parseFloat(item.getNowPrice())
                    ? View.INVISIBLE : View.VISIBLE;
        }
        // The visibilities are applied once, after the branches, so each of the three cases sets
        // all three views.
        tvPrice.setVisibility(priceVisibility);
        tvOriginalPrice.setVisibility(originalPriceVisibility);
        tvPriceUnit.setVisibility(priceUnitVisibility);

        // The listener captures the final item, so the tap acts on the bean this row was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSkipUtils.configItemSkip(mContext, item, mBQSkipSelectListener);
            }
        });
    }
}
