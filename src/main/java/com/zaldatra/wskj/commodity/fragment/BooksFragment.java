/*
 * Shows a list of books in one of two modes, chosen by whether a set id was given. Without a set
 * id it shows the list passed to setData, with refresh and paging off. With a set id it loads
 * pages from SalabillyRequest.getBibliographyDetail: page 1 replaces the list and its detail goes
 * to the update listener, and later pages are appended.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.SalabillityDetailActivity;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.bean.SalabillyDetailBean;
import com.zaldatra.wskj.commodity.request.SalabillyRequest;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.List;

/**
 * 发现好书
 */

public class BooksFragment extends CCRecyclerViewFragment {
    private List<BooksListBean.BookBean> mData;
    private BooksAdapter mAdapter;
    private String mSetId;
    private String mSubId;
    private String mSub2Id;
    private SalabillityDetailActivity.SalabillyDataUpdateListener mSalabillyDataUpdateListener;

    /**
     * Static mode: mSetId stays null, so nothing is requested.
     */
    public BooksFragment setData(List<BooksListBean.BookBean> data) {
        mData = data;
        return this;
    }

    /**
     * Remote mode: mData stays null unless the other setData was also called, and lazy loading
     * fills the list.
     */
    public BooksFragment setData(String SetId, String subId, String sub2Id,
                                 SalabillityDetailActivity.SalabillyDataUpdateListener salabillyDataUpdateListener) {
        this.mSetId = SetId;
        this.mSubId = subId;
        this.mSub2Id = sub2Id;
        mSalabillyDataUpdateListener = salabillyDataUpdateListener;
        return this;
    }


    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isShowLoad) {
        super.lazyLoadGetDataMore(isShowLoad);
        // Loads only in remote mode and only while the adapter is empty, so a filled list is not
        // reloaded. While mAdapter is still null, nothing loads here.
        if (!TextUtils.isEmpty(mSetId)) {
            if (mAdapter != null && mAdapter.getItemCount() < 1) {
                refreshData();
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        int padding = DensityUtil.dip2px(mContext, 12);
        if (TextUtils.isEmpty(mSetId)) {
            setRefresh(false);
            setLoadMore(false);
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(padding, padding, true, true));
            mAdapter = new BooksAdapter(mContext, mData, mPageIdEnum);
        } else {
            setRefreshLayout(R.color.transparent);
            // The cast requires the RecyclerView's parent to be a RelativeLayout; any other parent
            // makes it throw.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            params.setMargins(padding, padding, padding, padding);
            mRecyclerView.setBackgroundResource(R.drawable.shape_white_4_bg);
            mAdapter = new BooksAdapter(mContext,mData, true, mPageIdEnum);
        }
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void getData() {
        showLoading();
        // getPage() gives the page to request. It moves on from the page number the server
        // returns, not from a local counter.
        SalabillyRequest.getBibliographyDetail(mSetId, mSubId, mSub2Id, getPage(), new OnHttpServiceListener<SalabillyDetailBean>() {
            @Override
            public void result(SalabillyDetailBean data) {
                dismissLoading(null);
                if (data != null && data.list != null && data.list.size() > 0) {
                    // Page 1 replaces the content and reports data.detail to the listener. Any
                    // other page is appended.
                    if (data.page == 1) {
                        mAdapter.replaceAll(data.list);
                        if (mSalabillyDataUpdateListener != null) {
                            mSalabillyDataUpdateListener.update(data.detail);
                        }
                    } else {
                        mAdapter.addAll(data.list);
                    }
                    // The next page is the returned page plus one; for example, page 2 returned
                    // sets 3.
                    setPage(data.page + 1);
                    setEmptyDefault(0);
                } else if (data == null || data.page == 1) {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // Code 3 is shown on a request error and code 2 on no network.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String offLine) {
                dismissLoading(offLine);
                setEmptyDefault(2);
            }
        });
    }
}
