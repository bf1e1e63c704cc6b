/*
 * Binds EbookBean items into textbook cards with a book-type cover, a title, and hidden editor,
 * press and number views. There are two entry points. The try-read button opens the ebook URL in
 * ActionUrlActivity for logged-in users. Tapping the whole card opens EbookCommodityDetailActivity
 * when e_id is present; otherwise it falls back to the same try-read page with the same login
 * check.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.ebook.activity.EbookCommodityDetailActivity;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.revisiontwo.bean.EbookBean;
import com.zaldatra.wskj.util.HomeLoginUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 首页数字教材RV适配器
 */
public class HomapgeDigitalTextbookAdapter extends SuperAdapter<EbookBean> {

    public HomapgeDigitalTextbookAdapter(Context context, List<EbookBean> items) {
        super(context, items, R.layout.item_revisiontwo_digital_textbook);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final EbookBean item) {
        ImageView imgBooks = holder.findViewById(R.id.imgBooks);
        ImageGlideUtil.setImage(mContext,imgBooks,item.img,ImageGlideUtil.TYPE_BOOK);

        TextView mTitle = holder.findViewById(R.id.tvName);
        mTitle.setText(item.ebtitle);

        TextView mTeacher = holder.findViewById(R.id.tvEditor);
        TextView mPress = holder.findViewById(R.id.tvPress);
        TextView mPublishTime = holder.findViewById(R.id.tvNumber);
        //隐藏编者、出版社和编号
        mTeacher.setVisibility(View.INVISIBLE);
        mPress.setVisibility(View.GONE);
        mPublishTime.setVisibility(View.INVISIBLE);

        TextView mTryRead = holder.findViewById(R.id.tvTryRead);

        mTryRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Nothing opens unless isLogin returns true. The title, URL, false flag,
                    // learningCenter and isTry are passed to ActionUrlActivity unchanged.
                    if (HomeLoginUtils.isLogin(mContext)){
                        ActionUrlActivity.skipToCurrent(mContext, item.ebtitle,item.getEbookUrl(),false,FunctionTypeEnum.learningCenter, EbookReadEnum.isTry);
                    }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: an e_id of null or "" takes the try-read path, which needs a login. A
                // non-empty e_id opens the detail page without any login check.
                if (!TextUtils.isEmpty(item.e_id)){
                    EbookCommodityDetailActivity.skipToCurrent(mContext,item.e_id,item.ebtitle);
                }else{
                    if (HomeLoginUtils.isLogin(mContext)){
                        ActionUrlActivity.skipToCurrent(mContext, item.ebtitle,item.getEbookUrl(),false,FunctionTypeEnum.learningCenter, EbookReadEnum.isTry);
                    }
                }
            }
        });
    }
}
