/*
 * Binds each AskReplyHomeBean to a row showing its title with a leading icon taken from imgId and,
 * when count is positive, a bracketed count.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.textual.bean.AskReplyHomeBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class AskReplyHomeAdapter extends SuperAdapter<AskReplyHomeBean> {

    public AskReplyHomeAdapter(Context context, List<AskReplyHomeBean> items) {
        super(context, items, R.layout.layout_ask_reply_home_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AskReplyHomeBean item) {
        LinearLayout llItem = (LinearLayout) holder.findViewById(R.id.llItem);
        TextViewUtil.setBackgroundShape(llItem);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        // imgId must be a drawable resource id; the icon goes on the start edge, which follows the
        // layout direction.
        Drawable drawable = mContext.getResources().getDrawable(item.imgId);
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);

        // Both branches set visibility because rows are recycled. A count of 3 shows "（ 3 ）". Zero
        // or less hides the number with INVISIBLE, so its space stays reserved.
        if (item.count > 0) {
            tvNum.setText("（ " + item.count + " ）");
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.INVISIBLE);
        }

    }
}
