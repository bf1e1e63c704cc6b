/*
 * Binds activation beans into result rows with a title, an expiry date and an action label, where
 * content_id decides which of the last two appear and what the label says. The SuperAdapter base
 * inflates the success item layout and calls onBind for each row.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.vocational_education.bean.VEActivationBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEActivationSuccessAdapter extends SuperAdapter<VEActivationBean> {
    public VEActivationSuccessAdapter(Context context, List<VEActivationBean> items) {
        super(context, items, R.layout.layout_ve_activation_success_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VEActivationBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);

        tvTitle.setText(item.title);

        TextView tvExpiryDate = holder.findViewById(R.id.tvExpiryDate);
        tvExpiryDate.setText(item.enddate);
        // The date is hidden when content_id is 6 or the end date is null or empty; for example,
        // content_id 3 with a non-empty date shows it.
        if (item.content_id == 6 || TextUtils.isEmpty(item.enddate)) {
            tvExpiryDate.setVisibility(View.GONE);
        } else {
            tvExpiryDate.setVisibility(View.VISIBLE);
        }

        TextView tvSate = holder.findViewById(R.id.tvSate);
        // Visibility is reset to VISIBLE first because a recycled row may arrive hidden; only ids
        // outside 3, 6, 10, 11, 12 and 16 hide it again.
        tvSate.setVisibility(View.VISIBLE);
        if (item.content_id == 3) {
            tvSate.setText("去听课");
        } else if (item.content_id == 6) {
            tvSate.setText("去提问");
        } else if (item.content_id == 10 || item.content_id == 11) {
            tvSate.setText("去做题");
        } else if (item.content_id == 12 || item.content_id == 16) {
            tvSate.setText("下载资料");
        } else {
            tvSate.setVisibility(View.GONE);
        }
    }
}
