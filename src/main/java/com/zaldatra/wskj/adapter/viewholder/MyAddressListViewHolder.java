/*
 * Row holder for an address entry with a sliding delete button. The base class inserts the content
 * view, and this class finds the name, phone, default tag, address and edit views in it.
 */
package com.zaldatra.wskj.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;

public class MyAddressListViewHolder extends DeleteBaseViewHolder {
    public TextView tvName;
    public TextView tvPhone;
    public TextView tvDefault;
    public TextView tvAddress;
    public ImageView imgEdit;

    public MyAddressListViewHolder(View itemView, View contentView) {
        super(itemView, contentView);
        // The lookups search contentView, so these ids belong to the content layout, not to the
        // surrounding row.
        tvName = contentView.findViewById(R.id.tvName);
        tvPhone = contentView.findViewById(R.id.tvPhone);
        tvDefault = contentView.findViewById(R.id.tvDefault);
        tvAddress = contentView.findViewById(R.id.tvAddress);
        imgEdit = contentView.findViewById(R.id.imgEdit);
    }
}
