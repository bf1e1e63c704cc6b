/*
 * Holds the views of one row in a swipe-to-delete address list. Both layouts go to
 * DeleteBaseViewHolder, and the name, phone, default marker, address and edit icon are looked up
 * inside the content layout.
 */
package com.zaldatra.wskj.brushquestions.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;

public class BQMyAddressListViewHolder extends DeleteBaseViewHolder {
    public TextView tvName;
    public TextView tvPhone;
    public TextView tvDefault;
    public TextView tvAddress;
    public ImageView imgEdit;

    /**
     * The fields come from contentLayout, not itemLayout, so those ids must exist in the content
     * part of the row.
     */
    public BQMyAddressListViewHolder(View itemLayout, View contentLayout) {
        super(itemLayout, contentLayout);
        tvName = (TextView) contentLayout.findViewById(R.id.tvName);
        tvPhone = (TextView) contentLayout.findViewById(R.id.tvPhone);
        tvDefault = (TextView) contentLayout.findViewById(R.id.tvDefault);
        tvAddress = (TextView) contentLayout.findViewById(R.id.tvAddress);
        imgEdit = (ImageView) contentLayout.findViewById(R.id.imgEdit);
    }
}
