/*
 * Binds each entry of the header shortcut grid in one fixed layout, taking the icon from the
 * item's image resource id and the label from its title. It sets no click handling itself; its
 * owner attaches the item click listener.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.textual.bean.CertificateStudyBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class NewStudyCertificateChildAdapter extends SuperAdapter<CertificateStudyBean> {

    public NewStudyCertificateChildAdapter(Context context, List<CertificateStudyBean> items) {
        super(context, items, R.layout.layout_new_study_certifcate_one_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CertificateStudyBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        TextView tvName = holder.findViewById(R.id.tvName);
        imgIcon.setImageResource(item.imgId);
        tvName.setText(item.title);
    }


}
