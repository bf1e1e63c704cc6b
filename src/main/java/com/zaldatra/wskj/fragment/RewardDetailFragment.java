/*
 * Loads pages of detail records through PoliteRequest.getRecommendDetailed and shows them in a
 * RecyclerView inside a SmartRefreshLayout, switching to a placeholder panel when there is nothing
 * to show. There are four load paths: the first visible load, the placeholder button, pull to
 * refresh and load more. Each sets mDataType and mPage and then calls getData. The callback closes
 * the indicator that mDataType names and then replaces or appends rows. The status given to
 * getInstance goes with every request, so it must be set before the first load.
 */
package com.zaldatra.wskj.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.RewardDetailAdapter;
import com.zaldatra.wskj.bean.RecommendDetailBean;
import com.zaldatra.wskj.request.PoliteRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class RewardDetailFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    private RewardDetailAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Page to request next. After a non-empty response it becomes the returned page plus one, so a
     * returned page 2 sets it to 3. Refresh, retry and the first visible load reset it to 1.
     */
    private int mPage = 1;
    // 0: first load with dialog, 1: pull to refresh, 2: load more
    private int mDataType;
    /**
     * Set only through getInstance and passed as the second argument of every getRecommendDetailed
     * call.
     */
    private int mIsStatus;

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void lazyLoadGetDataMore(boolean isVisible) {
        super.lazyLoadGetDataMore(isVisible);
        // Loads only while the list has no rows, so returning to a filled list keeps its rows.
        // mAdapter is null until initViewsAndEvents runs, and then no load happens.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mPage = 1;
            mDataType = 0;
            getData();
        }
    }

    /**
     * Stores the status on this same instance and returns it, so the call can be chained after
     * construction; no new fragment is created.
     */
    public RewardDetailFragment getInstance(int isStatus) {
        mIsStatus = isStatus;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mCustomDialogUtil = new CustomDialogUtil();

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry from the placeholder starts again at page 1 and shows the blocking
                // dialog, because mDataType 0 selects it.
                mDataType = 0;
                mPage = 1;
                getData();
            }
        });

        // Created with a null list, so nothing shows until the first getData result arrives.
        mAdapter = new RewardDetailAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        showLoading();
        PoliteRequest.getRecommendDetailed(mPage, mIsStatus, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                RecommendDetailBean bean = (RecommendDetailBean) result;
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setEmptyDefault(0);
                    // Page 1 replaces all rows, so a refresh drops old items; any later page is
                    // appended below the current rows.
                    if (bean.page == 1) {
                        mAdapter.replaceAll(bean.list);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    mPage = bean.page + 1;
                } else {
                    // An empty page after the first one keeps the current list visible and shows
                    // no empty view. A null response counts as the page that was requested.
                    if ((bean != null ? bean.page : mPage) == 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String error) {
                // Errors and missing network switch to the placeholder for any requested page. Its
                // button then reloads from page 1.
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    /**
     * Each mDataType closes only its own indicator: the dialog for 0, the refresh header for 1 and
     * the load-more footer for 2. The tip is shown as a toast only when it is non-empty.
     */
    private void dismissLoading(String tips) {
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(tips)) {
            toast(tips);
        }
    }

    // 0: show data, 1: no content, 2: no network, other: request error
    private void setEmptyDefault(int isShow) {
        if (isShow == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (isShow == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            // The no-content state hides the button; the no-network and error states show it as a
            // reload control.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (isShow == 2) {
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is not reset here, so this requests the page stored by the last non-empty load.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mDataType = 1;
        mPage = 1;
        getData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_reward_detail;
    }
}
