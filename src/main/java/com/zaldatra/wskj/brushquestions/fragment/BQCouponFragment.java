/*
 * Shows the user's coupons for one status in a pull-to-refresh list, with an empty/error panel in
 * place of the list when needed. ButterKnife binds the views in initViewsAndEvents; every load
 * goes through getData, which posts user id, page and status and folds the reply into the adapter.
 * mDataType picks the indicator (0 first load with a dialog, 1 pull refresh, 2 load more) and the
 * page sent, while mPage holds the last page the server reported. Tapping "use now" on a coupon
 * closes the host activity with RESULT_OK.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.app.Activity;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQCouponAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQCouponTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class BQCouponFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BQCouponAdapter mAdapter;
    /**
     * Last page the server reported; load-more sends mPage + 1 without changing it, and the reply
     * then overwrites it.
     */
    private int mPage = 1;
    //0顶部，1刷新，2加载更多
    private int mDataType = 0;
    /**
     * Set through setCouponStatus before the views are built; the adapter receives the value once
     * when it is created, while getData reads it on every request.
     */
    private int mCouponStatus;
    private CustomDialogUtil mCustomDialogUtil;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    /**
     * Returns this so the call can be chained on a newly created fragment.
     */
    public BQCouponFragment setCouponStatus(int couponStatus){
        mCouponStatus = couponStatus;
        return this;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_coupon;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Fetches page 1 only once the adapter exists and the list is empty, so returning to a tab
        // that already has coupons does not reload.
        if(mAdapter != null && mAdapter.getItemCount() < 1){
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        ButterKnife.bind(this, rootView);
        mCustomDialogUtil = new CustomDialogUtil();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds 12 dp of spacing between items in both directions.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext,12f), DensityUtil.dp2px(mContext,12f),true));
        mAdapter = new BQCouponAdapter(mContext,null, mCouponStatus);
        mRecyclerView.setAdapter(mAdapter);
        // updateChoose does nothing here; useNow ends the host activity with RESULT_OK, and the
        // null check skips this when the fragment is detached.
        mAdapter.setBQCouponListener(new BQCouponAdapter.BQCouponListener() {
            @Override
            public void updateChoose(String couponJson) {

            }

            @Override
            public void useNow() {
                if(getActivity() != null){
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });

    }

    @OnClick({R.id.tvEmptyBtn})
    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.tvEmptyBtn) {
            mDataType = 0;
            mPage = 1;
            getData();
        }
    }

    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        // Example: with page 2 shown, mPage is 2 and load-more sends 3; refresh and first loads
        // send mPage, which they set to 1.
        map.put("page", (mDataType == 2 ? mPage + 1 : mPage)+"");
        map.put("status", mCouponStatus+"");
        HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getUserCouponTab1V1", BQCouponTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                BQCouponTotalBean bean = (BQCouponTotalBean) o;
                if(bean != null){
                    // A null bean leaves mPage as it was, so the empty-case check below uses the
                    // previous value.
                    mPage = bean.page;
                }
                if(bean != null && bean.list != null && bean.list.size() > 0){
                    setEmptyDefault(0);
                    // Page 1 replaces the list and any later page appends to it.
                    if(bean.page == 1){
                        mAdapter.replaceAll(bean.list);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                } else {
                    // "No coupons" appears only when mPage is 1. Example: load-more for page 3
                    // returns page 3 with no items, so mPage becomes 3 and the list stays in view.
                    if(mPage == 1){
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String httpCode) {
                dismissLoading(httpCode);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 设置默认界面
     * @param state  0有数据 1暂无内容 2加载失败 3加载异常
     */
    private void setEmptyDefault(int state){
        // Shows or hides the RecyclerView rather than the refresh layout, so the layout stays in
        // place in every state; error feeds state 3 and notNet feeds state 2.
        if(state == 0){
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if(state == 1){
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_coupon);
            mTvEmpty.setText("暂无优惠券");
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if(state == 2){
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading(){
        // Only first loads use the blocking dialog; refresh and load-more use the layout's own
        // indicator, which dismissLoading ends.
        if(mDataType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }
    private void dismissLoading(String msg){
        if(mDataType == 1){
            mRefreshLayout.finishRefresh(true);
        } else if(mDataType == 2){
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if(!TextUtils.isEmpty(msg)){
            toast(msg);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is left as is; getData sends mPage + 1 while mDataType is 2.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        mPage = 1;
        getData();
    }
}
