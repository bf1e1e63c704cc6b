/*
 * Lists books the user can ask about, one row each with cover image, title and an action button.
 * The button depends on is_activated: a value of 1 gives the ask style and "提问" (ask). Any other
 * value gives the activation style and "激活" (activate).
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.BookAskBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookAskListAdapter extends SuperAdapter<BookAskBean.BookAskItem> {
    public BookAskListAdapter(Context context, List<BookAskBean.BookAskItem> items) {
        super(context, items, R.layout.layout_book_ask_list_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookAskBean.BookAskItem item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setImage(mContext,imgIcon,item.img);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvBtn = holder.findViewById(R.id.tvBtn);
        // Both branches set the style and the text, because recycled rows would otherwise keep the
        // other state's look.
        if(item.is_activated==1){
            tvBtn.setTextAppearance(mContext,R.style.book_ask_button);
            tvBtn.setText("提问");
        }else{
            tvBtn.setTextAppearance(mContext,R.style.book_ativation_button);
            tvBtn.setText("激活");
        }
    }
}
