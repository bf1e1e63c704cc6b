/*
 * Shows group contact rows. When the adapter is not in bought mode, its two text views get fixed
 * HTML strings, each with a coloured value after the colon.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEMyClassGroupAdapter extends SuperAdapter<String> {

    /**
     * This flag is set only through the constructor, and the two-argument constructor passes
     * false.
     */
    private boolean mIsBuy = false;

    public VEMyClassGroupAdapter(Context context, List<String> items) {
        this(context, items, false);
    }

    public VEMyClassGroupAdapter(Context context, List<String> items, boolean isBuy) {
        super(context, items, R.layout.layout_ve_my_class_group_item);
        mIsBuy = isBuy;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        TextView tvGroupNo = (TextView) holder.findViewById(R.id.tvGroupNo);
        TextView tvCode = (TextView) holder.findViewById(R.id.tvCode);

        // In bought mode, neither text view is written here.
        if (!mIsBuy) {
            // Html.fromHtml turns the font tag into a colour span, so only the value after the
            // colon is drawn in the accent colour.
            tvGroupNo.setText(Html.fromHtml("QQ群号：<font color='#0FC29A'>1000000000</font>"));
            tvCode.setText(Html.fromHtml("加群验证：<font color='#0FC29A'>八仙过海</font>"));
        }
    }
}
