/*
 * Shows a paged list of articles for one category and kind, fetched 20 at a time from the
 * /getAppArticles endpoint and shown through VEExanNewsAdapter inside a pull-to-refresh layout.
 * The first load, pull-to-refresh, load-more and the retry button all go through getData. Each of
 * them sets mPage and mDataType first, and mDataType then picks which indicator showLoading opens
 * and dismissLoading closes. The server's reply decides both the list contents and the next page
 * number, while setEmptyDefault swaps the list for an empty, no-network or error panel.
 */
package com.zaldatra.wskj.vocational_education.fragment;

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
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.adapter.VEExanNewsAdapter;
import com.zaldatra.wskj.vocational_education.bean.VENewsTotalBean;

import java.util.Map;

public class VEExamNewsFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty, mTvEmptyBtn;
    private RecyclerView mRecyclerView;
    private VEExanNewsAdapter mAdapter;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Next page to request; starts at 1 and, after each non-empty reply, becomes the server's page
     * plus one.
     */
    private int mPage = 1;
    private int mCatId;
    private String mKindId;
    private int mDataType = 0;//0进入页面刷新，1刷新，2加载更多

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_exam_news;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFirstInto) {
        super.lazyLoadGetDataMore(isFirstInto);
        // Only an empty list triggers a fresh page-1 load with the blocking dialog; a list that
        // already has items is just redrawn. The null check covers calls made before
        // initViewsAndEvents has created the adapter.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mPage = 1;
            mDataType = 0;
            getData();
        } else if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Category and kind ids come from the fragment arguments and are sent unchanged with every
        // request.
        mCatId = FragmentUtil.getInt(this, "id");
        mKindId = FragmentUtil.getString(this, "kind_id");

        mLLEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        // The retry button on the no-network and error panels reloads page 1 with the dialog, the
        // same way the first load does.
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                mDataType = 0;
                getData();
            }
        });

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Created without data; items arrive only through replaceAll or addAll in getData.
        mAdapter = new VEExanNewsAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps mPage, which already points one past the last page received; after page
        // 1 it sends page=2.
        mDataType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        mDataType = 1;
        getData();
    }

    /**
     * Does nothing; loading is driven by lazyLoadGetDataMore instead.
     */
    @Override
    protected void lazyLoadGetData() {

    }

    private void getData() {
        showLoading();
        // Each call starts from VocationalEducationConfig's base map and adds the paging and
        // filter keys; limit is fixed at 20 items per page.
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("page", "" + mPage);
        map.put("cat_id", "" + mCatId);
        map.put("kind_id", mKindId);
        map.put("limit", "20");
        HttpServiceUtil.getDataReturnObject(map, "https://app.edu-platform.example", "/getAppArticles",
                VENewsTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        VENewsTotalBean bean = (VENewsTotalBean) o;
                        if (bean != null && bean.list != null && bean.list.size() > 0) {
                            setEmptyDefault(0);
                            // The page number echoed by the server, not the one requested, decides
                            // replace versus append. Example: a request for page=2 gets a reply
                            // for page 2 with 20 items, so the items are appended and mPage
                            // becomes 3.
                            mPage = bean.page;
                            if (mPage == 1) {
                                mAdapter.replaceAll(bean.list);
                            } else {
                                mAdapter.addAll(bean.list);
                            }

                            mPage += 1;
                        } else {
                            if (mPage == 1) {
                                setEmptyDefault(1);
                            } else {
                                setEmptyDefault(0);
                            }
                        }
                        // Closes the indicator for the current mode only after the list has been
                        // updated.
                        dismissLoading(null);
                    }

                    @Override
                    public void error(String msg) {
                        dismissLoading(msg);
                        // A failure keeps the list if it has items; otherwise an error panel (3)
                        // or a no-network panel (2) replaces it.
                        setEmptyDefault(mAdapter.getItemCount() > 0 ? 0 : 3);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                        setEmptyDefault(mAdapter.getItemCount() > 0 ? 0 : 2);
                    }
                });
    }

    private void showLoading() {
        // Only the first-load and retry requests (mode 0) block with a dialog; refresh and
        // load-more rely on the layout's own header and footer.
        if (mDataType == 0) {
            if (null == mCustomDialogUtil)
                mCustomDialogUtil = new CustomDialogUtil();
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    /**
     * Mode 1 ends the refresh header, while mode 2 and any other value end the load-more footer.
     * Both report success even when the request failed. A non-empty msg is also shown as a toast.
     */
    private void dismissLoading(String msg) {
        if (mDataType == 0) {
            mCustomDialogUtil.dismissDialog();
        } else if (mDataType == 1) {
            mRefreshLayout.finishRefresh(true);
        } else {
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(msg))
            toast(msg);
    }

    // 0: show data, 1: empty content, 2: no network, other: request error
    private void setEmptyDefault(int type) {
        // The retry button appears only on the no-network and error panels; panel 1 sets its text
        // but keeps it hidden.
        if (type == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
