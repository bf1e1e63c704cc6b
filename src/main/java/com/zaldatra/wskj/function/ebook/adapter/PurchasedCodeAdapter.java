/*
 * Binds the activation codes bought for one e-book, showing the code, the account it activated and
 * its activation status text; long-pressing the code copies it through TextViewUtil.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.revisiontwo.bean.EbookBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/****************************************************
 * Describe			：已购激活码列表适配器
 ***************************************************/
public class PurchasedCodeAdapter extends SuperAdapter<EbookBean.CodeBean> {

    public PurchasedCodeAdapter(Context context, List<EbookBean.CodeBean> items) {
        super(context, items, R.layout.item_purchased_code);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, final EbookBean.CodeBean item) {
        //进课码
        TextView tvCode = holder.findViewById(R.id.tvCode);
        tvCode.setText(item.activecode);
        //长按复制
        tvCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the item captured at bind time, so a recycled view always copies its
                // current code.
                TextViewUtil.copy(mContext, item.activecode);
                // Returning true consumes the long press, so no ordinary click is also dispatched.
                return true;
            }
        });
        //激活帐号
        TextView tvAccount = holder.findViewById(R.id.tvAccount);
        tvAccount.setText(item.getMobileText());
        //激活状态
        TextView tvState = holder.findViewById(R.id.tvState);
        tvState.setText(item.active_text);
    }
}
