/*
 * Shows question-bank categories as rows with an alternating background, an icon loaded by Glide
 * from item.img, a title followed by a dot separator, and a subtitle.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.QuestionBankBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class QuestionBankListAdater extends SuperAdapter<QuestionBankBean.ListBean> {

    public QuestionBankListAdater(Context context, List<QuestionBankBean.ListBean> items) {
        super(context, items, R.layout.layout_question_bank_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, QuestionBankBean.ListBean item) {
        LinearLayout llBg = holder.findViewById(R.id.llBg);
        // Even positions (0, 2, 4) get the type-two background and odd ones type-one, so rows
        // alternate; it is set on every bind because rows are reused.
        if (layoutPosition % 2 == 0) {
            llBg.setBackgroundResource(R.mipmap.icon_question_type_two_bg);
        } else {
            llBg.setBackgroundResource(R.mipmap.icon_question_type_one_bg);
        }

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // centerCrop fills imgIcon and trims the overflow; the request is tied to mContext.
        GlideApp.with(mContext)
                .load(item.img)
                .centerCrop()
                .into(imgIcon);

        TextView tv_type = holder.findViewById(R.id.tvType);
        // Three spaces, a middle dot and three spaces follow the title, so a title Math becomes
        // "Math   ·   ".
        tv_type.setText(item.title + "   ·   ");

        TextView tvtip = holder.findViewById(R.id.tvTip);
        tvtip.setText(item.subtitle);
    }
}
