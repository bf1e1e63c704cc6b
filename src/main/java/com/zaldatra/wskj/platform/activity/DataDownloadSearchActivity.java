/*
 * Searches book-related files by keyword and lets a logged-in user download, open, pause or resume
 * each one. The intent's "type" extra picks both the request path and the statistics content id.
 * getData fetches one page per call, replacing the list on page 1 and appending on later pages.
 * The activity also registers itself as a download listener on ProfileInstanceBean, so it hears
 * download events while open and redraws the list when a download ends.
 */
package com.zaldatra.wskj.platform.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.function.statistics.enums.ContentIdEnum;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.platform.request.FileRequest;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class DataDownloadSearchActivity extends CCSearchNoTitleActivity implements ProfileInstanceBean.FileDownloadListener {

    private String mUrl;
    private DataCommonAdapter mAdapter;

    private int mFileModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "type" extra counts as 1, which selects the history files path and history
        // content id; any other value selects the book files path.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            mUrl = "/getHistoryBookFilesTab1V1";
            mSearchContentId = ContentIdEnum.history_data.getIdStr();
        } else {
            mUrl = "/getBookFilesTab1V1";
            mSearchContentId = ContentIdEnum.book_list.getIdStr();
        }

        setSearchTip("请输入关键字");

        //添加分割线
        int spaceSizePx = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(spaceSizePx, spaceSizePx, true, true));

        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) { // 取消刷新动画
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Inside profileClick, the parameter `type` hides the intent's type: it is the adapter's
        // action code, where 0 adds a download, 1 opens the file and anything else pauses or
        // resumes it. Clicks do nothing unless the user is logged in, and the search statistic is
        // recorded before each action.
        mAdapter = new DataCommonAdapter(this, null, type, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int type, ProfileListBean.ProfileBean profileBean, int position) {
                if (HomeLoginUtils.isLogin(DataDownloadSearchActivity.this)) {
                    statisticsUpdateSearch();
                    if (type == 0) {
                        //添加下载
                        mAdapter.addDownload(profileBean, position);
                    } else if (type == 1) {
                        //打开
                        mAdapter.oppenProfile(DataDownloadSearchActivity.this, position, profileBean);
                    } else {
                        //暂停或开始下载
                        mAdapter.pauseOrStartDownload(profileBean, position);
                    }
                }
            }
        }, null);
        setAdapter(mAdapter);
        // The listener is held by a static registration, so it must be paired with the removal in
        // onDestroy; without that removal, download callbacks would keep reaching this activity
        // after it is finished.
        ProfileInstanceBean.addFileDownloadListener(this);

        editTextGetFocus();
    }

    @Override
    public void getData() {
        showLoading();
        FileRequest.getFileList(getPage(), getKeyWord(), mUrl, new OnHttpServiceListener<FileListBean>() {
            @Override
            public void result(FileListBean t) {
                dismissLoading(null);

                // An empty result shows the no-results state only when the response is null or is
                // for page 1. An empty later page leaves the loaded rows and the page counter
                // untouched.
                if (t == null || (t.list == null || t.list.size() <= 0)) {
                    if (t == null || t.page == 1) {
                        setEmptyDefault(1);
                    }
                } else {
                    setEmptyDefault(0);
                    // The next request uses the server's page plus one. For example, a response
                    // for page 2 appends its rows and sets the page to 3.
                    if (t.page == 1) {
                        mAdapter.replaceAll(t.list);
                    } else {
                        mAdapter.addAll(t.list);
                    }
                    setPage(t.page + 1);
                }
            }

            @Override
            public void error(String e) {
                dismissLoading(e);
                // Empty-state codes used here: 0 shows the list, 1 means no results, 2 means no
                // network and 3 means a request error.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String e) {
                dismissLoading(e);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean bean) {
        //开始下载
        Log.e("----------", "-----开始下载----" + task.getFilename());
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean bean, int percent, String entity) {
        //下载中
        Log.e("----------", "-----下载中----" + task.getFilename() + "---------" + percent + "---------" + entity);
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean bean) {

    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean bean) {
        //下载结束
        Log.e("----------", "-----下载结束----" + task.getFilename());
        // The whole list is redrawn because the callback gives no row position; change animations
        // were turned off in onCreate, so this refresh is not animated.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }
}
