/*
 * Lists downloadable files from one of two endpoints, chosen by the "type" extra, and drives their
 * downloads. Row taps reach DataCommonAdapter through a click listener that requires login, and
 * download progress arrives through ProfileInstanceBean's listener, registered in onCreate and
 * removed in onDestroy, which refreshes rows with updateItem. Loading is paged with getPage and
 * setPage, and the search button opens DataDownloadSearchActivity with the same type.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.platform.request.FileRequest;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 历史资料、书目下载
 */
public class DataDownloadActivity extends CCRecyclerViewActivity implements ProfileInstanceBean.FileDownloadListener {

    public static final int TYPE_HISTORY_DATA = 1;//历史资料
    public static final int TYPE_BOOK_LIST = 2;//书目下载列表
    public static final int TYPE_BOOK_DETAIL_EXAMPLE = 3;//书目详情样书
    public static final int TYPE_BOOK_DETAIL_DATA = 4;//书目详情资料
    public static final int TYPE_BOOK_DETAIL_WK = 5;

    private DataCommonAdapter mAdapter;
    /**
     * Type from the intent; it also tells the adapter and the search screen which list this is.
     */
    private int mType;
    /**
     * Endpoint path picked in onCreate and used by every getData call.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to TYPE_HISTORY_DATA; any other value, such as TYPE_BOOK_LIST or a detail type,
        // uses the book list title and endpoint.
        mType = getIntent().getIntExtra("type", TYPE_HISTORY_DATA);
        if(mType == TYPE_HISTORY_DATA) {
            setTitle("历史资料");
            mUrl = "/getHistoryBookFilesTab1V1";
        } else {
            setTitle("书目下载");
            mUrl = "/getBookFilesTab1V1";
        }
        setImgRightVisible(0, R.mipmap.icon_bq_search);
        setTitleLineVisible(0);

        int space = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        // Change animations are turned off so rows refreshed by frequent progress updates are
        // redrawn in place instead of cross-fading.
        RecyclerView.ItemAnimator ia = getRecyclerView().getItemAnimator();
        if (ia instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) ia).setSupportsChangeAnimations(false);
        }

        // Click codes: 0 adds a download, 1 opens the file, any other value pauses or resumes it;
        // nothing happens while isLogin returns false.
        mAdapter = new DataCommonAdapter(this, null, mType, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int click, ProfileListBean.ProfileBean bean, int position) {
                if(HomeLoginUtils.isLogin(DataDownloadActivity.this)) {
                    if(click == 0) {
                        mAdapter.addDownload(bean, position);
                    } else if(click == 1) {
                        mAdapter.oppenProfile(DataDownloadActivity.this, position, bean);
                    } else {
                        mAdapter.pauseOrStartDownload(bean, position);
                    }
                }
            }
        }, null);

        getRecyclerView().setAdapter(mAdapter);

        getData();

        // Registered after the adapter exists; the callbacks still check mAdapter for null.
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        // The search screen receives the same type so it can search the matching list.
        skip("type", mType, DataDownloadSearchActivity.class, false);
    }

    @Override
    public void getData() {
        showLoading();
        FileRequest.getFileList(getPage(), null, mUrl, new OnHttpServiceListener<FileListBean>() {
            @Override
            public void result(FileListBean bean) {
                dismissLoading(null);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    setEmptyDefault(0);
                    // Page 1 replaces the rows and later pages are appended; the next request asks
                    // for the returned page plus one. An empty later page leaves rows and page
                    // unchanged.
                    if (bean.page == 1) {
                        mAdapter.replaceAll(bean.list);
                    } else {
                        mAdapter.addAll(bean.list);
                    }
                    setPage(bean.page + 1);
                } else {
                    if (bean == null || bean.page == 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int progress, String speed) {
        if(mAdapter != null) {
            // Progress and speed from the download callback are forwarded to the adapter, which
            // updates the row for this task and bean.
            mAdapter.updateItem(task, bean, progress, speed);
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        if(mAdapter != null) {
            // A finished download is shown as 100 progress with no speed.
            mAdapter.updateItem(task, bean, 100, null);
        }
    }

    @Override
    public void downloadDelete(DownloadTask id, ProfileListBean.ProfileBean bean) {

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no further download callbacks reach this
        // activity or its adapter.
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }
}
