/*
 * Lists material series files with per-item download controls and keeps their progress up to date.
 * initViewsAndEvents builds the adapter and registers the fragment in the static
 * ProfileInstanceBean listener list, and onDestroy removes it again. getData pages through
 * results: page 1 replaces the items, later pages append, and the next page number is stored.
 * Download callbacks pass progress and completion to the adapter's updateItem, so items redraw
 * while files download.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.function.revisiontwo.request.MaterialDownloadRequest;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class MaterailSeriesDownloadFragment extends CCRecyclerViewFragment implements ProfileInstanceBean.FileDownloadListener {

    private DataCommonAdapter mAdapter;

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean load) {
        super.lazyLoadGetDataMore(load);
        // Reloads only when the adapter is empty, so a tab that already holds data is not
        // refetched when it becomes visible again.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations lets frequent item updates, such as download progress,
        // redraw in place instead of cross-fading on every change.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        int dp12 = DensityUtil.dp2px(mContext, 12);
        // Spacing of 12 dp, converted to pixels, is applied to the items through
        // SpacesItemDecoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true));
        mAdapter = new DataCommonAdapter(mContext, null, 15, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int type, ProfileListBean.ProfileBean bean, int position) {
                if (HomeLoginUtils.isLogin(mContext)) {
                    if (type == 0) {
                        mAdapter.addDownload(bean, position);
                    } else if (type == 1) {
                        mAdapter.oppenProfile(getActivity(), position, bean);
                    } else {
                        mAdapter.pauseOrStartDownload(bean, position);
                    }
                }
            }
        }, null);
        mRecyclerView.setAdapter(mAdapter);
        // Registered here and removed in onDestroy; keeping the two calls paired stops download
        // callbacks from reaching this fragment after it is destroyed.
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void getData() {
        showLoading();
        MaterialDownloadRequest.getMaterialSeriesList(getPage(), new OnHttpServiceListener<FileListBean>() {
            @Override
            public void result(FileListBean responseBody) {
                // Here loading is dismissed before the list is updated; null means no message is
                // shown.
                dismissLoading(null);
                // A missing body or a total of zero selects empty-state code 1. A positive total
                // with an empty page keeps the old items and leaves the page number unchanged.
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
                MaterailSeriesDownloadFragment.this.dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                MaterailSeriesDownloadFragment.this.dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int rate, String values) {
        if (mAdapter != null) {
            // The null check covers callbacks that arrive before initViewsAndEvents has built the
            // adapter.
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
            // Completion is shown as a rate of 100 with no progress text.
            mAdapter.updateItem(task, bean, 100, null);
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before the superclass tears the fragment down.
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }
}
