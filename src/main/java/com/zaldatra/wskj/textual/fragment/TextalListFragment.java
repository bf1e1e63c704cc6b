/*
 * Shows a fixed list of shop items that the caller supplies, and opens an item's detail page when
 * it is tapped. Nothing is fetched here: getData is empty, and setData copies the items into
 * mData. The items reach the adapter either right away, after a short delay, or when
 * initViewsAndEvents builds the adapter, depending on which happens first.
 */
package com.zaldatra.wskj.textual.fragment;

import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.adapter.BQBookShopAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQShopTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class TextalListFragment extends CCRecyclerViewFragment {

    private BQBookShopAdapter mAdapter;
    private List<Object> mData;
    private boolean mShowSalesNum;

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        // Pull-to-refresh and paging are both off because the list only changes through setData.
        setRefresh(false);
        setLoadMore(false);
        mAdapter = new BQBookShopAdapter(mContext, null, 2, 250, null);
        mRecyclerView.setAdapter(mAdapter);
        // Applies items stored by a setData call that ran before this view was built.
        if (mData != null) {
            mAdapter.setShowSaleNum(mShowSalesNum);
            mAdapter.replaceAll(mData);
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Each row is a BQShopBean, and its title and code open the matching detail page.
                BQShopTotalBean.BQShopBean item = (BQShopTotalBean.BQShopBean) mAdapter.getItem(position);
                TextualCommondityDetailActivity.skipToCurrent(mContext, item.title, item.code);
            }
        });
    }

    @Override
    public void getData() {

    }

    /**
     * Hides the sales count by default.
     */
    public void setData(List<BQShopTotalBean.BQShopBean> data) {
        setData(data, false);
    }

    public void setData(List<BQShopTotalBean.BQShopBean> data, boolean showSalesNum) {
        // Builds a new list on each call. Null input gives an empty list, which clears the
        // adapter.
        mData = new ArrayList<>();
        mShowSalesNum = showSalesNum;
        if (data != null) {
            for (BQShopTotalBean.BQShopBean bean : data) {
                mData.add(bean);
            }
        }

        // setData can run before initViewsAndEvents has created the adapter. The update is then
        // retried after 300 ms, and applied when the adapter is created.
        if (mAdapter == null) {
            // The delayed task reads the mData field when it runs, so it shows the list from the
            // latest setData call.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter == null) {
                        return;
                    }
                    mAdapter.setShowSaleNum(showSalesNum);
                    mAdapter.replaceAll(mData);
                }
            }, 300);
        } else {
            mAdapter.setShowSaleNum(showSalesNum);
            mAdapter.replaceAll(mData);
        }
    }
}
