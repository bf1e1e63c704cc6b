/*
 * Binds coupon rows showing the reduction amount, the minimum spend, the code, the title and the
 * validity range. The styling of every row is fixed by one status value given at construction.
 * Statuses 1 and 2 draw the usable style with a visible use button, and tapping it calls
 * CouponUserListener.useCoupon without saying which coupon. Any other status draws grey text and
 * used-style backgrounds and hides the button.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.CouponTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CouponAdapter extends SuperAdapter<CouponTotalBean.CouponBean> {

    /**
     * Shared by all rows: 1 or 2 means usable, 3 picks the third right-hand background, and any
     * other value picks the fourth.
     */
    private int mCouponStatus;
    private CouponUserListener mCouponUserListener;

    public CouponAdapter(Context context, List<CouponTotalBean.CouponBean> items, int couponStatus, CouponUserListener listener) {
        super(context, items, R.layout.layout_coupon_item);
        mCouponStatus = couponStatus;
        mCouponUserListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CouponTotalBean.CouponBean item) {
        RelativeLayout rlLeft = (RelativeLayout) holder.findViewById(R.id.rlLeft);
        TextView tvCouponPrice = (TextView) holder.findViewById(R.id.tvCouponPrice);
        tvCouponPrice.setText(DataConversionUtil.getDoubleString(item.reduce));
        TextView tvTotalPrice = (TextView) holder.findViewById(R.id.tvTotalPrice);
        tvTotalPrice.setText("满" + DataConversionUtil.getDoubleString(item.mintotal) + "可用");
        LinearLayout llRight = (LinearLayout) holder.findViewById(R.id.llRight);
        TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
        tvNum.setText("编号:" + item.discountcode);
        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
        TextView tvUse = (TextView) holder.findViewById(R.id.tvUse);
        tvTime.setText(item.startdate + "至" + item.enddate);
        if (mCouponStatus == 1 || mCouponStatus == 2) {
            rlLeft.setBackgroundResource(R.mipmap.icon_coupon_left_bg);
            tvUse.setVisibility(View.VISIBLE);
            int color = mContext.getResources().getColor(R.color.title_one);
            tvNum.setTextColor(color);
            tvTitle.setTextColor(color);
            tvTime.setTextColor(color);
            // For usable coupons, isadd equal to 1 picks the second right-hand background and
            // every other value picks the first.
            if ((item.isadd == 1)) {
                llRight.setBackgroundResource(R.mipmap.icon_coupon_right_two_bg);
            } else {
                llRight.setBackgroundResource(R.mipmap.icon_coupon_right_one_bg);
            }

        } else {
            // This branch covers every status other than 1 and 2, including 0 and negative values.
            rlLeft.setBackgroundResource(R.mipmap.icon_coupon_left_used_bg);
            tvUse.setVisibility(View.GONE);
            int color = mContext.getResources().getColor(R.color.title_tip);
            tvNum.setTextColor(color);
            tvTitle.setTextColor(color);
            tvTime.setTextColor(color);
            if (mCouponStatus == 3) {
                llRight.setBackgroundResource(R.mipmap.icon_coupon_right_three_bg);
            } else {
                llRight.setBackgroundResource(R.mipmap.icon_coupon_right_four_bg);
            }
        }

        ImageView imgSelect = (ImageView) holder.findViewById(R.id.imgSelect);
        // The layout's select icon is hidden in every row of this adapter.
        imgSelect.setVisibility(View.GONE);
        // The listener is attached in every state, but when tvUse is GONE it cannot be tapped, so
        // useCoupon only fires for statuses 1 and 2.
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCouponUserListener != null) {
                    mCouponUserListener.useCoupon();
                }
            }
        });
    }

    public interface CouponUserListener {
        void useCoupon();
    }
}
