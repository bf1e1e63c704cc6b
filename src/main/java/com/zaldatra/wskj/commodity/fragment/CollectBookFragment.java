/*
 * Shows the user's collected books as a paged grid over a grid-line background view that is
 * visible only while there is data. Each page comes from OtherServeRequest.getCollectBooks. The
 * first page is placed after a leading null header entry, and later pages are appended. Tapping a
 * book opens ActionUrlActivity with its article URL and the book object itself.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.platform.adapter.CollectBooksAdapter;
import com.zaldatra.wskj.platform.bean.CollectBookListBean;
import com.zaldatra.wskj.platform.request.OtherServeRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.wx.common.view.GridLineView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class CollectBookFragment extends CCRecyclerViewFragment {
    private CollectBooksAdapter mAdapter;
    /**
     * Background grid drawn behind the list; it starts hidden and is shown only once a non-empty
     * first page arrives.
     */
    private GridLineView mGridLineView;

    @Override
    protected void lazyLoadGetDataMore(boolean isFirst) {
        super.lazyLoadGetDataMore(isFirst);
        // Loads only when the adapter is empty; after a first page it holds at least the header
        // entry.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        mGridLineView = new GridLineView(mContext);
        int dp10 = DensityUtil.dip2px(mContext, 10);
        mGridLineView.setGridLineViewValue(dp10, dp10, DensityUtil.dip2px(mContext, 1), R.color.color_grid_line);
        mGridLineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGridLineView.setVisibility(View.GONE);
        addBgView(mGridLineView);

        mAdapter = new CollectBooksAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        addListener();
    }

    private void addListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                CollectBookListBean.CollectBookBean item = mAdapter.getItem(position);
                // The header entry is null, so tapping it does nothing.
                if (item != null) {
                    // The book is passed as the "share" extra, so it must be Serializable.
                    skip(new String[]{"url", "share"}, new Serializable[]{item.article_url, item}, ActionUrlActivity.class, false);
                }
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        OtherServeRequest.getCollectBooks(getPage(), new OnHttpServiceListener<CollectBookListBean>() {
            @Override
            public void result(CollectBookListBean collectBookListBean) {
                dismissLoading(null);
                if (collectBookListBean != null && collectBookListBean.list != null && collectBookListBean.list.size() > 0) {
                    // The first page replaces the whole list, so a refresh cannot keep stale rows
                    // or add a second header.
                    if (collectBookListBean.page == 1) {
                        mGridLineView.setVisibility(View.VISIBLE);
                        setEmptyDefault(0);
                        // leading null entry serves as the header item
                        List<CollectBookListBean.CollectBookBean> data = new ArrayList<>();
                        data.add(null);
                        data.addAll(collectBookListBean.list);
                        mAdapter.replaceAll(data);
                    } else {
                        mAdapter.addAll(collectBookListBean.list);
                    }
                    // Requests continue from the page the server reported plus one, for example 1
                    // to 2.
                    CollectBookFragment.this.setPage(collectBookListBean.page + 1);
                }else if (collectBookListBean == null || collectBookListBean.page == 1){
                    mGridLineView.setVisibility(View.GONE);
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
                // Error and no-network states on an empty list hide the grid so it does not show
                // behind the message.
                if (mAdapter.getItemCount() < 1) {
                    setEmptyDefault(3);
                    mGridLineView.setVisibility(View.GONE);
                }
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                // Like error above: the no-network state appears only when nothing is loaded;
                // otherwise loaded rows stay visible.
                if (mAdapter.getItemCount() < 1) {
                    setEmptyDefault(2);
                    mGridLineView.setVisibility(View.GONE);
                }
            }
        });
    }
}
