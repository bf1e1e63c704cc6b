/*
 * Binds each selected exercise item on the certificate page to a row layout showing only its
 * title.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * for 证书-精选习题adapter
 */
public class CertificateExamAdapter extends SuperAdapter<BQHomeBean.BQHomeChildBean>
{
    public CertificateExamAdapter(Context context, List<BQHomeBean.BQHomeChildBean> items)
    {
        super(context, items, R.layout.layout_certificate_exma_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQHomeBean.BQHomeChildBean item)
    {
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        // Only the title is bound; no click handling is set up here.
        tvName.setText(item.title);
    }

}
