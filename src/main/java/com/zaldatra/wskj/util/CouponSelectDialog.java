/*
 * Shows a bottom dialog listing coupons in a RecyclerView and reports the chosen total to the
 * caller. The constructor inflates the layout and wraps it in a BaseDialog that outside taps
 * cannot cancel. It then wires the views, and from then on the adapter calls hasSelect to switch
 * the submit button between clickable orange and unclickable gray. Submitting reads the summed
 * price and the id string from the adapter, hands them to the CouponSelectPriceListener and
 * dismisses. The close icon dismisses without reporting anything.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.CouponDialogAdapter;
import com.zaldatra.wskj.bean.CouponTotalBean;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

public class CouponSelectDialog implements CouponDialogAdapter.CouponSelectListener {
    private Context mContext;
    private BaseDialog mBaseDialog;
    private TextView mTvSubmit;
    private CouponDialogAdapter mAdapter;

    private CouponSelectPriceListener mCouponSelectPriceListener;

    private List<CouponTotalBean.CouponBean> mCouponList;

    public interface CouponSelectPriceListener{
        /**
         * Receives the total discount and the id string exactly as the adapter builds them; only
         * the submit button calls it.
         */
        void getCouponPrice(float couponPrice,String couponIds);
    }

    public CouponSelectDialog(Context context, List<CouponTotalBean.CouponBean> list, CouponSelectPriceListener couponSelectPriceListener) {
        mContext=context;
        mCouponList=list;
        mCouponSelectPriceListener=couponSelectPriceListener;
        View couponView = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_select_pop, null);
        mBaseDialog=new BaseDialog(mContext,couponView,Gravity.BOTTOM,true);
        mBaseDialog.setCanceledOnTouchOutside(false);
        initView(couponView);
    }

    private void initView(View couponView) {
        mTvSubmit=couponView.findViewById(R.id.tvSubmit);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap just closes the dialog; with a listener but no adapter
                // it reports 0 and an empty id string.
                if (mCouponSelectPriceListener!=null){
                    float couponSelectPrice=0f;
                    String couponIds="";
                    if (mAdapter!=null) {
                        couponSelectPrice = mAdapter.getCouponPrice();
                        couponIds = mAdapter.getCouponIds();
                    }
                    mCouponSelectPriceListener.getCouponPrice(couponSelectPrice,couponIds);
                }
                mBaseDialog.dismiss();
            }
        });
        couponView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });
        RecyclerView recyclerView=couponView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext,12)));
        // mTvSubmit is assigned above, before the adapter is built with this as its listener, so a
        // hasSelect call from the adapter finds the button already set.
        mAdapter=new CouponDialogAdapter(mContext,mCouponList,this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void hasSelect(boolean isSelect) {
        if (isSelect){
            mTvSubmit.setClickable(true);
            mTvSubmit.setBackgroundResource(R.drawable.shape_button_orange_bg);
        }else {
            mTvSubmit.setClickable(false);
            mTvSubmit.setBackgroundResource(R.drawable.shape_button_gray_bg);
        }
    }

    public void show(){
        if (mBaseDialog!=null){
            mBaseDialog.show();
        }
    }
    /**
     * Checks isShowing first, so calling this on a dialog that is already closed does nothing.
     */
    public void dismiss(){
        if (mBaseDialog!=null){
            if (mBaseDialog.isShowing()){
                mBaseDialog.dismiss();
            }
        }
    }
}
