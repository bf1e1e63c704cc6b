/*
 * Shows dealer contacts, one per row: the sales name, the position with " / " in front, the mobile
 * number, the telephone number, QQ and the area, each copied directly from the item. The
 * DealerClickListener passed in is stored in mListener.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.DealerListBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class DealerListAdapter extends SuperAdapter<DealerListBean.DealerBean> {

    private DealerClickListener mListener;

    public DealerListAdapter(Context context, List<DealerListBean.DealerBean> items,
                             DealerClickListener l) {
        super(context, items, R.layout.layout_dealer_list_item);
        mListener = l;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, DealerListBean.DealerBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.sales);
        TextView tvPosition = holder.findViewById(R.id.tvPosition);
        // Example: a position of "Manager" appears as " / Manager", following the name.
        tvPosition.setText(" / " + item.position);
        TextView tvPhone = holder.findViewById(R.id.tvPhone);
        tvPhone.setText(item.mobile);
        TextView tvCall = holder.findViewById(R.id.tvCall);
        tvCall.setText(item.tel);
        TextView tvQQ = holder.findViewById(R.id.tvQQ);
        tvQQ.setText(item.qq);
        TextView tvArea = holder.findViewById(R.id.tvArea);
        tvArea.setText(item.area);
    }

    /**
     * Callback that receives a mobile number as a string.
     */
    public interface DealerClickListener {
        void callMobile(String mobile);
    }
}
