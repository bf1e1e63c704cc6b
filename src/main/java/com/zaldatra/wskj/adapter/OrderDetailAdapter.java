/*
 * Builds the order detail screen as a list whose items are view-type codes rather than data. Each
 * Integer picks a layout: address, goods and fees, logistics, or payment times. Every row reads
 * from the one OrderDetailBean, so setDetailBean must be called before the list binds. The goods
 * row also keeps a reference to its bill button in tvBill, which setApplyBillSucess relabels after
 * an invoice request. Bill and delivery actions go out through the BillApplyListener passed to the
 * constructor.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.MyAddressListBean;
import com.zaldatra.wskj.bean.OrderBean;
import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.bean.OrderGoodsBean;
import com.zaldatra.wskj.commodity.util.SkipUtis;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 订单详情适配器
 */

public class OrderDetailAdapter  extends SuperAdapter<Integer> {
    /**
     * These codes are the list items themselves; a list of {0, 1, 3}, for example, shows the
     * address, goods and payment rows in that order.
     */
    public static final int VIEW_TYPE_ADDRESS=0;
    public static final int VIEW_TYPE_GOODS=1;
    public static final int VIEW_TYPE_LOGIS=2;
    public static final int VIEW_TYPE_PAY=3;
    /**
     * Shared source for every row. It is only read while binding, so it must be set, and the list
     * refreshed, before the rows are drawn.
     */
    private OrderDetailBean mDetailBean;
    private boolean mIsFromVE;
    /**
     * Points at the bill button of the most recently bound goods row. It is assigned only in
     * initGoods.
     */
    TextView tvBill;
    private BillApplyListener mBillApplyListener;
    public OrderDetailAdapter(Context context, List<Integer> items,boolean isFromVE,BillApplyListener listener) {
        // The item's value is returned as its view type, so the order of the list alone decides
        // which rows appear.
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int subItemPosition, Integer baseItemType) {
                return baseItemType;
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType==VIEW_TYPE_ADDRESS){
                    return R.layout.layout_order_address_item;
                }
                if(viewType==VIEW_TYPE_GOODS){
                    return R.layout.layout_order_goods_item;
                }
                if(viewType==VIEW_TYPE_LOGIS){
                    return R.layout.layout_order_logistics_item;
                }
                // Any code other than 0, 1 or 2 falls through to the payment layout, matching the
                // final else in onBind.
                return R.layout.layout_order_pay_item;
            }
        });
        this.mIsFromVE=isFromVE;
        this.mBillApplyListener=listener;
    }

    public void setDetailBean( OrderDetailBean detailBean) {
        this.mDetailBean = detailBean;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if(viewType==VIEW_TYPE_ADDRESS){
            initAddress(holder);
        }else if(viewType==VIEW_TYPE_GOODS){
            initGoods(holder);
        }else if(viewType==VIEW_TYPE_LOGIS){
            initLogis(holder);
        }else{
            initPayInfo(holder);
        }
    }

    /**
     * Shows the delivery records in booklist and hands the bill listener down to the logistics
     * adapter.
     */
    private void initLogis( SuperViewHolder holder) {
        RecyclerView recyclerView=(RecyclerView)holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        OrderDetailLogisAdapter adapter=new OrderDetailLogisAdapter(mContext,mDetailBean.booklist,mBillApplyListener);
        recyclerView.setAdapter(adapter);

    }

    private void initPayInfo(SuperViewHolder holder) {
        TextView tvOrderTime=(TextView)holder.findViewById(R.id.tvOrderTime);
        TextView tvPayTime=(TextView) holder.findViewById(R.id.tvPayTime);
        TextView tvPayType=(TextView)holder.findViewById(R.id.tvPayType);
        OrderBean bean=mDetailBean.detail;
        tvOrderTime.setText("下单时间:"+bean.createtime);
        // TextUtils.isEmpty is true for both null and "", so an order without a pay time or pay
        // method hides those lines instead of showing a bare label.
        if(!TextUtils.isEmpty(bean.paytime)){
            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText("付款时间:"+bean.paytime);
        }else{
            tvPayTime.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.pay_name)){
            tvPayType.setVisibility(View.VISIBLE);
            tvPayType.setText("支付方式:"+bean.pay_name);
        }else{
            tvPayType.setVisibility(View.GONE);
        }

    }

    private void initGoods( SuperViewHolder holder) {
        TextView tvOrderNum=(TextView)holder.findViewById(R.id.tvOrderNum);
        final OrderBean orderBean=mDetailBean.detail;
        tvOrderNum.setText("订单号:"+orderBean.ordercode);
        holder.findViewById(R.id.imgCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextViewUtil.copy(mContext,orderBean.ordercode);
            }
        });
        // Records whether any of the freight, discount, reduce or coupon rows is visible. The
        // divider under them is shown only then; for example, expfee 0 with discountprice 5 still
        // shows it.
        boolean isShow=false;
        RelativeLayout rlExp=(RelativeLayout)holder.findViewById(R.id.rlExp);
        if(orderBean.expfee>0){
            rlExp.setVisibility(View.VISIBLE);
            isShow=true;
            ((TextView)holder.findViewById(R.id.tvExp)).setText("¥"+ DataConversionUtil.toNPoint(orderBean.expfee));
        }else{
            rlExp.setVisibility(View.GONE);
        }
        //折扣
        RelativeLayout rlDiscount=(RelativeLayout)holder.findViewById(R.id.rlDiscount);
        if(orderBean.discountprice>0){
            rlDiscount.setVisibility(View.VISIBLE);
            isShow=true;
            ((TextView)holder.findViewById(R.id.tvDiscount)).setText("- ¥"+ DataConversionUtil.toNPoint(orderBean.discountprice));
        }else{
            rlDiscount.setVisibility(View.GONE);
        }

        RelativeLayout rlBenefit=(RelativeLayout)holder.findViewById(R.id.rlBenefit);
        if(orderBean.reduce>0){
            isShow=true;
            rlBenefit.setVisibility(View.VISIBLE);
            ((TextView)holder.findViewById(R.id.tvBenefit)).setText("- ¥"+ DataConversionUtil.toNPoint(orderBean.reduce,2));
        }else{
            rlBenefit.setVisibility(View.GONE);
        }
        //优惠券
        RelativeLayout rlCoupon=(RelativeLayout)holder.findViewById(R.id.rlCoupon);
        if(orderBean.disfee>0){
            rlCoupon.setVisibility(View.VISIBLE);
            isShow=true;
            ((TextView)holder.findViewById(R.id.tvCoupon)).setText("- ¥"+ DataConversionUtil.toNPoint(orderBean.disfee));
        }else{
            rlCoupon.setVisibility(View.GONE);
        }
        View viewExpLine=(View)holder.findViewById(R.id.viewExpLine);
        if(isShow){
            viewExpLine.setVisibility(View.VISIBLE);
        }else{
            viewExpLine.setVisibility(View.GONE);
        }
        TextView tvCount = (TextView) holder.findViewById(R.id.tvCount);
        tvCount.setText("共"+orderBean.counts+"件商品  合计： ");
        TextView tvTotalPrice = (TextView) holder.findViewById(R.id.tvTotalPrice);
        tvTotalPrice.setText("¥ "+DataConversionUtil.toNPoint(orderBean.total,2));

            // Stored in the field so setApplyBillSucess can relabel the button later without
            // rebinding.
            tvBill=(TextView)holder.findViewById(R.id.tvBill);
        TextView tvState=(TextView)holder.findViewById(R.id.tvState);
        String state="交易关闭";
        if("1".equals(orderBean.order_status)){
            tvBill.setVisibility(View.GONE);
            // This branch reads is_overtime from the detail bean itself, not from the nested
            // order, to tell an expired unpaid order from one still awaiting payment.
            if(mDetailBean.is_overtime==1){
                state="交易关闭";
            }else{
                state="待支付";
            }

        }else if("2".equals(orderBean.order_status)){
            tvBill.setVisibility(View.GONE);
            state="待发货";
        }else if("3".equals(orderBean.order_status)){
            tvBill.setVisibility(View.GONE);
            state="已发货";
        }else if("0".equals(orderBean.order_status)){
            state="已完成";
            if(orderBean.fpstatus==0){
                tvBill.setText("申请发票");
                tvBill.setTextColor(mContext.getResources().getColor(R.color.title_one));
            }else{
                tvBill.setText("查看发票");
                tvBill.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            }
            if(orderBean.total>0){
                tvBill.setVisibility(View.VISIBLE);
            }else{
                tvBill.setVisibility(View.GONE);
            }

        }else if("10".equals(orderBean.order_status)){
            state="交易关闭";
            tvBill.setVisibility(View.GONE);
        }else{
            state="未知";
            tvBill.setVisibility(View.GONE);
        }
        tvState.setText(state);
        //购买的商品
        OrderDetailGoodsAdapter adapter;
        RecyclerView recyclerView=(RecyclerView)holder.findViewById(R.id.recyclerView);
        // Tag 1 marks a RecyclerView that is already configured. Without it, each rebind would add
        // another spacing decoration, and the gaps would grow every time.
        Object object=recyclerView.getTag();
        if(object==null||(int)object!=1){
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext,16),0,false));
            recyclerView.setTag(Integer.valueOf(1));
        }
        // The status string is parsed to an int, so "2" becomes 2, which the goods adapter uses to
        // decide whether stock tips show. mIsFromVE selects the constructor that inflates the VE
        // layout.
        if(mIsFromVE){
            adapter=new OrderDetailGoodsAdapter(mContext,mDetailBean.detail.goods_list, DataConversionUtil.parseInteger(orderBean.order_status),true);
        }else {
            adapter=new OrderDetailGoodsAdapter(mContext,mDetailBean.detail.goods_list, DataConversionUtil.parseInteger(orderBean.order_status));
        }

        recyclerView.setAdapter(adapter);
        // Opens the detail page of the tapped goods item, using its category, id, code and title.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                OrderGoodsBean entity=adapter.getItem(position);
                SkipUtis.skipGoodsDetails(mContext,null,null,0,entity.cat_id,entity.goods_id,entity.code,entity.title);
            }
        });
        // The tap is decided by the button's current text, so after setApplyBillSucess a tap
        // reports false (view) instead of true (apply).
        tvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBillApplyListener!=null){
                    String text=tvBill.getText().toString();
                    if("申请发票".equals(text)){
                        mBillApplyListener.billApply(true);
                    }else{
                        mBillApplyListener.billApply(false);
                    }
                }
            }
        });
    }

    /**
     * Relabels the stored bill button to the viewing state and colour. It only works once the
     * goods row has bound, since tvBill is assigned nowhere else.
     */
    public void setApplyBillSucess(){
        tvBill.setText("查看发票");
        tvBill.setTextColor(mContext.getResources().getColor(R.color.title_tip));

    }

    /**
     * 显示收货地址信息
     * @param holder
     */
    private void initAddress(SuperViewHolder holder) {
        MyAddressListBean.AddressBean entity=mDetailBean.address;
        TextView tvName=(TextView)holder.findViewById(R.id.tvName);
        tvName.setText(entity.receiver);
        TextView tvPhone=(TextView)holder.findViewById(R.id.tvPhone);
        tvPhone.setText(entity.mobile);
        TextView tvAddress=(TextView)holder.findViewById(R.id.tvAddress);
        // The address parts are joined with no separator, in the order province, city, district,
        // street address.
        tvAddress.setText(entity.province+entity.city+entity.district+entity.address);
    }

    /**
     * makeDelivery is passed on to the logistics rows; billApply is true when the user asks for an
     * invoice and false when they open an existing one.
     */
    public interface BillApplyListener{
        void makeDelivery(OrderDetailBean.BookBean bookBean,int postion);
        void billApply(boolean isAvpply);
    }
}
