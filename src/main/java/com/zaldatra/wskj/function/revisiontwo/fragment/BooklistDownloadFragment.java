/*
 * Lists files bundled with books, fetched page by page from the "/getBookFilesTab1V1" endpoint and
 * shown by the shared file adapter with type 2. Row taps download, open, or pause and resume a
 * file, depending on the state the adapter reports. The fragment listens for global download
 * progress while alive and refreshes matching rows, and it loads data the first time it is shown
 * while the list is empty.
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
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.platform.request.FileRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 功    能：随书资源列表界面
 */
public class BooklistDownloadFragment extends CCRecyclerViewFragment implements ProfileInstanceBean.FileDownloadListener {

    private DataCommonAdapter mAdapter;

    @Override
    protected void lazyLoadGetDataMore(boolean lazyLoadGetData) {
        super.lazyLoadGetDataMore(lazyLoadGetData);
        if (mAdapter != null && mAdapter.getItemCount() < 1){
            // Data is fetched on lazy load only while the adapter is empty, so revisiting a filled
            // tab does not reload it.
            refreshData();
        }
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // 设置间隔
        int spaceSize = DensityUtil.dp2px(mContext, 12);

        // 左右间隔12
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spaceSize, spaceSize, true , true));
        // 实例化适配器
        mAdapter = new DataCommonAdapter(mContext,
                null, 2, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int profileState, ProfileListBean.ProfileBean bean, final int position) {
                if (HomeLoginUtils.isLogin(mContext)){
                    // State 0 starts a download, 1 opens the downloaded file, and any other state
                    // toggles pause and resume. Taps from users who are not logged in are ignored.
                    if (profileState == 0){
                        mAdapter.addDownload(bean, position);// 仅仅只下载
                    }else if (profileState == 1){
                        mAdapter.oppenProfile(getActivity(), position, bean);
                    }else {
                        mAdapter.pauseOrStartDownload(bean, position);
                    }
                }
            }
        }, null);
        mRecyclerView.setAdapter(mAdapter);

        // 监听下载
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    public void getData() {
        showLoading();
        FileRequest.getFileList(getPage(), null,
                "/getBookFilesTab1V1", new OnHttpServiceListener<FileListBean>() {
                    public void result(FileListBean result) {
                        dismissLoading(null);
                        // An empty result on page 1, or a null result, shows empty state 1. An
                        // empty later page keeps the rows already loaded and does not advance the
                        // page.
                        if (result == null || result.list == null || result.list.size() <= 0){
                            if (result == null || result.page == 1){
                                setEmptyDefault(1);
                            }
                        }else {
                            setEmptyDefault(0);
                            // Page 1 replaces the list and later pages append. The next request
                            // uses page + 1, so after page 3 the request is for page 4.
                            if (result.page == 1){
                                mAdapter.replaceAll(result.list);
                            }else {
                                mAdapter.addAll(result.list);
                            }
                            setPage(result.page + 1);
                        }
                    }

                    public void error(String errorMsg) {
                        dismissLoading(errorMsg);
                        setEmptyDefault(3);
                    }
                    public void notNet(String notNetMsg) {
                        dismissLoading(notNetMsg);
                        setEmptyDefault(2);
                    }
                });
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean itemBean, int progress, String process) {
        if (mAdapter != null){
            mAdapter.updateItem(task, itemBean, progress, process);
        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean itemBean) {

    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean itemBean) {
        if (mAdapter != null){
            // Completion is shown as progress 100 with no process text.
            mAdapter.updateItem(task, itemBean, 100, null);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean itemBean) {

    }

    @Override
    public void onDestroy() {
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }
}
