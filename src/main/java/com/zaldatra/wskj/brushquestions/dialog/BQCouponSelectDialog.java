/*
 * Builds a bottom sheet that lists coupons in a BQCouponAdapter and reports the choice through
 * BQCouponSelectListener. The constructor stores the data, builds the views and shows the sheet at
 * once. setData can later push new coupon and goods lists into the existing adapter. Each
 * selection change in the adapter is forwarded through updateChoose, while the submit button sends
 * the adapter's total coupon money and its selected id string through selectCoupon and then closes
 * the sheet.
 */
package com.zaldatra.wskj.brushquestions.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQCouponAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQCouponBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

public class BQCouponSelectDialog {

    private TextView mTvSubmit;
    private Context mContext;
    private BaseDialog mBaseDialog;
    private BQCouponSelectListener mListener;
    private BQCouponAdapter mAdapter;
    private List<BQCouponBean> mCouponList;
    private List<BQShopInfoBean> mGoodsList;
    private List<String> mSelectIdList;

    public BQCouponSelectDialog(Context context, List<BQCouponBean> list,
                                List<BQShopInfoBean> goodsList, String selectIds,
                                BQCouponSelectListener listener) {
        mContext = context;
        mListener = listener;
        View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_select_pop, null);
        mBaseDialog = new BaseDialog(mContext, popView, Gravity.BOTTOM, true);
        mBaseDialog.setCanceledOnTouchOutside(false);
        // setData runs before initView, so mAdapter is still null and only the lists are stored;
        // initView then builds the adapter from them.
        setData(list, goodsList, selectIds);
        initView(popView);
        mBaseDialog.show();

    }

    public void setData(List<BQCouponBean> list,
                        List<BQShopInfoBean> goodsList, String selectIds){
        mCouponList = list;
        mGoodsList = goodsList;

        // Before initView no adapter exists and only the stored lists change; after it, the
        // existing adapter is refreshed in place.
        if (mAdapter != null){
            mAdapter.updateDataAll(list, mSelectIdList, mGoodsList,false);
        }
    }

    private void initView(View popView) {
        mTvSubmit = popView.findViewById(R.id.tvSubmit);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Money and ids come from the adapter's current selection, not from the stored
                // lists.
                float money = mAdapter.getCouponMoney();

                if (mListener != null) {
                    String couponIds = mAdapter.getSelectIds();
                    mListener.selectCoupon(money,couponIds);
                }

                // Closes even when no listener is set.
                mBaseDialog.dismiss();
            }
        });

        // Closing sends no selectCoupon call; only the updateChoose calls made while choosing have
        // reached the listener.
        popView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseDialog.dismiss();
            }
        });

        RecyclerView mRecyclerView = popView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext,12),DensityUtil.dp2px(mContext,12),true));
        // The adapter is built from the lists stored by setData.
        mAdapter = new BQCouponAdapter(mContext, mCouponList, mSelectIdList, mGoodsList, 1, true);
        mAdapter.setBQCouponListener(new BQCouponAdapter.BQCouponListener() {
            @Override
            public void updateChoose(String selectIds) {
                if (mListener != null) mListener.updateChoose(selectIds);
            }

            // This adapter event triggers nothing in the selection sheet.
            @Override
            public void useNow() {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Dismisses only when the sheet exists and is showing, so repeated calls do nothing.
     */
    public void dismiss() {
        if (mBaseDialog != null && mBaseDialog.isShowing()){
            mBaseDialog.dismiss();
        }
    }

    public boolean isShowing(){
        return mBaseDialog != null && mBaseDialog.isShowing();
    }

    /**
     * selectCoupon fires on submit with the total money and ids; updateChoose fires on each
     * selection change in the adapter.
     */
    public interface BQCouponSelectListener {
        void selectCoupon(float coupon, String selectIds);

        void updateChoose(String selectIds);
    }

}
