/*
 * Lays out one card per order in the order list and routes button taps to a MyOrderListListener.
 * onBind fills in the order number, a status label, up to three action buttons, the totals and a
 * nested list of goods. Which buttons appear depends on order_status, is_overtime and fpstatus.
 * setClickListener then routes a tap by the button's current text, so the labels set in onBind
 * decide which listener method runs. The listener has to be set before rows bind; otherwise the
 * buttons get no click handlers.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.OrderBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class MyOrderAdapter extends SuperAdapter<OrderBean> {

    /**
     * Receives every button and goods-row action from the cards; while it is null, onBind leaves
     * the buttons without click handlers.
     */
    private MyOrderListListener mListListener;

    public MyOrderAdapter(Context context, List<OrderBean> items) {
        super(context, items, R.layout.layout_order_list_item);
    }

    /**
     * Call this before the list first binds. setClickListener returns at once when no listener is
     * set, and rows already bound are not rewired.
     */
    public void setListListener(MyOrderListListener listener) {
        this.mListListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, OrderBean item) {
       final OrderBean entity=item;
        TextView tvOrderNum = (TextView) holder.findViewById(R.id.tvOrderNum);
        tvOrderNum.setText("订单号:"+entity.ordercode);
        holder.findViewById(R.id.imgCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextViewUtil.copy(mContext,entity.ordercode);
            }
        });
        TextView tvBill = (TextView) holder.findViewById(R.id.tvBill);
        // The bill button starts hidden on every bind because holders are recycled. It is shown
        // again only for statuses "2", "3" and "0" when fpstatus is 0.
        tvBill.setVisibility(View.GONE);
        TextView tvState = (TextView) holder.findViewById(R.id.tvState);
        TextView tvNav = (TextView) holder.findViewById(R.id.tvNav);
        TextView tvPos = (TextView) holder.findViewById(R.id.tvPos);
        // Stays as the label when status is "1" and is_overtime is non-zero: an expired unpaid
        // order reads as closed, hides the pay button, yet still offers cancel.
        String state="交易关闭";
        // Each status branch sets both tvNav and tvPos so that a recycled holder never keeps
        // buttons from its previous order.
        if("1".equals(entity.order_status)){
            tvNav.setVisibility(View.VISIBLE);
            tvNav.setText("取消订单");
            if(entity.is_overtime==0){
                tvPos.setVisibility(View.VISIBLE);
                tvPos.setText("去支付");
                state="待支付";
            }else{
                tvPos.setVisibility(View.GONE);
            }
        }else if("2".equals(entity.order_status)){
            tvNav.setVisibility(View.GONE);
            tvPos.setVisibility(View.GONE);
            tvPos.setText("确认收货");
            if(entity.fpstatus==0){
               tvBill.setVisibility(View.VISIBLE);
            }
            state="待发货";
        }else if("3".equals(entity.order_status)){
            tvNav.setVisibility(View.GONE);
            tvPos.setVisibility(View.VISIBLE);
            tvPos.setText("确认收货");
            if(entity.fpstatus==0){
                tvBill.setVisibility(View.VISIBLE);
            }
            state="待收货";
        }else if("0".equals(entity.order_status)){
            tvNav.setVisibility(View.GONE);
            tvPos.setVisibility(View.GONE);
            if(entity.fpstatus==0){
                tvBill.setVisibility(View.VISIBLE);
            }
            state="已完成";
        }else if("10".equals(entity.order_status)){
            tvNav.setVisibility(View.GONE);
            tvPos.setVisibility(View.GONE);
            state="交易关闭";
        }else{
            tvNav.setVisibility(View.GONE);
            tvPos.setVisibility(View.GONE);
            state="未知";
        }
        tvState.setText(state);
        // Handlers are attached after the labels are set, but each one reads the text again at tap
        // time, so a later change to a label also changes what a tap does.
        setClickListener(tvNav,entity,layoutPosition);
        setClickListener(tvPos,entity,layoutPosition);
        setClickListener(tvBill,entity,layoutPosition);
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // A new inner adapter is built on every bind, so the goods rows always reflect this
        // order's goods_list.
        MyOrderListGoodsAdapter adapter=new MyOrderListGoodsAdapter(mContext,entity.goods_list);
        recyclerView.setAdapter(adapter);
        // Tapping any goods row opens the detail of the whole order, passing the card's position
        // rather than the goods row's position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mListListener != null) {
                    mListListener.skipOrderDetail(entity,layoutPosition);
                }
            }
        });

        TextView tvCount = (TextView) holder.findViewById(R.id.tvCount);
        // The count label ends with the currency sign, and tvTotalPrice supplies the amount: pay
        // rounded to two places by toNPoint.
        tvCount.setText("共"+entity.counts+"件商品  合计： ¥ ");
        TextView tvTotalPrice = (TextView) holder.findViewById(R.id.tvTotalPrice);
        tvTotalPrice.setText(""+ DataConversionUtil.toNPoint(entity.pay,2));
        TextView tvExpPrice = (TextView) holder.findViewById(R.id.tvExpPrice);
        // The freight note appears only for a positive expfee. The (int) cast drops any fraction,
        // so a fee of 12.5 shows as 12.
        if(entity.expfee>0){
            tvExpPrice.setVisibility(View.VISIBLE);
            tvExpPrice.setText("(含运费¥"+(int)entity.expfee+")");
        }else{
            tvExpPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Wires one action button to the listener and does nothing when no listener is set. The
     * captured position is the card position from onBind.
     */
    private void setClickListener(final TextView textView, final OrderBean entity,final int postion){
        if(mListListener==null){return;}
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg=textView.getText().toString();
                if("删除订单".equals(msg)){
                    mListListener.deleteOrder(entity,postion);
                }else if("确认收货".equals(msg)){
                    // The codes passed here equal the status strings handled in onBind: confirming
                    // receipt moves the order to "0" (completed), and cancelling moves it to "10"
                    // (closed).
                    mListListener.updateOrderStatus(0,entity,postion);
                }else if("取消订单".equals(msg)){
                    mListListener.updateOrderStatus(10,entity,postion);
                }else if("去支付".equals(msg)){
                    mListListener.payOrder(entity,postion);
                }else if("申请发票".equals(msg)){
                    mListListener.applyBill(entity,postion);
                }
            }
        });
    }

    /**
     * Callbacks from the list cards. Each one gets the order and its card position so the caller
     * can update that row.
     */
    public interface MyOrderListListener{
        void skipOrderDetail(OrderBean entity,int postion);
        void updateOrderStatus(int status,OrderBean entity,int postion);
        void deleteOrder(OrderBean entity,int postion);
        void payOrder(OrderBean entity,int postion);
        void applyBill(OrderBean entity,int postion);

    }
}
