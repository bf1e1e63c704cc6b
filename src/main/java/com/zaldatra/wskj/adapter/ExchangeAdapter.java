/*
 * Lists group entries, each with a title, a group number and a copy button. A click either opens
 * the entry's article URL through QQSkipUtil, or copies the number with TextViewUtil and opens the
 * messaging app. Either way it then reports the tap to an optional listener.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ExchangeBean;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExchangeAdapter extends SuperAdapter<ExchangeBean.ChildBean> {

    public ExchangeAdapter(Context context, List<ExchangeBean.ChildBean> items, OnStatisticsClickListener l) {
        super(context, items, R.layout.layout_exchange_item);
        mOnStatisticsClickListener = l;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final ExchangeBean.ChildBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
        TextView tvNum = holder.findViewById(R.id.tvNum);
        tvNum.setText("QQ群号：" + item.params);
        TextView tvCopy = holder.findViewById(R.id.tvCopy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty article_url takes precedence; only without one is params copied
                // before the app is opened.
                if(!TextUtils.isEmpty(item.article_url)){
                    QQSkipUtil.qqSkipGroup(mContext,item.article_url);
                }else {
                    TextViewUtil.copy(mContext, item.params);
                    QQSkipUtil.oppenQQ(mContext);
                }

                // The listener is optional and fires after either path.
                if (mOnStatisticsClickListener != null)
                    mOnStatisticsClickListener.clickCopy(item);
            }
        });
    }

    /**
     * Set once in the constructor and may be null.
     */
    private OnStatisticsClickListener mOnStatisticsClickListener;

    public interface OnStatisticsClickListener {
        void clickCopy(ExchangeBean.ChildBean item);
    }
}
