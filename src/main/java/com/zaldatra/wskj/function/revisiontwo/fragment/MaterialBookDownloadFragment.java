/*
 * Shows a searchable, paged list of material book downloads and mirrors download progress into it.
 * The search base class supplies the keyword that getData sends with each page request. Results
 * replace the list on page 1 and append on later pages. The fragment joins the static download
 * listener list in initViewsAndEvents and leaves it in onDestroy, and forwards progress and
 * completion callbacks to the adapter.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.fragment.BaseSearchRecycleViewFragment;
import com.zaldatra.wskj.function.revisiontwo.adapter.BookDownloadAdapter;
import com.zaldatra.wskj.function.revisiontwo.request.MaterialDownloadRequest;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 电子资料书籍下载列表
 **/
public class MaterialBookDownloadFragment extends BaseSearchRecycleViewFragment implements ProfileInstanceBean.FileDownloadListener {

    private int mType = 15;
    private BookDownloadAdapter mAdapter;

    @Override
    protected void lazyLoadGetDataMore(boolean load) {
        super.lazyLoadGetDataMore(load);
        // Reloads only while the adapter is empty, so data already on screen is not refetched when
        // the tab becomes visible.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Change animations are turned off so progress updates redraw items in place without a
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        int dp12 = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(dp12, dp12, false, true));

        mAdapter = new BookDownloadAdapter(mContext, null, 14);
        mRecyclerView.setAdapter(mAdapter);
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void getData() {
        showLoading();
        // The current page and search keyword are sent together, so a changed keyword takes effect
        // only on the next request.
        MaterialDownloadRequest.getMaterialBookList(getPage(), getKeyword(), new OnHttpServiceListener<FileListBean>() {
            @Override
            public void result(FileListBean responseBody) {
                dismissLoading(null);
                // No body or a zero total gives code 1. Otherwise current_page 1 replaces the
                // items and stores page 2, while current_page 2 appends and stores 3. An empty
                // page with a positive total changes nothing.
                if (responseBody != null && responseBody.total > 0) {
                    setEmptyDefault(0);
                    if (responseBody.data != null && responseBody.data.size() > 0) {
                        if (responseBody.current_page <= 1) {
                            mAdapter.replaceAll(responseBody.data);
                        } else
                            mAdapter.addAll(responseBody.data);
                        setPage(responseBody.current_page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }

            }

            @Override
            public void error(String errorMsg) {
                // A server error uses empty-state code 3 and a missing connection uses code 2.
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int rate, String values) {
        if (mAdapter != null) {
            // Guards against callbacks that arrive before the adapter is created.
            mAdapter.updateItem(task, bean, rate, values);
        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean bean) {
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        if (mAdapter != null) {
            // A finished download is reported as rate 100 with no progress text.
            mAdapter.updateItem(task, bean, 100, null);
        }
    }


    @Override
    public void onDestroy() {
        // Removes the registration made in initViewsAndEvents so callbacks stop after destruction.
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }
}
