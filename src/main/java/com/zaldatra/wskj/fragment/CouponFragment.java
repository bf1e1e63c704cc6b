/*
 * Shows the coupons of one status in a pull-to-refresh list, with a panel for empty, offline and
 * error results. setCouponStatus must run before the views are created, because initViewsAndEvents
 * passes mCouponStatus to the adapter and getData passes it to the request. mType is set before
 * each getData and chooses which loading indicator showLoading and dismissLoading drive. Loads
 * start when the fragment becomes visible with an empty adapter, on pull-to-refresh, on a tap of
 * the panel button, and after return from the screen opened by useCoupon.
 */
package com.zaldatra.wskj.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.FragmentBaseActivity;
import com.zaldatra.wskj.adapter.CouponAdapter;
import com.zaldatra.wskj.bean.CouponTotalBean;
import com.zaldatra.wskj.request.CouponRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

/**
 * description：优惠卷
 */
public class CouponFragment extends BaseFragment implements CouponAdapter.CouponUserListener {
    private final static int REQUEST_CODE_REFRESH = 0;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    private int mPage = 1;
    /**
     * dismissLoading reads this value when the response arrives, so it must be set before getData
     * is called.
     */
    private int mType; //0全部,1刷新，2更多
    private CustomDialogUtil mCustomDialogUtil;
    private CouponAdapter mAdapter;
    /**
     * Returns this so the status can be set while the fragment is built, e.g. new
     * CouponFragment().setCouponStatus(1).
     */
    private int mCouponStatus;

    public CouponFragment setCouponStatus(int couponStatus) {
        mCouponStatus = couponStatus;
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean visible) {
        super.lazyLoadGetDataMore(visible);
        // Loads only when the adapter exists, meaning the views are bound, and holds no items, so
        // returning to a tab that already lists coupons does not fetch again.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mType = 0;
            getData();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_coupon;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View v) {
        ButterKnife.bind(this, v);
        mCustomDialogUtil = new CustomDialogUtil();
        // The adapter starts with a null list that replaceAll fills later; passing this makes a
        // coupon's use action call useCoupon.
        mAdapter = new CouponAdapter(mContext, null, mCouponStatus, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12)));
        mRecyclerView.setAdapter(mAdapter);
        // Load-more is off, so each request brings the whole list and a pull refresh replaces it.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mType = 1;
                getData();
            }
        });
    }

    @OnClick(R.id.tvEmptyBtn)
    public void onClick(View v) {
        // The same button serves both the offline "refresh" and the error "try again" panels, and
        // reloads with the full dialog.
        if (v.getId() == R.id.tvEmptyBtn) {
            mType = 0;
            mPage = 1;
            getData();
        }
    }

    private void getData() {
        showLoading();
        CouponRequest.getCouponList(mCouponStatus, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                CouponTotalBean couponBean = (CouponTotalBean) object;
                // A null bean, a null list or an empty list show the "no coupons" panel; in that
                // case the adapter is not cleared and its earlier items stay in it behind the
                // hidden list.
                if (couponBean != null && couponBean.list != null && couponBean.list.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(couponBean.list);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                // Server errors use status 3, which falls to the default branch of
                // setEmptyDefault; the no-network case uses status 2.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        // Only a full load shows the dialog; a pull refresh relies on the refresh layout's own
        // header.
        if (mType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String desc) {
        if (mType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(desc)) {
            toast(desc);
        }
    }

    /**
     * Status 0 shows the list; 1 shows the no-data panel without a button; 2 shows the offline
     * panel with a refresh button; any other value shows the service-error panel with a try-again
     * button.
     */
    private void setEmptyDefault(int status) {
        switch (status) {
            case 0:
                mRecyclerView.setVisibility(View.VISIBLE);
                mLLEmpty.setVisibility(View.GONE);
                break;
            case 1:
                mRecyclerView.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_no_data);
                mTvEmpty.setText("暂无优惠券");
                mTvEmptyBtn.setVisibility(View.GONE);
                break;
            case 2:
                mRecyclerView.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_no_net);
                mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));

                mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
                mTvEmptyBtn.setVisibility(View.VISIBLE);
                break;
            default:
                mRecyclerView.setVisibility(View.GONE);
                mLLEmpty.setVisibility(View.VISIBLE);
                mImgEmpty.setImageResource(R.mipmap.icon_service_error);
                mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));

                mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
                mTvEmptyBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void useCoupon() {
        // Opens FragmentBaseActivity with the extra "type" set to 1; coming back triggers a reload
        // through onActivityResult.
        skipForResult("type", 1, FragmentBaseActivity.class, false, REQUEST_CODE_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return carrying this code reloads with the full dialog, whatever the resultCode.
        if (requestCode == REQUEST_CODE_REFRESH) {
            mType = 0;
            getData();
        }
    }
}
