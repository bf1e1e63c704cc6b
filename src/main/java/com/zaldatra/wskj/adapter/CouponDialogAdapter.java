/*
 * Backs a RecyclerView of coupons where the user picks coupons and the adapter totals their
 * discounts. Selections are kept as two id lists. Items with isadd 1 toggle freely in mAddList,
 * while tapping any other item replaces the single entry kept in mNoAddList. onBind reads both
 * lists to decide whether a row is enabled and ticked. The click handler updates the lists,
 * recalculates through calcuCouponPrice and reports to CouponSelectListener, after which callers
 * read getCouponPrice and getCouponIds.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.CouponTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CouponDialogAdapter extends SuperAdapter<CouponTotalBean.CouponBean> {
    private CouponSelectListener mCouponSelectListener;
    /**
     * Ids of selected coupons with isadd 1; any number of them may be held at once.
     */
    private List<Integer> mAddList=new ArrayList<>();
    /**
     * Ids of selected coupons whose isadd is not 1; the click handler clears it before adding, so
     * it holds at most one id.
     */
    private List<Integer> mNoAddList=new ArrayList<>();
    private float mCouponPrice;
    private String mCouponIds;

    public CouponDialogAdapter(Context context, List<CouponTotalBean.CouponBean> items,CouponSelectListener couponSelectListener) {
        super(context, items, R.layout.layout_coupon_item);
        this.mCouponSelectListener=couponSelectListener;
    }

    /**
     * Sums reduce over every item whose id is in either list and joins those ids with commas in
     * item order; for ids 5 and 9 with reduce 10 and 20 this gives 30 and 5,9.
     */
    public void calcuCouponPrice(){
        mCouponPrice=0;
        mCouponIds="";
        if(getItemCount()>0){
            for (int i = 0; i <mData.size() ; i++) {
                CouponTotalBean.CouponBean couponBean = getItem(i);
                Integer couponId = couponBean.coupon_id;
                if(mAddList.contains(couponId)||mNoAddList.contains(couponId)){
                    mCouponPrice+=couponBean.reduce;
                    mCouponIds+=(couponId+",");
                }
            }
        }
        // Drops the trailing comma, so 5, becomes 5; with nothing selected the string stays empty
        // and is left untouched.
        if(mCouponIds.length()>1){
            mCouponIds=mCouponIds.substring(0,mCouponIds.length()-1);
        }

    }

    public float getCouponPrice(){
        return mCouponPrice;
    }

    public String getCouponIds(){
        return mCouponIds;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CouponTotalBean.CouponBean item) {
        RelativeLayout rlLeft = holder.findViewById(R.id.rlLeft);
        TextView tvCouponPrice = holder.findViewById(R.id.tvCouponPrice);
        tvCouponPrice.setText(DataConversionUtil.getDoubleString(item.reduce));

        TextView tvTotalPrice = holder.findViewById(R.id.tvTotalPrice);
        tvTotalPrice.setText("满"+DataConversionUtil.getDoubleString(item.mintotal)+"可用");

        LinearLayout llRight = holder.findViewById(R.id.llRight);
        TextView tvNum = holder.findViewById(R.id.tvNum);
        tvNum.setText("编号:"+item.discountcode);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);

        TextView tvTime = holder.findViewById(R.id.tvTime);

        TextView tvUse = holder.findViewById(R.id.tvUse);
        tvUse.setVisibility(View.GONE);

        tvTime.setText(item.startdate+"至"+item.enddate);

        llRight.setBackgroundResource(R.mipmap.icon_coupon_right_one_bg);

        ImageView imgSelect = holder.findViewById(R.id.imgSelect);
        imgSelect.setVisibility(View.VISIBLE);
        Integer couponId = item.coupon_id;
        // A row is enabled when it has isadd 1, when no coupon of the other kind is chosen, or
        // when it is the chosen one; picking one such coupon therefore greys out the rest of its
        // kind.
        if(item.isadd==1||mNoAddList.size()==0||mNoAddList.contains(couponId)){

            rlLeft.setBackgroundResource(R.mipmap.icon_coupon_left_bg);
            int color = mContext.getResources().getColor(R.color.title_one);
            tvNum.setTextColor(color);
            tvTitle.setTextColor(color);
            tvTime.setTextColor(color);
            if(mNoAddList.contains(couponId)||mAddList.contains(couponId)){
                imgSelect.setImageResource(R.mipmap.icon_oval_select);
            }else{
                imgSelect.setImageResource(R.mipmap.icon_oval_unselect);
            }
            selectClick(holder,imgSelect,item,layoutPosition);
        }else{
            rlLeft.setBackgroundResource(R.mipmap.icon_coupon_left_used_bg);
            int color = mContext.getResources().getColor(R.color.title_tip);
            tvNum.setTextColor(color);
            tvTitle.setTextColor(color);
            tvTime.setTextColor(color);

            imgSelect.setImageResource(R.mipmap.icon_oval_no_slect);

            // Replaces any listener a recycled holder carried over from an enabled row, so tapping
            // a greyed-out row does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    private void selectClick(RecyclerView.ViewHolder holder, ImageView imgSelect, CouponTotalBean.CouponBean item, int layoutPosition) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer couponId = item.coupon_id;
                if(item.isadd==1){
                    if(mAddList.contains(couponId)){
                        // couponId is an Integer, so this calls remove(Object) and drops that
                        // value rather than treating it as an index.
                        mAddList.remove(couponId);
                        imgSelect.setImageResource(R.mipmap.icon_oval_unselect);
                    }else{
                        mAddList.add(couponId);
                        imgSelect.setImageResource(R.mipmap.icon_oval_select);
                    }
                }else{
                    // Tapping the chosen coupon clears it, and tapping another swaps it in; every
                    // row is rebound because the enabled state of the other rows depends on this
                    // list.
                    if(mNoAddList.contains(couponId)){
                        mNoAddList.clear();
                    }else{
                        mNoAddList.clear();
                        mNoAddList.add(couponId);
                    }
                    notifyDataSetChanged();
                }

                if(mCouponSelectListener!=null){
                    boolean hasSelect=true;
                    // The total is recalculated only while something is selected; with nothing
                    // selected the listener is told false without a recalculation.
                    if(mNoAddList.size()>0||mAddList.size()>0){
                        calcuCouponPrice();
                    }else{
                        hasSelect=false;
                    }
                    mCouponSelectListener.hasSelect(hasSelect);
                }
            }
        });
    }

    public interface CouponSelectListener{
        void hasSelect(boolean hasSelect);
    }
}
