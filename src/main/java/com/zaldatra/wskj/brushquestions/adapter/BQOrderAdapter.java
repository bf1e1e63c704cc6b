/*
 * Lists orders in rows whose labels, buttons and totals depend on the order status, the refund
 * fields and the list mode passed in. Button taps go to a BQMyOrderListListener. After addTimer, a
 * Handler ticks once a second, counting down each unpaid order's remaining seconds. Each tick
 * refreshes only the countdown view through a payload rebind, and an order that reaches zero asks
 * the listener to reload the list. Taps are routed by the button's current text, so the labels
 * written during binding are also the dispatch keys.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQMyOrderTotalBean;
import com.zaldatra.wskj.function.ebook.activity.PurchasedCodeListActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQOrderAdapter extends SuperAdapter<BQMyOrderTotalBean.BQMyOrderBean> {

    /**
     * Every callback gets the order and its bind-time position, except updateOrderList, which the
     * timer calls when a countdown runs out.
     */
    public interface BQMyOrderListListener {
        void skipOrderDetail(BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition);
        void liankaoExamInfo(BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition);
        void payOrder(BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition);
        /**
         * statusCode is 0 for a tap on the confirm-receipt label and 10 for the cancel label, the
         * same order_status values the binding code checks.
         */
        void updateOrderStatus(int statusCode, BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition);
        /**
         * The flag is true only for the apply-invoice label and false for the view-invoice label.
         */
        void applyBill(BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition, boolean b);
        void deleteOrder(BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition);
        void orderBack(BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition);
        void buyAgain(BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition);
        void updateOrderList();
    }

    private BQMyOrderListListener mListListener;
    /**
     * The value "-1" switches rows to refund data: the status tips, returned count and refunded
     * amount replace the normal fields.
     */
    private String mOrderStatus;

    public BQOrderAdapter(Context context, List<BQMyOrderTotalBean.BQMyOrderBean> items, String orderStatus,BQMyOrderListListener listener) {
        super(context, items, R.layout.layout_bq_order_item);
        mListListener = listener;
        mOrderStatus = orderStatus;
    }

    /**
     * Drops any pending tick and posts none, so the countdown stops until addTimer is called
     * again.
     */
    public void cancelTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TYPE_TIMER);
        }
    }

    /**
     * Removing pending ticks first keeps a single tick chain, so repeated calls do not speed up
     * the countdown. The first tick fires one second later.
     */
    public void addTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TYPE_TIMER);
            mHandler.sendEmptyMessageDelayed(MSG_TYPE_TIMER, 1000);
        }
    }

    /**
     * Any non-empty payload selects the countdown-only bind in onBindViewHolder; the value itself
     * is never read.
     */
    private static final int PAYLOAD_TAG = 1;
    private static final int MSG_TYPE_TIMER = 0;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick lowers every positive pay_remaining_time by one and rebinds that row with
            // the payload. For example, an order at 3 seconds shows 2, then 1. On the third tick
            // it reaches 0, hides its countdown and triggers updateOrderList. Orders already at 0
            // are skipped, so each order triggers the reload once per countdown.
            if (msg.what == MSG_TYPE_TIMER) {
                if (getData() != null && getData().size() > 0) {
                    for (int i = 0; i < getData().size(); i++) {
                        BQMyOrderTotalBean.BQMyOrderBean item = getItem(i);
                        if (item.pay_remaining_time > 0) {
                            item.pay_remaining_time--;
                            notifyItemChanged(i, PAYLOAD_TAG);
                            if (item.pay_remaining_time <= 0 && mListListener != null) {
                                mListListener.updateOrderList();
                            }
                        }
                    }
                }
                // The tick reposts itself even when the list is empty, so the countdown runs until
                // cancelTimer removes it.
                mHandler.sendEmptyMessageDelayed(MSG_TYPE_TIMER, 1000);
            }
        }
    };

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int layoutPosition, List<Object> payloads) {
        // The super call runs the library binding first. onBind is empty, so the code below
        // decides what the row shows.
        super.onBindViewHolder(holder, layoutPosition, payloads);
        BQMyOrderTotalBean.BQMyOrderBean item = getItem(layoutPosition);
        // Payloads come only from the timer's notifyItemChanged. This branch updates just the
        // countdown and leaves the rest of the row as last bound.
        if (!payloads.isEmpty()) {
            TextView tvTimerdown = holder.findViewById(R.id.tvTimerdown);


            if (item.pay_remaining_time > 0) {
                tvTimerdown.setVisibility(View.VISIBLE);
                tvTimerdown.setText(DataUtils.secToTime2(item.pay_remaining_time));
            } else {
                tvTimerdown.setVisibility(View.GONE);
            }
        } else {
            TextView tvCodeQuery = holder.findViewById(R.id.tvCodeQuery);
            // Shown only when the order has an ebook and its status is neither 1 nor 10. The same
            // rule gates the exam-info button below.
            tvCodeQuery.setVisibility("1".equals(item.has_ebook) && item.order_status != 1 && item.order_status != 10 ? View.VISIBLE : View.GONE);
            tvCodeQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PurchasedCodeListActivity.skipCurrent(mContext, String.valueOf(item.order_id));
                }
            });

            TextView tvLiankaoInfo = holder.findViewById(R.id.tvLiankaoInfo);
            int visible = "1".equals(item.has_exam) && item.order_status != 1 && item.order_status != 10 ? View.VISIBLE : View.GONE;
            if (visible == View.VISIBLE) {
                // The label is set only when the button is visible; a hidden button keeps its old
                // text, which is never seen.
                tvLiankaoInfo.setText(item.exam_info_can_edit ? "去填写" : "查看");
            }
            tvLiankaoInfo.setVisibility(visible);
            tvLiankaoInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListListener != null) {
                        mListListener.liankaoExamInfo(item, layoutPosition);
                    }
                }
            });

            TextView tvTimerdown = holder.findViewById(R.id.tvTimerdown);

            if (item.pay_remaining_time > 0) {
                tvTimerdown.setVisibility(View.VISIBLE);
                tvTimerdown.setText(DataUtils.secToTime2(item.pay_remaining_time));
            } else {
                tvTimerdown.setVisibility(View.GONE);
            }

            TextView tvOrderNum = holder.findViewById(R.id.tvOrderNum);
            tvOrderNum.setText("订单号:" + item.ordercode);
            holder.findViewById(R.id.imgCopy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextViewUtil.copy(mContext, item.ordercode);
                }
            });

            TextView tvBill = holder.findViewById(R.id.tvBill);
            // tvBill and tvAgain start hidden on every bind because rows are recycled; only the
            // completed and closed branches show them.
            tvBill.setVisibility(View.GONE);
            TextView tvState = holder.findViewById(R.id.tvState);
            String orderTvs;
            TextView tvNav = holder.findViewById(R.id.tvNav);
            TextView tvPos = holder.findViewById(R.id.tvPos);
            TextView tvAgain = holder.findViewById(R.id.tvAgain);
            tvAgain.setVisibility(View.GONE);


            // Status 1 is awaiting payment. Cancel is offered, and pay is offered too while
            // is_overtime is 0; once overtime, the row reads as closed with only cancel.
            if (item.order_status == 1) {

                tvNav.setVisibility(View.VISIBLE);
                tvNav.setText("取消订单");

                if (item.is_overtime == 0) {
                    orderTvs = "待支付";
                    tvPos.setVisibility(View.VISIBLE);
                    tvPos.setText("去支付");
                } else {
                    tvPos.setVisibility(View.GONE);
                    orderTvs = "交易关闭";
                }
            } else if (item.order_status == 2) {
                tvNav.setVisibility(View.GONE);
                tvPos.setVisibility(View.GONE);
                orderTvs = "待发货";
                tvPos.setText("确认收货");
            } else if (item.order_status == 3) {
                tvNav.setVisibility(View.GONE);
                tvPos.setVisibility(View.VISIBLE);
                orderTvs = "待收货";
                tvPos.setText("确认收货");
            } else if (item.order_status == 0) {
                tvPos.setVisibility(View.GONE);
                // Delete is hidden while a return is open, meaning is_order_back is 1 and
                // order_back_status is neither 1 nor 5. For example, back status 3 hides delete
                // and, by the next rule, the invoice button too. Back status 5 shows both, the
                // invoice only if total is above 0.
                if (!(item.is_order_back == 1 && item.order_back_status != 1 && item.order_back_status != 5)) {
                    tvNav.setVisibility(View.VISIBLE);
                    tvNav.setText("删除订单");
                } else {
                    tvNav.setVisibility(View.GONE);
                }
                if (!(item.is_order_back == 1 && item.order_back_status != 5) && item.total > 0) {
                    tvBill.setVisibility(View.VISIBLE);
                    if (item.fpstatus == 0) {
                        tvBill.setText("申请发票");
                    } else {
                        tvBill.setText("查看发票");
                    }
                } else {
                    tvBill.setVisibility(View.GONE);
                }
                orderTvs = "已完成";
            } else if (item.order_status == 10) {
                tvPos.setVisibility(View.GONE);
                tvNav.setVisibility(View.VISIBLE);
                if (!(item.is_order_back == 1 && item.order_back_status != 1 && item.order_back_status != 5)) {
                    tvNav.setVisibility(View.VISIBLE);
                    tvNav.setText("删除订单");
                } else {
                    tvNav.setVisibility(View.GONE);
                }
                tvAgain.setVisibility(View.VISIBLE);
                orderTvs = "交易关闭";
            } else {
                orderTvs = "未知";
            }

            String count;
            float totalPrice;
            boolean isBack;

            // In refund mode, the server's tips text replaces the status label computed above.
            if (!TextUtils.isEmpty(mOrderStatus) && "-1".equals(mOrderStatus)) {
                orderTvs = item.order_back_status_tips;
                count = item.backcounts;
                totalPrice = item.backpay;
                isBack = true;
            } else {
                count = "" + item.counts;
                totalPrice = item.total;
                isBack = false;
            }

            tvState.setText(orderTvs);

            // Listeners are attached after every label is set and read the text at tap time, so
            // changing a label here changes which callback runs.
            setClickListener(tvNav, item, layoutPosition);
            setClickListener(tvPos, item, layoutPosition);
            setClickListener(tvBill, item, layoutPosition);
            setClickListener(tvAgain, item, layoutPosition);


            TextView tvCount = holder.findViewById(R.id.tvCount);
            TextView tvTotalPrice = holder.findViewById(R.id.tvTotalPrice);
            tvCount.setText("共" + count + "件商品  合计： ");
            tvTotalPrice.setText("¥ " + DataConversionUtil.toNPoint(totalPrice));
            TextView tvExpPrice = holder.findViewById(R.id.tvExpPrice);
            // The shipping note appears only for normal orders with a positive fee; refund rows
            // never show it.
            if (item.expfee > 0 && !isBack) {
                tvExpPrice.setVisibility(View.VISIBLE);
                tvExpPrice.setText("(含运费¥" + DataConversionUtil.toNPoint(item.expfee) + ")");
            } else {
                tvExpPrice.setVisibility(View.GONE);
            }

            TextView tvBack = holder.findViewById(R.id.tvBack);

            String tvVs = "";
            int backVisibility=View.GONE;
            // An existing return takes priority: "退货成功" when order_back_status is 1, otherwise
            // "退货详情". Only orders without a return but with is_back 1 get "申请退货".
            if (item.is_order_back == 1) {
                tvVs = item.order_back_status == 1 ? "退货成功" : "退货详情";
                backVisibility=View.VISIBLE;
            }else if(item.is_back==1){
                tvVs="申请退货";
                backVisibility=View.VISIBLE;
            }
            tvBack.setText(tvVs);
            tvBack.setVisibility(backVisibility);
            setClickListener(tvBack, item,layoutPosition);

            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // A new child adapter is built from item.child_order on every full bind. A tap on any
            // child row opens the parent order's detail.
            BQShoppingCertAdapter certAdapter = new BQShoppingCertAdapter(mContext, item.child_order, item.order_status, isBack, 2, null);
            recyclerView.setAdapter(certAdapter);
            certAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int viewType, int position) {
                    if (mListListener != null) {
                        mListListener.skipOrderDetail(item, layoutPosition);
                    }
                }
            });
        }

    }

    /**
     * Does nothing when no listener is set. The text is read at tap time, so a recycled view
     * dispatches by its newest label. Text that matches no label, including empty text, does
     * nothing.
     */
    private void setClickListener(TextView tv, BQMyOrderTotalBean.BQMyOrderBean item, int layoutPosition) {
        if (mListListener == null) {
            return;
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = tv.getText().toString();
                if ("删除订单".equals(name)) {
                    mListListener.deleteOrder(item, layoutPosition);
                } else if ("确认收货".equals(name)) {
                    mListListener.updateOrderStatus(0, item, layoutPosition);
                } else if ("取消订单".equals(name)) {
                    mListListener.updateOrderStatus(10, item, layoutPosition);
                } else if ("去支付".equals(name)) {
                    mListListener.payOrder(item, layoutPosition);
                } else if ("申请发票".equals(name) || "查看发票".equals(name)) {
                    mListListener.applyBill(item, layoutPosition, "申请发票".equals(name));
                }else if("申请退货".equals(name)||"退货成功".equals(name)||"退货详情".equals(name)){
                    mListListener.orderBack(item,layoutPosition);
                }else if("再次购买".equals(name)){
                    mListListener.buyAgain(item,layoutPosition);
                }
            }
        });
    }

    /**
     * Left empty because SuperAdapter requires it; all row content comes from onBindViewHolder.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQMyOrderTotalBean.BQMyOrderBean item) {

    }

}
